/*
 * Blocks the toolbox while a given JavaFX node is invisible and otherwise hands the choice to
 * calculateNextVisibility. bind starts watching the node's visible property and unbind stops it.
 * Each change of that property calls recalculateVisibility, so the chain is asked again when the
 * node shows or hides.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;

import ln.ui_node.control.toolbox.AbstractVisibilityChain;
import ln.ui_node.control.toolbox.ToolboxManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class NodeVisibilityChain extends AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> {

    @NotNull
    private final Node node;

    /**
     * Kept as one instance because each evaluation of a method reference may yield a new object,
     * and removeListener in unbind must get the same object that addListener got.
     */
    @NotNull
    private final ChangeListener<Boolean> visibleListener = this::onVisibleChanged;

    NodeVisibilityChain(@NotNull String debugDescription,
                        @NotNull Node node,
                        FXToolboxManager toolboxManager,
                        @NotNull FXManagedToolbox toolbox,
                        @Nullable AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> next) {
        super(debugDescription, toolboxManager, toolbox, next);
        this.node = node;
    }

    @Override
    public void bind() {
        super.bind();
        // Attached after super.bind, so the listener is in place only once the base chain is
        // bound.
        node.visibleProperty().addListener(visibleListener);
    }

    @Override
    public void unbind() {
        super.unbind();
        node.visibleProperty().removeListener(visibleListener);
    }

    @Override
    @NotNull
    public ToolboxManager.VisibleRequest calculateVisibility() {
        // A hidden node returns IMMEDIATELY_NOT_VISIBLE and ends the chain here, whatever later
        // links would say.
        if (!node.isVisible()) {
            return logDebugMode(ToolboxManager.VisibleRequest.IMMEDIATELY_NOT_VISIBLE);
        }
        else {
            return calculateNextVisibility();
        }
    }

    @Override
    public String toString() {
        // Reports the node's visible state, so block=false means this link is stopping the
        // toolbox.
        return getDebugDescription() + "[block=" + node.visibleProperty().get() + "]";
    }

    private void onVisibleChanged(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        recalculateVisibility();
    }

}
