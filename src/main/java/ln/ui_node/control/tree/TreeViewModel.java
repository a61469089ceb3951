/*
 * Narrows the tree model for a tree rendered as a grid, fixing cell content to plain
 * GridCellContentSupplier. It adds a layout controller type, which defaults to DEFAULT, and an
 * EditableAccess for the nodes.
 */
package ln.ui_node.control.tree;

import ln.ui_node.control.access.EditableAccess;
import ln.ui_node.control.grid.cellnodefactory.GridCellContentSupplier;
import ln.ui_node.control.grid.layout.GridLayoutModel;

public interface TreeViewModel<T> extends TreeModel<T, GridCellContentSupplier<T>> {

    /**
     * Returns the type of layout controller the tree (grid) uses.
     */
    default GridLayoutModel.LayoutControllerType getLayoutControllerType() {
        return GridLayoutModel.LayoutControllerType.DEFAULT;
    }

    EditableAccess<T> getEditableAccess();
}
