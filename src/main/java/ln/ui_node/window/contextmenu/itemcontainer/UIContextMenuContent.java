/*
 * Declares the region that renders a context menu's item containers. It tracks which container is
 * active, opens one submenu at a time and can close all menus starting from a source container. It
 * also recomputes the visual metrics used for layout.
 */
package ln.ui_node.window.contextmenu.itemcontainer;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.ui_node.UINode;
import ln.ui_node.UIRegion;
import ln.ui_node.window.slave.UIContextMenu;

import org.jetbrains.annotations.NotNull;

public interface UIContextMenuContent extends UIRegion {
    boolean isOpenSubMenu( UIMenuItemContainer<?> itemContainer );
    void showSubmenu( UISubMenuItemContainer subMenuItemContainer );
    void hideAllMenus( UIMenuItemContainer<?> initialSource );
    void hideSubmenu();

    NotNullProperty<UIContextMenu> getContextMenu();
    @NotNull
    ObjectProperty<UIMenuItemContainer> activeContainer();
    void computeVisualMetrics();
    UINode getContent();
}
