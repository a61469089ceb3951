/*
 * A menu item that holds its own menu, with an observable showing flag and a method to open it.
 */
package ln.ui_node.window.contextmenu.items;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.ui_node.control.menu.MenuHolder;

/**
 * Represents a submenu item.
 */
public interface SubMenuItem extends CommonMenuItem, MenuHolder {
    W_ObservableBoolean propShowing();
    boolean isShowing();
    void show();
}
