/*
 * Wraps a single UINode that is handed to execute and on to doExecute.
 */
package ln.ui_node.event;

import ln.ui_node.UINode;

public class ActionContext {

    private final UINode node;

    public ActionContext(UINode node) {
        this.node = node;
    }

    public UINode getUINode() {
        return node;
    }

}
