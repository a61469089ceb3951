/*
 * Base for menu items whose look is a caller-supplied node. It holds that node in an observable
 * graphic property that starts as null. When a context menu builds its rows, it asks the node
 * factory from UINodeService for a custom-item container bound to this item.
 */
package ln.ui_node.control.menu.model;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UIMenuItemContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;
import ln.ui_node.window.contextmenu.items.CustomMenuItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractCustomMenuItem extends MenuItemBase implements CustomMenuItem {

	private final ObjectProperty<UINode> graphic = new SimpleObjectProperty<UINode>(null);

	@NotNull
	@Override
	public ObjectProperty<UINode> propGraphic() {
		return graphic;
	}

	@Override
	public UIMenuItemContainer createItemContainer(@NotNull UIContextMenuContent contextMenuContent, @Nullable UISizeContainer uiSizeContainer) {
		return UINodeService.get()
				.getNodeFactory()
				.newCustomMenuItemContainer(contextMenuContent, uiSizeContainer, this);
	}

}
