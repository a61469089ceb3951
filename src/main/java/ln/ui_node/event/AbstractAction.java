/*
 * Base action that gates execution on an enabled check and reports whether the triggering event
 * should be consumed. Subclasses supply doExecute and may override the two hooks.
 */
package ln.ui_node.event;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractAction implements Action {

    @NotNull
    private final ActionIdentifier actionIdentifier;
    private Boolean enabledState = null;
    private boolean consumable = true;

    protected AbstractAction(@NotNull ActionIdentifier actionIdentifier) {
        this.actionIdentifier = actionIdentifier;
    }

    @Override
    @NotNull
    public final ActionIdentifier getActionIdentifier() {
        return actionIdentifier;
    }

    @Override
    public final boolean isEnabled() {
        enabledState = determineIfEnabled();
        return enabledState;
    }

    protected boolean determineIfEnabled() {
        return true;
    }

    @Override
    public final void execute(@NotNull ActionContext actionContext) {
        if (enabledState == null) {
            enabledState = isEnabled();
        }
        if (enabledState) {
            doExecute(actionContext);
            consumable = true;
        }
        enabledState = null;
    }

    protected abstract void doExecute(@NotNull ActionContext actionContext);


    @Override
    public boolean shouldEventBeConsumed() {
        // Answers the hook once before the first execute and once after each enabled execute. For
        // example, an execute followed by two calls gives true, then false.
        if (consumable) {
            consumable = false;
            return determineIfEventShouldBeConsumedAfterExecution();
        }
        return false;
    }

    protected boolean determineIfEventShouldBeConsumedAfterExecution() {
        return true;
    }
}
