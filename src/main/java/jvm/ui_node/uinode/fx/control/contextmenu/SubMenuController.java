/*
 * Keeps at most one submenu popup open for a vertical context menu's content and tracks which
 * submenu item it belongs to. open records the item, builds an FXContextMenu from that item's menu
 * group list on first use, shows it to the right and moves focus into it. close hides the popup
 * and resets both fields, so the next open builds a new menu. While a menu exists, a listener on
 * its showing state runs hideOtherSubmenus, which hides the parent's other showing submenu popups
 * once this menu is no longer showing.
 */
package jvm.ui_node.uinode.fx.control.contextmenu;

import com.lucanet.binding.collection.list.R_ObservableList;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import jvm.ui_node.fx.widgets.contextmenu.FXContextMenu;
import jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer.FXAbstractMenuItemContainer;

import ln.ui_data.Side;
import ln.ui_node.UINode;
import ln.ui_node.control.menu.UIContextMenuOwner;
import ln.ui_node.window.UIParentWindow;
import ln.ui_node.window.contextmenu.ListBasedContextMenuModel;
import ln.ui_node.window.contextmenu.itemcontainer.UIMenuItemContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISubMenuItemContainer;
import ln.ui_node.window.contextmenu.items.MenuItem;
import ln.ui_node.window.contextmenu.items.SubMenuItem;

import org.jetbrains.annotations.NotNull;

class SubMenuController {
    /**
     * Kept in a field so that close can remove the exact instance that createMenu added.
     */
    private final ChangeListener<Boolean> showingListener = (value, oldValue, newValue) -> {
        onShowingChanged(value, oldValue, newValue);
    };
    private final FXVerticalContextMenuContent parentContent;
    private SubMenuItem submenuItem = null;
    private FXContextMenu menu = null;
    /** prevents reentrant calls to close */
    private boolean closing;

    SubMenuController(FXVerticalContextMenuContent parentContent) {
        this.parentContent = parentContent;
    }

    /**
     * True only while a submenu is open and its item equals the container's item; with nothing
     * open it returns false.
     */
    boolean isCurrentItem(UIMenuItemContainer<?> item) {
        return submenuItem != null && submenuItem.equals(item.getItem());
    }

    void open(UISubMenuItemContainer<SubMenuItem> item) {
        // This must be set before createMenu, which builds the menu model from this item's group
        // list.
        submenuItem = item.getItem();
        createMenu(item);

        // The root is cast to FXVerticalContextMenuContent, so the submenu's content is expected
        // to be of that type.
        FXVerticalContextMenuContent content = (FXVerticalContextMenuContent) menu.propRoot().get();
        menu.display(Side.RIGHT);
        assert content != null;

        // focus first element
        R_ObservableList<UINode> menuItems = content.getItemContainer().children();
        // An empty submenu gives focus to its content node, so keyboard input still reaches the
        // popup.
        if (menuItems.isEmpty()) {
            content.requestFocus();
        } else {
            menuItems.get(0).requestFocus();
        }
    }

    void close() {
        // break reentrance loop
        if (menu == null || closing)
            return;

        // Set before hide and hidePopup so that any call back into close during them returns at
        // once.
        closing = true;

        // Removed before hiding, so the showing change caused by hide does not run
        // hideOtherSubmenus.
        menu.showingProperty().removeListener(showingListener);
        menu.hide();
        // submenuItem is non-null here because open sets it before any menu is created.
        submenuItem.hidePopup();

        // Clearing the menu makes the next open build a new FXContextMenu instead of reusing this
        // one.
        menu = null;
        submenuItem = null;

        closing = false;
    }

    private void hideOtherSubmenus() {
        // Acts only once this menu is no longer showing; it then checks every child of the parent
        // content and hides each submenu item whose popup is still showing.
        if (!menu.isShowing()) {
            R_ObservableList<UINode> menuItems = parentContent.getItemContainer().children();
            for (UINode node : menuItems) {
                if (node instanceof FXAbstractMenuItemContainer) {
                    MenuItem item = ((FXAbstractMenuItemContainer) node).getItem();
                    if (item instanceof ln.ui_node.control.menu.model.SubMenuItem) {
                        ln.ui_node.control.menu.model.SubMenuItem subMenuItem =
                            (ln.ui_node.control.menu.model.SubMenuItem) ((FXAbstractMenuItemContainer) node).getItem();
                        if (subMenuItem.isShowing())
                            subMenuItem.hidePopup();
                    }
                }
            }
        }
    }

    /**
     * Creates the menu only when none exists; the parent window check runs only when assertions
     * are enabled.
     */
    private void createMenu(@NotNull UIContextMenuOwner owner) {
        if (menu == null) {
            UIParentWindow parentWindow = owner.getParentWindow();
            assert parentWindow != null : "context menu needs a parent window to show";
            menu = new FXContextMenu(new ListBasedContextMenuModel(submenuItem.propMenuGroupList()), owner);
            menu.showingProperty().addListener(showingListener);
        }
    }

    private void onShowingChanged(ObservableValue value, Boolean oldValue, Boolean newValue) {
        hideOtherSubmenus();
    }
}
