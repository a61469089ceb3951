/*
 * Backs a menu entry with three observable properties: an optional key stroke, an optional graphic
 * node and a text that is never null, which the rest of the menu code reads and binds to. Drawing
 * is handed off, since createItemContainer asks the node factory of the shared node service to
 * build the on-screen container for this item.
 */
package ln.ui_node.control.menu.model;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.base_data.text.Text;
import ln.ui_data.keyboard.KeyStroke;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UIMenuItemContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;
import ln.ui_node.window.contextmenu.items.CommonMenuItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class CommonMenuItemBase extends MenuItemBase implements CommonMenuItem {

	private final ObjectProperty<KeyStroke> accelerator;
	private final ObjectProperty<UINode> graphic;
	private final NotNullProperty<Data> text;

	/**
	 * The accelerator and graphic start as null, while the text starts at Text.NIL, because its
	 * property is a not-null property.
	 */
	CommonMenuItemBase() {
		this.accelerator = new SimpleObjectProperty<>(null);
		this.graphic = new SimpleObjectProperty<>(null);
		this.text = new SimpleNotNullProperty<>(Text.NIL);
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + " \"" + this.text.get()
				+ "\"";
	}

	@Override
	public ObjectProperty<KeyStroke> propAccelerator() {
		return this.accelerator;
	}

	@Override
	public KeyStroke getAccelerator() {
		return this.accelerator.get();
	}

	/**
	 * This returns true exactly when an accelerator is set, so setting the accelerator back to
	 * null turns mnemonic parsing off.
	 */
	@Override
	public boolean isMnemonicParsing() {
		return this.accelerator.get() != null;
	}

	@Override
	public final NotNullProperty<Data> propText() {
		return this.text;
	}

	@NotNull
	@Override
	public final ObjectProperty<UINode> propGraphic() {
		return this.graphic;
	}

	/**
	 * Subclasses override this to choose a different factory method, as the submenu item does.
	 */
	@Override
	public UIMenuItemContainer createItemContainer(@NotNull UIContextMenuContent contextMenuContent, @Nullable UISizeContainer uiSizeContainer) {
		return UINodeService.get()
				.getNodeFactory()
				.newCommonMenuItemContainer(contextMenuContent, uiSizeContainer, this);
	}

}
