/*
 * Models a menu entry that opens a nested menu. It keeps an observable showing flag, which starts
 * false, and an observable list of item groups, which starts empty. Firing the entry flips the
 * flag, while show and hidePopup only move it in one direction. Every group added to the list is
 * told that this item is its holder. The text and graphic properties come from the base class and
 * are filled in by the constructors.
 */
package ln.ui_node.control.menu.model;

import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.Data;
import ln.base_data.other.Image;
import ln.base_data.other.Symbol;
import ln.ui_node.UIImageView;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.control.menu.MenuItemGroup;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UIMenuItemContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SubMenuItem extends CommonMenuItemBase implements ln.ui_node.window.contextmenu.items.SubMenuItem {

	private final W_ObservableBoolean showing = W_ObservableBoolean.of(false);
	private final W_ObservableList<MenuItemGroup> menuGroupList = W_ObservableList.<MenuItemGroup>of().onAfterChange(this::onMenuGroupsChanged);

	public SubMenuItem(final Data text) {
		this(text, Symbol.NIL);
	}

	/**
	 * The one-argument constructor passes Symbol.NIL, so either constructor sets the graphic to
	 * the image view that UIImageView.create returns for the symbol.
	 */
	public SubMenuItem(final Data text, final Symbol symbol) {
		super();
		this.propText().set(text);
		this.propGraphic().set(UIImageView.create(Image.valueOf(symbol)));
	}

	/**
	 * This toggles visibility, so a closed submenu opens and an open one closes, and false is
	 * returned in both cases.
	 */
	@Override
	public boolean fire(@NotNull final UINode contentContextMenuBtn) {
		this.propShowing().set(!this.isShowing());
		return false;
	}

	@Override
	public W_ObservableBoolean propShowing() {
		return this.showing;
	}

	@Override
	public boolean isShowing() {
		return this.showing.isTrue();
	}

	/**
	 * The flag is only written when it actually changes, so calling show on a submenu that is
	 * already open sets nothing.
	 */
	@Override
	public void show() {
		if (this.showing.isFalse()) {
			this.showing.set(true);
		}
	}

	@Override
	public W_ObservableList<MenuItemGroup> propMenuGroupList() {
		return this.menuGroupList;
	}

	@Override
	public void hidePopup() {
		if (this.showing.isTrue()) {
			this.showing.set(false);
		}
	}

	@Override
	public UIMenuItemContainer createItemContainer(@NotNull UIContextMenuContent contextMenuContent, @Nullable UISizeContainer uiSizeContainer) {
		return UINodeService.get()
				.getNodeFactory()
				.newSubMenuItemContainer(contextMenuContent, uiSizeContainer, this);
	}

	/**
	 * This runs after each change to the group list. Only ADDED changes are handled, and they make
	 * this submenu the new group's holder. Other kinds of change do nothing here.
	 */
	private void onMenuGroupsChanged(final R_ObservableList transactionSource, final ListChange added, final int changedFrom, final int changedTo,
									 final MenuItemGroup oldValue, final MenuItemGroup newValue) {
		if (added == ListChange.ADDED) {
			newValue.setMenuHolder(this);
		}
	}

}
