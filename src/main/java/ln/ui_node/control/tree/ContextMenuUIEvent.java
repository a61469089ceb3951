package ln.ui_node.control.tree;

import ln.ui_node.UINode;

@Deprecated
public interface ContextMenuUIEvent {

    /**
     * @return the origin of the event (the UINode on which the event was fired)
     */
    UINode getSource();

    /**
     * @return the event location relative to the node it was performed on
     */
    double getEventXLocation();

    /**
     * @return the event location relative to the node it was performed on
     */
    double getEventYLocation();

}
