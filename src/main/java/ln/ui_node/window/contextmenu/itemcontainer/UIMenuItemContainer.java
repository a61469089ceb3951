/*
 * Declares a control that shows one menu item and reacts to its action and to mouse entry; mouse
 * release does nothing unless overridden.
 */
package ln.ui_node.window.contextmenu.itemcontainer;

import ln.ui_node.control.UIControl;
import ln.ui_node.window.contextmenu.items.MenuItem;

public interface UIMenuItemContainer<T extends MenuItem> extends UIControl {
    T getItem();

    void handleAction();
    void mouseEntered();

    default void mouseReleased() {
    }
}
