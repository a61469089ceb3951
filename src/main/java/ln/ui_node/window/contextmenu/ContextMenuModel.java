/*
 * Describes a context menu as an observable list of item groups plus the form in which to lay them
 * out.
 */
package ln.ui_node.window.contextmenu;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.ui_node.control.menu.MenuItemGroup;

public interface ContextMenuModel {
    W_ObservableList<MenuItemGroup> propMenuItemGroups();

    ContextForm getForm();
}
