/*
 * A tree-table controller that reports it does not handle cell resizing and keeps the inherited
 * supportsResizing of false.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import ln.ui_node.control.grid.impl.UIGrid;

final class NonResizingLayoutController extends PreCalculatingLayoutController {

    NonResizingLayoutController(UIGrid grid) {
        super(grid);
    }

    @Override
    public boolean handlesCellResizing() {
        return false;
    }
}
