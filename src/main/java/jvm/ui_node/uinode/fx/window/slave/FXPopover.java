/*
 * Shows one message in a small popup window beside a node and keeps it there. display sets the
 * text, tags and padding from the message, restyles the pane and shows the window at a point
 * computed from the node's screen bounds. Only while it is shown, listeners on the node's
 * transform and scene and on the owner window's x and y move it along, or hide it once the node is
 * no longer in the owner window. hide removes those listeners and takes the pane out of the style
 * document model that display added it to.
 */
package jvm.ui_node.uinode.fx.window.slave;

import javafx.beans.value.ChangeListener;
import javafx.geometry.HPos;
import javafx.geometry.Point2D;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.stage.PopupWindow;

import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.pane.FXStackPane;
import jvm.ui_node.uinode.fx.util.JavaFXUtils;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.text.Identifier;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.styling.InsetsStore;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.styling.TagIdentifiers;
import ln.ui_node.window.popover.PopoverMessage;
import ln.ui_node.window.popover.PopoverPosition;
import ln.ui_node.window.popover.PopoverType;
import ln.ui_node.window.popover.UIPopover;
import ln.ui_node.window.slave.UISlaveWindow;

import org.jetbrains.annotations.NotNull;

/**
 * A small window beside a node that shows a message about it, e.g. why its input is invalid. The message's type
 * (error or warning) and position (right of, below or above the node) select the style of the popover.
 */
public final class FXPopover extends FXSlaveWindow implements UIPopover {

	private final UINode node;
	private final FXStackPane pane = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_POPOVER);
	private final FXLabel label = new FXLabel(null);
	/**
	 * The root never changes: it is always the pane that holds the label.
	 */
	private final ObjectProperty<UINode> root = new SimpleObjectProperty<>(pane);
	/**
	 * Keeps the popover beside its node while the node moves in its window or the window moves, and hides it when the
	 * node leaves its window.
	 */
	private final ChangeListener<Object> follower = (observable, oldValue, newValue) -> follow();
	/**
	 * Kept between calls because follow recomputes the location from the last displayed message's
	 * position.
	 */
	private PopoverPosition position = PopoverPosition.RIGHT;

	public FXPopover(@NotNull UINode node) {
		super(node.getSafeParentWindow());
		this.node = node;
		label.setIdentifier(Identifier.valueOf("PopoverMessage"));
		pane.getChildren().add(label);
		getScene().setRoot(pane);
		// Without auto-hide, a click elsewhere leaves the popover open; only hide closes it.
		// Auto-fix lets JavaFX move it back onto the screen.
		setAutoHide(false);
		setAutoFix(true);
	}

	@Override
	public void display(@NotNull PopoverMessage message) {
		// A message that arrives while one is shown is ignored; the earlier text, type and
		// position stay until hide.
		if (isShowing()) {
			return;
		}
		position = message.getPopoverPosition();
		label.propText().set(message.getMessage());
		// Tags from an earlier message are cleared first, so switching from a warning to an error,
		// or from BELOW to RIGHT, leaves no stale tag.
		pane.removeTags(TagIdentifiers.TAG_WARNING, TagIdentifiers.TAG_ABOVE, TagIdentifiers.TAG_BELOW);
		if (message.getPopoverType() == PopoverType.WARNING) {
			pane.addTag(TagIdentifiers.TAG_WARNING);
		}
		switch (position) {
			case RIGHT -> pane.propPadding().set(InsetsStore.PADDING_POPOVER_RIGHT);
			case BELOW -> {
				pane.addTag(TagIdentifiers.TAG_BELOW);
				pane.propPadding().set(InsetsStore.PADDING_POPOVER_BELOW);
			}
			case ABOVE -> {
				pane.addTag(TagIdentifiers.TAG_ABOVE);
				pane.propPadding().set(InsetsStore.PADDING_POPOVER_ABOVE);
			}
		}
		// Putting the pane into the document model under the node lets style rules see it as part
		// of the node's styled tree, which is why hide has to remove it.
		if (node instanceof StyleableUINode styleable) {
			StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(styleable, pane);
		}
		pane.restyle();

		// For ABOVE, the anchor is the popover's bottom-left corner, so the popover grows upward
		// from the anchor point. Every other position anchors its top-left corner.
		setAnchorLocation(position == PopoverPosition.ABOVE
				? PopupWindow.AnchorLocation.CONTENT_BOTTOM_LEFT : PopupWindow.AnchorLocation.CONTENT_TOP_LEFT);
		Point2D location = location();
		show((Node) node, location.getX(), location.getY());
		// The window may not come up (for example if the owner isn't showing), so listeners are
		// only attached when it did, matching the check in hide.
		if (isShowing()) {
			Node owner = (Node) node;
			owner.localToSceneTransformProperty().addListener(follower);
			owner.sceneProperty().addListener(follower);
			getOwnerWindow().xProperty().addListener(follower);
			getOwnerWindow().yProperty().addListener(follower);
		}
	}

	/**
	 * @return the screen position of the popover's anchor beside its node
	 */
	private @NotNull Point2D location() {
		// RIGHT gives x = the node's right edge and y = its top edge. BELOW gives x = its left
		// edge and y = its bottom edge. ABOVE gives x = its left edge and y = its top edge minus
		// the pane height. The point is then kept on the node's screen.
		Point2D location = JavaFXUtils.pointRelativeTo((Node) node, pane.prefWidth(-1), pane.prefHeight(-1),
				position == PopoverPosition.RIGHT ? HPos.RIGHT : HPos.CENTER,
				position == PopoverPosition.BELOW ? VPos.BOTTOM : position == PopoverPosition.ABOVE ? VPos.TOP : VPos.CENTER,
				0, 0, true);
		// This undoes the subtracted height. With the node's top at y 200 and a pane 40 high, the
		// helper gives 160, and this gives back 200. The bottom-left anchor then puts the
		// popover's bottom on the node's top edge.
		if (position == PopoverPosition.ABOVE) {
			location = new Point2D(location.getX(), location.getY() + pane.prefHeight(-1));
		}
		return location;
	}

	private void follow() {
		// The popover hides when the node leaves its scene or moves into a window other than the
		// owner. Otherwise, while shown, it is only re-anchored.
		if (((Node) node).getScene() == null || ((Node) node).getScene().getWindow() != getOwnerWindow()) {
			hide();
		} else if (isShowing()) {
			Point2D location = location();
			setAnchorX(location.getX());
			setAnchorY(location.getY());
		}
	}

	@Override
	public void hide() {
		// Listeners are removed before the window is hidden, and the style model entry is removed
		// after. Calling hide when nothing is shown does nothing.
		if (isShowing()) {
			Node owner = (Node) node;
			owner.localToSceneTransformProperty().removeListener(follower);
			owner.sceneProperty().removeListener(follower);
			getOwnerWindow().xProperty().removeListener(follower);
			getOwnerWindow().yProperty().removeListener(follower);
			super.hide();
			StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(pane);
		}
	}

	@Override
	public @NotNull UISlaveWindow.SlaveType getType() {
		return UISlaveWindow.SlaveType.POPOVER;
	}

	@Override
	public @NotNull ObjectProperty<UINode> propRoot() {
		return root;
	}
}
