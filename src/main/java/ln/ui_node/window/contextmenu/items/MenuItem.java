/*
 * Defines the contract every context menu entry shares: observable visible, displayed and disabled
 * flags, a link to its parent group and holder, an optional graphic, and a factory for the UI
 * container that draws it. The content region passes itself and an optional size container when it
 * builds the container, so that rows can align to shared column widths.
 */
package ln.ui_node.window.contextmenu.items;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.object.ObjectProperty;
import ln.ui_node.UINode;
import ln.ui_node.control.menu.MenuHolder;
import ln.ui_node.control.menu.MenuItemGroup;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UIMenuItemContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MenuItem {

    W_ObservableBoolean propVisible();
    W_ObservableBoolean propDisplayed();
    W_ObservableBoolean propDisabled();

    /* Visibility */

    boolean isDisable();

    /* Reference to wrapper */

    void setMenuGroup( MenuItemGroup parentMenuItemGroup );
    /**
     * May return null when the item is attached to no holder.
     */
    @Nullable
    MenuHolder getMenuHolder();

    /* Graphic */

    @NotNull
    ObjectProperty<UINode> propGraphic();

    /* Item container creation */

    UIMenuItemContainer createItemContainer( @NotNull UIContextMenuContent contextMenuContent, @Nullable UISizeContainer maxSizeContainer );
}
