/*
 * Forces the toolbox to fade in while its owner has UI focus; without focus the choice goes to
 * calculateNextVisibility. bind ties a local boolean to the owner's isUIFocused value and listens
 * to it, and unbind undoes both. Each focus change calls recalculateVisibility so the chain is
 * asked again.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.other.Bool;
import ln.ui_node.control.toolbox.AbstractVisibilityChain;
import ln.ui_node.control.toolbox.ToolboxManager;

import org.jetbrains.annotations.NotNull;

class OwnerFocusVisibilityChain extends AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> {

    /**
     * Starts false, so before bind the toolbox never shows because of focus here.
     */
    private final W_ObservableBoolean focused = W_ObservableBoolean.of(false);

    @NotNull
    private final ValueChangeListener<Bool> focusListener = this::onFocusChanged;

    OwnerFocusVisibilityChain(@NotNull String debugDescription,
                              FXToolboxManager toolboxManager,
                              FXManagedToolbox toolbox,
                              AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> next) {
        super(debugDescription, toolboxManager, toolbox, next);
    }

    @Override
    public void bind() {
        super.bind();
        // Binding first gives focused the owner's current state before the listener is added.
        focused.bindTo(getToolbox().getToolboxOwner().isUIFocused());
        focused.addChangeListener(focusListener);
    }

    @Override
    public void unbind() {
        super.unbind();
        focused.unbind();
        focused.removeChangeListener(focusListener);
    }

    @Override
    @NotNull
    public ToolboxManager.VisibleRequest calculateVisibility() {
        // Focus returns FADE_IN_VISIBLE at once, so later links cannot hide the toolbox while the
        // owner is focused.
        if (focused.isTrue()) {
            return logDebugMode(ToolboxManager.VisibleRequest.FADE_IN_VISIBLE);
        }
        else {
            return calculateNextVisibility();
        }
    }

    @Override
    public String toString() {
        return getDebugDescription() + "[visible=" + focused.isTrue() + "]";
    }

    private void onFocusChanged(ObservableValue<? extends Bool> observable, Bool oldValue, Bool newValue) {
        recalculateVisibility();
    }

}
