/*
 * Contract for an owner of menu item groups that can also close its popup.
 */
package ln.ui_node.control.menu;

import com.lucanet.binding.collection.list.W_ObservableList;

public interface MenuHolder {

    W_ObservableList<MenuItemGroup> propMenuGroupList();

    void hidePopup();
}
