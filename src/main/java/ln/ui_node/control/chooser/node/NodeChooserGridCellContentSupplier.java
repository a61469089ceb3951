/*
 * Narrows the grid cell content supplier so that each created cell content is a
 * NodeChooserGridCellContent.
 */
package ln.ui_node.control.chooser.node;

import ln.ui_node.control.grid.cellnodefactory.GridCellContentSupplier;

public interface NodeChooserGridCellContentSupplier<T>
extends GridCellContentSupplier<T> {

    @Override
    public NodeChooserGridCellContent<T> createNewGridCellContent(T element, boolean isExpandable);
}
