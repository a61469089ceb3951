/*
 * Event type that only forwards its target node to the UIEvent base.
 */
package ln.ui_node.event;

import ln.ui_node.UINode;

public final class ActionUIEvent extends UIEvent {

    public ActionUIEvent(UINode eventTarget) {
        super(eventTarget);
    }
}
