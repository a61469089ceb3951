/*
 * A styleable UI node that can hide its popup on request.
 */
package ln.ui_node.window;

import ln.ui_node.UINode;
import ln.ui_node.styling.StyleableUINode;

public interface PopupOwner extends UINode, StyleableUINode {

    void hidePopup();

}
