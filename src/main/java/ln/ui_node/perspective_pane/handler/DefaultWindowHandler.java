/*
 * Handler for a top-level window: it builds a UIPerspectivePaneFrame from the window context,
 * mirrors the window's position and size through four int properties linked to the container's
 * properties, and holds the perspective pane shown in the frame. Unlike node handlers it has no
 * parent, and it returns its pane from the stored field instead of walking UI parents.
 */
package ln.ui_node.perspective_pane.handler;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.nullsafe.NullsafeProperty;
import ln.ui_node.perspective_pane.UIPerspectivePane;
import ln.ui_node.perspective_pane.UIPerspectivePaneFrame;
import ln.ui_node.perspective_pane.container.WindowContainer;
import ln.ui_node.window.UIWindowContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultWindowHandler extends BaseHandler<WindowContainer, WindowHandler, UIPerspectivePaneFrame> implements WindowHandler {
    private UIPerspectivePane perspectivePane;
    /**
     * All four properties start at -1 before the constructor links them to the container's
     * properties.
     */
    private final IntProperty windowX = new SimpleIntProperty(-1), windowY = new SimpleIntProperty(-1),
            windowWidth = new SimpleIntProperty(-1), windowHeight = new SimpleIntProperty(-1);

    //region ================================ CONSTRUCTOR ================================

    DefaultWindowHandler(@NotNull WindowContainer container, @NotNull UIWindowContext context) {
        // The lambda passes the handler itself, together with the captured window context, to
        // create the frame.
        super(container, handler -> UIPerspectivePaneFrame.create(context, handler));

        windowX.synchronizeWith((NullsafeProperty) container.propX());
        windowY.synchronizeWith((NullsafeProperty) container.propY());
        windowWidth.synchronizeWith((NullsafeProperty) container.propWidth());
        windowHeight.synchronizeWith((NullsafeProperty) container.propHeight());
    }
    //endregion

    //region ================================ METHODS ================================

    @Override
    public @NotNull UIPerspectivePane getPerspectivePane() {
        return perspectivePane;
    }

    //endregion

    //region ================================ PROPERTIES ================================

    @Override
    public IntProperty propX() {
        return windowX;
    }

    @Override
    public IntProperty propY() {
        return windowY;
    }

    @Override
    public IntProperty propWidth() {
        return windowWidth;
    }

    @Override
    public IntProperty propHeight() {
        return windowHeight;
    }

    //endregion

    //region ================================ GETTERS & SETTERS ================================

    @Override
    public void setPerspectivePane(@Nullable UIPerspectivePane perspectivePane) {
        // The assert allows setting from null or clearing to null, so setting A then B trips it,
        // while A, then null, then B passes; it is checked only when assertions are enabled.
        assert this.perspectivePane == null || perspectivePane == null : "don't set main PerspectivePane twice";
        this.perspectivePane = perspectivePane;
    }

    //endregion
}
