/*
 * Filters input-field actions before they run. The no… builder methods each set a flag, and
 * executeAction returns false for an action whose identifier matches a disabled flag; anything
 * else goes to the interface's default executeAction. The constants are preset combinations of
 * these flags.
 */
package ln.ui_node.event.actionproxy;

import ln.ui_node.control.UIInputField;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;

/**
 * Action Proxy for Input Fields that can leave the start/end, commit and cancel actions unexecuted.
 */
public class InputFieldActionProxy implements ActionProxy {
    public static final ActionProxy NO_START_END = new InputFieldActionProxy().noStartEnd();
    public static final ActionProxy NO_START_END_OR_COMMIT_CANCEL
            = new InputFieldActionProxy().noStartEnd().noCommit().noCancel();
    public static final ActionProxy NO_COMMIT_OR_CANCEL = new InputFieldActionProxy().noCommit().noCancel();

    /**
     * The flags only ever go from false to true, since no method clears them, so an instance's
     * filtering is fixed once its builder calls are made.
     */
    private boolean startEndDisabled = false;
    private boolean commitDisabled = false;
    private boolean cancelDisabled = false;

    public InputFieldActionProxy noStartEnd() {
        this.startEndDisabled = true;
        return this;
    }

    public InputFieldActionProxy noCommit() {
        this.commitDisabled = true;
        return this;
    }

    public InputFieldActionProxy noCancel() {
        this.cancelDisabled = true;
        return this;
    }

    @Override
    public boolean executeAction(Action action, ActionContext context) {
        // Start and end share one flag, so both are blocked together or neither is.
        if(startEndDisabled && (
                action.getActionIdentifier().equals(UIInputField.INPUT_FIELD_START)
                        || action.getActionIdentifier().equals(UIInputField.INPUT_FIELD_END)
        )) {
            return false;
        }
        if(commitDisabled && action.getActionIdentifier().equals(UIInputField.INPUT_FIELD_COMMIT)) {
            return false;
        }
        if(cancelDisabled && action.getActionIdentifier().equals(UIInputField.INPUT_FIELD_CANCEL)) {
            return false;
        }
        // Identifiers other than the four checked above are never filtered here.
        return ActionProxy.super.executeAction(action, context);
    }
}
