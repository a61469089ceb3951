/*
 * Groups related menu items under an optional text and records whether a separator follows the
 * group. Adding items to the observable list hands this group to the added item through
 * setMenuGroup. The holder reference stays null until setMenuHolder is called.
 */
package ln.ui_node.control.menu;

import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.locale.DisplayDataFormatContextManager;
import ln.ui_node.window.contextmenu.items.MenuItem;

/**
 * Can contain MenuItems which are connected.
 */
public class MenuItemGroup {

    private MenuHolder menuHolder;

    /**
     * Only ADDED changes are handled, so removed items keep their reference to this group.
     */
    private final W_ObservableList<MenuItem> items = W_ObservableList.<MenuItem>of()
            .onAfterChange((list, change, fromIndex, toIndex, oldItems, newItems) -> {
                if (change == ListChange.ADDED) {
                    ((MenuItem) newItems).setMenuGroup(MenuItemGroup.this);
                }
            });
    private final boolean separator;

    private final UIText text;

    public MenuItemGroup(boolean separator) {
        // UIText.NIL serves as the text when no title is given.
        this(UIText.NIL, separator);
    }

    public MenuItemGroup(UIText text, boolean separator) {
        this(text, separator, new MenuItem[0]);
    }

    public MenuItemGroup(boolean separator, MenuItem... items) {
        this(UIText.NIL, separator, items);
    }

    public MenuItemGroup(UIText text, boolean separator, MenuItem... items) {
        this.text = text;
        this.separator = separator;
        // The constructor's items go through inject on the same observable list that carries the
        // after-change listener.
        this.items.inject(items);
    }


    @Override
    public String toString() {
        // The cast requires the text to be a Data instance, otherwise it throws
        // ClassCastException.
        return DisplayDataFormatContextManager.toDisplayString((Data) this.text);
    }

    public W_ObservableList<MenuItem> propMenuItems() {
        return this.items;
    }

    public boolean endsWithSeparator() {
        return this.separator;
    }

    public void setMenuHolder(MenuHolder menuHolder) {
        this.menuHolder = menuHolder;
    }

    public MenuHolder getMenuHolder() {
        return this.menuHolder;
    }
}
