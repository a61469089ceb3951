package ln.ui_node.control.menu;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import org.jetbrains.annotations.NotNull;

@Deprecated
@FunctionalInterface
public interface ContextMenuAccess<T> {

    static <T> ContextMenuAccess<T> withoutContextMenu() {
        return e -> IList.of();
    }

    /**
     * @param ofObject if {@code null} the context menu is for the menu's owner itself. If not null it's for the object inside the getContextMenu.
     */
    @Deprecated
    @NotNull
    RList<MenuItemGroup> getContextMenu(T ofObject);
}
