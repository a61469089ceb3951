/*
 * Fades the toolbox out when its anchor point lies outside the bounds of the toolbox's window;
 * otherwise, or when the anchor has a zero coordinate, the choice goes to calculateNextVisibility.
 * Bounds are read fresh from the window's position and size on each calculation. Only width and
 * height changes trigger a recalculation, via the shared listener that bind adds to both
 * properties and unbind removes.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.stage.Window;

import ln.ui_data.geom.Bounds;
import ln.ui_node.control.toolbox.AbstractVisibilityChain;
import ln.ui_node.control.toolbox.ToolboxManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class WindowBoundsVisibilityChain extends AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> {

    /**
     * One instance serves both width and height, so the same object can be removed from each in
     * unbind.
     */
    @NotNull
    private final ChangeListener<? super Number> sizeListener = this::onSizeChanged;

    WindowBoundsVisibilityChain(@NotNull String debugDescription,
                                @NotNull FXToolboxManager toolboxManager,
                                @NotNull FXManagedToolbox toolbox,
                                @Nullable AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> next) {
        super(debugDescription, toolboxManager, toolbox, next);
    }

    @NotNull
    @Override
    public ToolboxManager.VisibleRequest calculateVisibility() {
        int anchorXPosition = getToolbox().getAnchorXPosition();
        int anchorYPosition = getToolbox().getAnchorYPosition();

        // A zero in either coordinate skips the bounds test: anchor (0, 300) defers to the next
        // link even if that point is outside the window.
        if (anchorXPosition == 0 || anchorYPosition == 0) {
            return calculateNextVisibility();
        }
        else {
            Window window = getOwnerWindow();
            // Example: a window at x 100, y 50, 800 wide and 600 high gives bounds covering x 100
            // to 900 and y 50 to 650; anchor (500, 400) lies inside and defers, while (1000, 400)
            // lies outside and returns FADE_OUT_NOT_VISIBLE.
            Bounds bounds = Bounds.valueOf(window.getX(), window.getY(), window.getWidth(), window.getHeight());

            if (bounds.contains(anchorXPosition, anchorYPosition)) {
                return calculateNextVisibility();
            }
            else {
                return logDebugMode(ToolboxManager.VisibleRequest.FADE_OUT_NOT_VISIBLE);
            }
        }
    }

    @Override
    public void bind() {
        super.bind();
        Window window = getOwnerWindow();
        // Moving the window without resizing it fires neither listener.
        window.widthProperty().addListener(sizeListener);
        window.heightProperty().addListener(sizeListener);
    }

    @Override
    public void unbind() {
        super.unbind();
        Window window = getOwnerWindow();
        window.widthProperty().removeListener(sizeListener);
        window.heightProperty().removeListener(sizeListener);
    }

    @NotNull
    private Window getOwnerWindow() {
        Window window = getToolbox().getWindow();
        // With assertions disabled a null window is returned, and callers then fail with a
        // NullPointerException on first use.
        assert window != null : "snh: window is null.";
        return window;
    }

    private void onSizeChanged(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
        recalculateVisibility();
    }

}
