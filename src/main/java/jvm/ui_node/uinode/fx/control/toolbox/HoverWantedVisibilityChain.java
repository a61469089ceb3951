/*
 * Decides one step of a toolbox's visibility chain from the toolbox's show-on-hover flag. While
 * the chain is bound, a change of that flag makes the chain recalculate. If the flag is false, the
 * answer is an immediate hide and later links are never asked. Otherwise the decision passes
 * unchanged to the next link.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import ln.base_binding.ValueChangeListener;
import ln.base_data.other.Bool;
import ln.ui_node.control.toolbox.AbstractVisibilityChain;
import ln.ui_node.control.toolbox.ToolboxManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hides the toolbox at once if it doesn't want to be shown on hover; otherwise the next link of the chain decides.
 */
class HoverWantedVisibilityChain extends AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> {

    /**
     * The listener is kept in a field so that unbind can remove the same instance that bind added.
     * Any change of the flag, in either direction, reruns the whole visibility calculation.
     */
    @NotNull
    private final ValueChangeListener<Bool> showOnHoverListener = (observable, oldValue, newValue) -> recalculateVisibility();

    HoverWantedVisibilityChain(@NotNull String debugDescription,
                               @NotNull FXToolboxManager toolboxManager,
                               @NotNull FXManagedToolbox toolbox,
                               @Nullable AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> next) {
        super(debugDescription, toolboxManager, toolbox, next);
    }

    @Override
    public void bind() {
        // The base class is bound first, then this link starts listening; unbind keeps the same
        // order, so both are attached exactly while the chain is bound.
        super.bind();
        getToolbox().propShowOnHover().addChangeListener(showOnHoverListener);
    }

    @Override
    public void unbind() {
        super.unbind();
        getToolbox().propShowOnHover().removeChangeListener(showOnHoverListener);
    }

    @Override
    @NotNull
    public ToolboxManager.VisibleRequest calculateVisibility() {
        // A false flag wins over every later link, so the toolbox is hidden at once even when the
        // next links would show it.
        if (getToolbox().propShowOnHover().isFalse()) {
            return logDebugMode(ToolboxManager.VisibleRequest.IMMEDIATELY_NOT_VISIBLE);
        } else {
            // With the flag true this link imposes nothing and returns whatever the rest of the
            // chain decides.
            return calculateNextVisibility();
        }
    }

    @Override
    public String toString() {
        // Shows the flag's current value next to the debug description, so chain logs show why
        // this link passed or hid.
        return getDebugDescription() + "[showOnHover=" + getToolbox().propShowOnHover().isTrue() + "]";
    }
}
