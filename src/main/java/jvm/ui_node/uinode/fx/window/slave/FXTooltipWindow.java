/*
 * Implements a tooltip popup for one owner node: a stack pane with a single label whose text is
 * bound to the owner's tooltip text between bindText and unbindText. Hover tracking goes through
 * one controller shared by all tooltips. Showing registers the pane with the style document model
 * under the owner and restyles it, and hiding removes it.
 */
package jvm.ui_node.uinode.fx.window.slave;

import javafx.scene.Node;

import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.pane.FXStackPane;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.text.Identifier;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.slave.UISlaveWindow;
import ln.ui_node.window.slave.UITooltip;

import org.jetbrains.annotations.NotNull;

final class FXTooltipWindow extends FXSlaveWindow implements UITooltip {
	/**
	 * Because this controller is static, every tooltip attaches its owner node to the same
	 * instance.
	 */
	private static final TooltipHoverController manager = new TooltipHoverController();

	private final UINode owner;
	private final FXStackPane pane;
	private final FXLabel label = new FXLabel(null);

	/**
	 * Guards hide against re-entry: a hide call made while super.hide is still running returns at
	 * once instead of hiding and unregistering a second time.
	 */
	private boolean hiding = false;

	private final W_ObservableBoolean hovered = W_ObservableBoolean.of(false);

	FXTooltipWindow(@NotNull UINode owner) {
		super(owner.getSafeParentWindow());
		this.owner = owner;

		pane = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_TOOLTIP);

		label.setIdentifier(Identifier.valueOf("TooltipLabel"));

		pane.getChildren().add(label);
		getScene().setRoot(pane);
	}

	@Override
	public String toString() {
		return "FXTooltip (" + owner.getIdentifier().stringValue() + ")";
	}

	@Override
	public void display(double screenX, double screenY) {
		// The popup is anchored to the owner node at the given screen coordinates rather than to a
		// window.
		super.show((Node) owner, screenX, screenY);
	}

	@Override
	public void onShow() {
		super.onShow();

		pane.restyle();
	}

	@NotNull
	@Override
	public UISlaveWindow.SlaveType getType() {
		return UISlaveWindow.SlaveType.TOOLTIP;
	}

	@NotNull
	@Override
	public ObjectProperty<UINode> propRoot() {
		return new SimpleObjectProperty(null);
	}

	@Override
	public void show() {
		StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
				.addStyleableUINode((StyleableUINode) owner, pane);
		pane.restyle();
		super.show();
	}

	@Override
	public void hide() {
		if (!hiding) {
			hiding = true;
			super.hide();
			StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(pane);
			hiding = false;
		}
	}

	/**
	 * Indicates whether the tooltip has content to display or not. An empty tooltip {@link #label} might be available
	 * without any real information displayed.
	 *
	 * @return {@code true} if there is some content in this tooltip, {@code false} otherwise.
	 */
	@Override
	public boolean hasContent() {
		// Content is judged only by the label text, since the label is the pane's only child.
		return !label.propText().get().isNIL();
	}

	boolean isHovered() {
		return hovered.isTrue();
	}

	void setHovered(boolean hovered) {
		this.hovered.set(hovered);
	}

	void bindText() {
		manager.attach((Node) owner, this);
		// The controller is attached before the text binding is made; unbindText detaches and
		// unbinds in the same order.
		label.propText().bindTo(owner.getTooltipManager().propTooltipText());
	}

	void unbindText() {
		manager.detach((Node) owner);
		label.propText().unbind();
	}
}
