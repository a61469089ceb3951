/*
 * A container for a menu item that opens a submenu, keeping the item's showing state and the
 * submenu popup in step. The constructor captures the current context menu and its model into
 * independent properties and sets the initial "showing" pseudo-class from the item. install binds
 * that pseudo-class to the item's showing observable and adds a listener that opens or hides the
 * submenu through the shared content on each transition. uninstall undoes both. Hovering over the
 * item shows it and a click fires it, while handleAction makes sure only one submenu stays open in
 * the content.
 */
package jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer;

import javafx.css.PseudoClass;

import jvm.ui_node.uinode.fx.pane.FXStackPane;
import jvm.ui_node.uinode.fx.styling.PseudoClassBooleanProperty;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.base_data.other.Bool;
import ln.base_data.other.Symbol;
import ln.base_locale.BaseLocaleManager;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.contextmenu.ContextMenuModel;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISubMenuItemContainer;
import ln.ui_node.window.contextmenu.items.SubMenuItem;
import ln.ui_node.window.slave.UIContextMenu;

import org.jetbrains.annotations.NotNull;

public final class FXSubMenuItemContainer extends FXCommonMenuItemContainer<SubMenuItem> implements UISubMenuItemContainer {
	private static final PseudoClass showingPseudoClass = PseudoClass.getPseudoClass("showing");
	/**
	 * Kept in a field so that uninstall removes the same listener instance that install added.
	 */
	private final ValueChangeListener<Bool> showingListener = (value, oldValue, newValue) -> onShowingChanged(oldValue, newValue);
	private final PseudoClassBooleanProperty showingProperty;

	private final ObjectProperty<UIContextMenu> contextMenuProperty;
	private final ObjectProperty<ContextMenuModel> contextMenuModelProperty;

	public FXSubMenuItemContainer(@NotNull UIContextMenuContent content, @NotNull UISizeContainer sizeContainer, @NotNull SubMenuItem item) {
		super(content, sizeContainer, item);

		// Captures the value at construction without binding, so a later change of the content's
		// context menu is not reflected here.
		contextMenuProperty = new SimpleObjectProperty<>(content.getContextMenu().get());

		final UIContextMenu contextMenu = contextMenuProperty.get();
		// Precondition: the content must already belong to a context menu, because the next line
		// reads its model.
		assert contextMenu != null;

		contextMenuModelProperty = new SimpleObjectProperty<>(contextMenu.propModel().get());

		// Starts from the item's current state, so the pseudo-class is correct even before install
		// binds it.
		this.showingProperty = new PseudoClassBooleanProperty(this, showingPseudoClass, item.isShowing());
	}
	@Override
	public ObjectProperty<UIContextMenu> propContextMenu() {
		return contextMenuProperty;
	}

	@Override
	public ObjectProperty<ContextMenuModel> propContextMenuModel() {
		return contextMenuModelProperty;
	}

	@Override
	public void hidePopup() {
		getItem().hidePopup();
	}

	@Override
	public @NotNull Symbol getSymbol() {
		return Symbol.FILE_16;
	}

	@Override
	public String toString() {
		return "SubMenuItemContainer " + getItem().propText().get().format(BaseLocaleManager.getDataFormatContext()).stringValue() + " " + StyleableUINode.getStylingSetup(this);
	}

	@Override
	public void install() {
		super.install();
		showingProperty.bindTo((ObservableNullsafe<Bool>) getItem().propShowing());
		getItem().propShowing().addChangeListener(showingListener);
	}

	@Override
	public void uninstall() {
		super.uninstall();
		showingProperty.unbind();
		getItem().propShowing().removeChangeListener(showingListener);
	}

	@Override
	public void handleAction() {
		SubMenuItem item = getItem();

		UIContextMenuContent content = getContent2();
		// If another submenu is open, it is hidden first and this one is shown. If this one is
		// already open and showing, the method returns without change. If it is open but not
		// showing, it is shown again.
		final boolean isCloseOtherSubMenu = !content.isOpenSubMenu(this);
		if (isCloseOtherSubMenu) {
			content.hideSubmenu();
		} else {
			if (item.isShowing()) {
				return;
			}
		}

		content.showSubmenu(this);
	}

	@Override
	 void updateAcceleratorLabel() {
		FXStackPane graphic = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_ARROW);
		graphic.setMouseTransparent(true);
		FXStackPane right = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_RIGHT_CONTAINER);
		// The right-hand slot is capped at the arrow's preferred width or 10 px, whichever is
		// larger. For example, an arrow with a preferred width of 6 gives a cap of 10.
		right.setMaxWidth(Math.max(graphic.prefWidth(-1), 10));
		right.setMouseTransparent(true);
		right.getChildren().add(graphic);
		setRight(right);
	}

	@Override
	public void mouseEntered() {
		super.mouseEntered();
		SubMenuItem item = getItem();

		// A disabled item neither opens its submenu on hover nor takes focus.
		if (!item.isDisable()) {
			item.show();

			requestFocus();
		}
	}

	@Override
	public void mouseReleased() {
		SubMenuItem item = getItem();
		// A release over an item that is already showing is ignored, so a click does not fire it a
		// second time.
		if (item.isShowing())
			return;

		item.fire(this);
	}

	private void onShowingChanged(Bool oldValue, Bool newValue) {
		// Only real transitions act: true to false hides the submenu and false to true shows this
		// one. Changes where the value stays the same do nothing.
		if (oldValue.isTrue() && newValue.isFalse()) {
			getContent2().hideSubmenu();

		} else if (oldValue.isFalse() && newValue.isTrue()) {
			getContent2().showSubmenu(this);
		}
	}
}
