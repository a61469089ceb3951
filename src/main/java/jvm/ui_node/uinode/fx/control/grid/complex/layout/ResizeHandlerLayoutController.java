/*
 * A controller that supports resizing but reports that it does not handle cell resizing itself;
 * sizes go through the handler chosen by the factory.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import ln.ui_node.control.grid.impl.UIGrid;

import org.jetbrains.annotations.NotNull;

final class ResizeHandlerLayoutController extends PreCalculatingLayoutController {

    private final ResizeHandler resizeHandler;

    ResizeHandlerLayoutController(@NotNull final UIGrid grid, @NotNull final ResizeHandler resizeHandler) {
        // The same handler feeds the position calculator and is returned by getResizeHandler, so
        // positions and resize checks read the same sizes.
        super(grid.getLayoutModel(), new PositionCalculator(resizeHandler));
        this.resizeHandler = resizeHandler;
    }

    @Override
    public final boolean supportsResizing() {
        return true;
    }

    @Override
    public ResizeHandler getResizeHandler() {
        return this.resizeHandler;
    }

    @Override
    public boolean handlesCellResizing() {
        return false;
    }
}
