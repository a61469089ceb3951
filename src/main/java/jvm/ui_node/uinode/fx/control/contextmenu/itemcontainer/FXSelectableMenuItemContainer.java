/*
 * A container for check and radio menu items that shows whether its item is selected. While
 * installed, it mirrors the item's selected observable into the "selected" CSS pseudo-class. It
 * also builds a left-hand indicator whose style depends on the item's type. install binds the
 * pseudo-class after the superclass setup, and uninstall releases the binding, so the two calls
 * must come in pairs.
 */
package jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer;

import javafx.css.PseudoClass;
import javafx.geometry.NodeOrientation;

import jvm.ui_node.uinode.fx.pane.FXStackPane;
import jvm.ui_node.uinode.fx.styling.PseudoClassBooleanProperty;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_data.other.Bool;
import ln.ui_node.control.menu.model.CheckMenuItem;
import ln.ui_node.control.menu.model.RadioMenuItem;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UISelectableMenuItemContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;
import ln.ui_node.window.contextmenu.items.CommonMenuItem;
import ln.ui_node.window.contextmenu.items.SelectableMenuItem;

import org.jetbrains.annotations.NotNull;

public final class FXSelectableMenuItemContainer extends FXMenuItemContainer implements UISelectableMenuItemContainer {
	private final static PseudoClass selectedPseudoClass = PseudoClass.getPseudoClass("selected");
	/**
	 * Starts false, so the pseudo-class stays off until install binds it to the item.
	 */
	private final PseudoClassBooleanProperty selectedProperty =
			new PseudoClassBooleanProperty(this, selectedPseudoClass, false);

	public FXSelectableMenuItemContainer(@NotNull UIContextMenuContent content,
	                                     @NotNull UISizeContainer sizeContainer,
	                                     @NotNull CommonMenuItem item) {
		super(content, sizeContainer, item);
	}

	@Override
	public String toString() {
		return "SelectableMenuItemContainer " + StyleableUINode.getStylingSetup(this);
	}

	@Override
	public void install() {
		super.install();
		// Requires the item to be a SelectableMenuItem whose selected value is also an
		// ObservableNullsafe of Bool; both casts rely on that.
		selectedProperty.bindTo((ObservableNullsafe<Bool>) ((SelectableMenuItem) getItem()).getSelected());
	}

	@Override
	public void uninstall() {
		super.uninstall();
		selectedProperty.unbind();
	}

	@Override
	public R_ObservableBoolean propSelected() {
		// Reads the item's observable directly rather than the pseudo-class property, so it works
		// even while the container is not installed.
		return ((SelectableMenuItem) getItem()).getSelected();
	}

	@Override
	void resetContent() {
		FXStackPane content=null;
		// The item's runtime type decides the indicator: a radio item gets a radio mark and a
		// check item gets a check-box mark.
		if (getItem() instanceof RadioMenuItem) {
			content = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_RADIO_BUTTON_RADIO);
		} else if (getItem() instanceof CheckMenuItem) {
			content = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_CHECK_BOX_MARK);
		}

		FXStackPane left = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_LEFT_CONTAINER);
		left.getChildren().add(content);
		setLeft(left);
		// Forces left-to-right layout on the indicator container, so a right-to-left parent does
		// not mirror the mark.
		left.setNodeOrientation(NodeOrientation.LEFT_TO_RIGHT);
	}
}
