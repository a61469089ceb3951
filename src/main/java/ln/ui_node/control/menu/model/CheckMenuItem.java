/*
 * Check-box menu item that mirrors a caller-owned writable boolean. The item stores no selection
 * of its own, so firing flips that boolean and every reader of getSelected sees the same
 * observable. It asks the node factory for a selectable-item container, and it always sets a
 * graphic built from the given symbol.
 */
package ln.ui_node.control.menu.model;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.Data;
import ln.base_data.other.Image;
import ln.base_data.other.Symbol;
import ln.ui_node.UIImageView;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UIMenuItemContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;
import ln.ui_node.window.contextmenu.items.SelectableMenuItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CheckMenuItem extends CommonMenuItemBase implements SelectableMenuItem {

	/**
	 * Shared with the caller, so writes here change the caller's boolean too.
	 */
	private final W_ObservableBoolean selected;

	public CheckMenuItem(@NotNull final Data<?> text, @NotNull final W_ObservableBoolean selected, @NotNull final Symbol symbol) {
		this.propText().set(text);
		this.selected = selected;
		this.propGraphic().set(UIImageView.create(Image.valueOf(symbol)));
	}

	@Override
	public boolean fire(@NotNull final UINode contentContextMenuBtn) {
		// Toggles by reading and then writing the shared boolean, so false becomes true and true
		// becomes false; the method returns false.
		this.setSelected(!this.isSelected());
		return false;
	}

	public void setSelected(final boolean selected) {
		this.selected.set(selected);
	}

	@Override
	public boolean isSelected() {
		return this.selected.isTrue();
	}

	@Override
	public R_ObservableBoolean getSelected() {
		return this.selected;
	}

	@Override
	public UIMenuItemContainer createItemContainer(@NotNull UIContextMenuContent contextMenuContent, @Nullable UISizeContainer uiSizeContainer) {
		return UINodeService.get()
				.getNodeFactory()
				.newSelectableMenuItemContainer(contextMenuContent, uiSizeContainer, this);
	}

}
