/*
 * Hides the toolbox at once while its owner's window lacks focus; with a focused window the choice
 * goes to calculateNextVisibility. bind ties windowBlurred to the negated focus property of the
 * owner's window and listens to it, and unbind removes the listener, then the binding. Changes are
 * not handled inside the listener: the recalculation is queued through UINodeService runLater.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.other.Bool;
import ln.ui_node.UINodeService;
import ln.ui_node.control.toolbox.AbstractVisibilityChain;
import ln.ui_node.control.toolbox.ToolboxManager;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;

class WindowBlurVisibilityChain extends AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> {

    @NotNull
    private final ValueChangeListener<Bool> blurListener = this::onWindowBlurChanged;

    /**
     * True means blurred; it starts false, so before bind this link never blocks.
     */
    private final W_ObservableBoolean windowBlurred = W_ObservableBoolean.of(false);

    WindowBlurVisibilityChain(@NotNull String debugDescription,
                              FXToolboxManager toolboxManager,
                              FXManagedToolbox toolbox,
                              AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> next) {
        super(debugDescription, toolboxManager, toolbox, next);
    }

    @Override
    public void bind() {
        super.bind();

        // The owner must already have a window when bind is called.
        UIWindow window = getToolbox().getToolboxOwner().getUIWindow().get();
        // The assert only runs with assertions enabled; without them a null window fails on the
        // next line with a NullPointerException.
        assert window != null : "window of owner is null";

        windowBlurred.bindTo(window.propFocused().not());
        windowBlurred.addChangeListener(blurListener);
    }

    @Override
    public void unbind() {
        super.unbind();
        windowBlurred.removeChangeListener(blurListener);
        windowBlurred.unbind();
    }

    @Override
    @NotNull
    public ToolboxManager.VisibleRequest calculateVisibility() {
        if (windowBlurred.isTrue()) {
            return logDebugMode(ToolboxManager.VisibleRequest.IMMEDIATELY_NOT_VISIBLE);
        }
        else {
            return calculateNextVisibility();
        }
    }

    @Override
    public String toString() {
        return getDebugDescription() + "[block=" + windowBlurred.isTrue() + "]";
    }

    private void onWindowBlurChanged(ObservableValue<? extends Bool> observable, Bool oldValue, Bool newValue) {
        // The recalculation runs later through the service's queue, so calculateVisibility then
        // reads windowBlurred at that later time.
        UINodeService.get().runLater(this::recalculateVisibility);
    }

}
