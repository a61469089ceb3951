/*
 * Popup owned by a UIContextMenuOwner that exposes its menu model through a non-null property and
 * the currently active item container through an object property.
 */
package ln.ui_node.window.slave;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.ui_node.control.menu.UIContextMenuOwner;
import ln.ui_node.window.contextmenu.ContextMenuModel;
import ln.ui_node.window.contextmenu.itemcontainer.UIMenuItemContainer;

import org.jetbrains.annotations.NotNull;

public interface UIContextMenu extends UIPopup<UIContextMenuOwner> {

  ObjectProperty<UIMenuItemContainer> propActiveContainer();

  @NotNull
  NotNullProperty<ContextMenuModel> propModel();
}
