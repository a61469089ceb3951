/*
 * Grid cell content whose node is a UIChooserContainer; getCellContentNode fetches it from
 * doGetCellContentNode and sets its internal flag to true on every call before returning it.
 */
package ln.ui_node.control.chooser.node;

import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.control.tree.UIChooserContainer;

public interface NodeChooserGridCellContent<T>
extends GridCellContent<T> {

    @Override
    UIChooserContainer doGetCellContentNode();

    @Override
    public default UIChooserContainer getCellContentNode() {

        UIChooserContainer content = doGetCellContentNode();
        content.propInternal().set(true);
        return content;
    }
}
