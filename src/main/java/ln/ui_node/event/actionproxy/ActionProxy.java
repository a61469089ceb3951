/*
 * Gates action execution: by default an enabled action runs and its consume flag is returned, a
 * disabled action returns false, and the start and finish hooks do nothing.
 */
package ln.ui_node.event.actionproxy;

import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;

public interface ActionProxy {
    public static final ActionProxy DEFAULT = new ActionProxy() { };

    default public void startExecution() { }
    default public boolean finishExecution() { return false; }

    default public boolean executeAction(Action action, ActionContext context) {
        if(action.isEnabled()) {
            action.execute(context);
            return action.shouldEventBeConsumed();
        }
        return false;
    }
}
