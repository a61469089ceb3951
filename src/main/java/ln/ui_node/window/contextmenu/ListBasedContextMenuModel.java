/*
 * Keeps context menu groups in its own observable list, filled once at construction from a given
 * list or array, and always reports the vertical form.
 */
package ln.ui_node.window.contextmenu;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.ui_node.control.menu.MenuItemGroup;

import org.jetbrains.annotations.NotNull;

public class ListBasedContextMenuModel implements ContextMenuModel {
    private final W_ObservableList<MenuItemGroup> items = W_ObservableList.of();

    public ListBasedContextMenuModel(@NotNull W_ObservableList<MenuItemGroup> items) {
        // The parameter shadows the field, so this walks the argument and injects each group into
        // the private list instead of keeping the caller's list.
        items.forEach(this.items::inject);
    }

    public ListBasedContextMenuModel(@NotNull MenuItemGroup... groups) {
        for( MenuItemGroup group : groups ){
            items.inject(group);
        }
    }

    @Override
    public W_ObservableList<MenuItemGroup> propMenuItemGroups() {
        return items;
    }

    /**
     * A list based model is always vertical.
     */
    @Override
    public ContextForm getForm() {
        return ContextForm.VERTICAL;
    }
}
