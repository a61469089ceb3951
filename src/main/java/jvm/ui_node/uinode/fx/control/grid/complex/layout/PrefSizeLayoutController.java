/*
 * A controller for plain grids that allows resizing through a header-based handler and reports
 * that it handles cell resizing itself.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import ln.ui_node.control.grid.impl.UIGrid;

public class PrefSizeLayoutController extends PreCalculatingLayoutController {

    /**
     * Created once per controller, so any sizes it keeps belong to this grid alone.
     */
    private final ResizeHandler resizeHandler;

    PrefSizeLayoutController(UIGrid grid) {
        super(grid);
        this.resizeHandler = new HeaderResizeHandler();
    }

    @Override
    public boolean supportsResizing() {
        return true;
    }

    @Override
    public ResizeHandler getResizeHandler() {
        return this.resizeHandler;
    }

    @Override
    public boolean handlesCellResizing() {
        return true;
    }
}
