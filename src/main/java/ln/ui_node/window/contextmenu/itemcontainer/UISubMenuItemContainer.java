/*
 * Item container for a submenu entry that also owns a context menu and narrows its item to a
 * submenu item.
 */
package ln.ui_node.window.contextmenu.itemcontainer;

import ln.ui_node.control.menu.UIContextMenuOwner;
import ln.ui_node.window.contextmenu.items.SubMenuItem;

public interface UISubMenuItemContainer<T extends SubMenuItem> extends UIMenuItemContainer, UIContextMenuOwner {
    @Override
    T getItem();
}
