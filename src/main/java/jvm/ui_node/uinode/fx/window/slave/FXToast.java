/*
 * Implements a toast, a popup owned by a parent window that is placed at the bottom-right of the
 * parent's root node and hides itself after a fixed delay. The content is either a generated stack
 * with a label for a message or a node supplied by the caller. showToast registers the content
 * with the style document model, restyles it, starts the hide timer and positions the popup from
 * its preferred size; hide removes the style registration. The timer sleeps on a background thread
 * and hands the hide back to the UI thread.
 */
package jvm.ui_node.uinode.fx.window.slave;

import java.util.Objects;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.IntegerPropertyBase;
import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.geometry.HPos;
import javafx.geometry.Point2D;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.stage.PopupWindow;
import javafx.stage.Window;

import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.pane.FXStackPane;
import jvm.ui_node.uinode.fx.util.JavaFXUtils;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_data.RoundingMethods;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.UINodeService;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.UIParentWindow;
import ln.ui_node.window.slave.UISlaveWindow;
import ln.ui_node.window.slave.UIToast;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXToast extends FXSlaveWindow implements UIToast {
	/**
	 * Defines the root element (the content) of the toast.
	 */
	private final ObjectProperty<UINode> content;
	/**
	 * Hides the toast once its display time has elapsed.
	 */
	private final ToastHideTimer hideTimer;
	/**
	 * The message shown by the toast.
	 */
	private final ObjectProperty<UIText> message = new SimpleObjectProperty<>(UIText.NIL);
	/**
	 * Preferred width of the toast, or -1 to use the preferred width of the content.
	 */
	@NotNull
	private final IntegerProperty prefWidth = new IntegerPropertyBase(-1) {
		@Override
		public Object getBean() {
			return FXToast.this;
		}

		@Override
		public String getName() {
			return "prefWidth";
		}

		@Override
		public void invalidated() {
			// Layout is requested only while the toast is showing; a change made while it is
			// hidden takes effect at the next showToast, which measures the size afresh.
			if (isShowing()) {
				FXToast.this.contentParent().requestLayout();
			}
		}
	};
	/**
	 * Preferred height of the toast, or -1 to use the preferred height of the content.
	 */
	@NotNull
	private final IntegerProperty prefHeight = new IntegerPropertyBase(-1) {
		@Override
		public void invalidated() {
			if (isShowing()) {
				FXToast.this.contentParent().requestLayout();
			}
		}

		@Override
		public Object getBean() {
			return FXToast.this;
		}

		@Override
		public String getName() {
			return "prefHeight";
		}
	};

	/**
	 * Constructor for automatic message approach.
	 *
	 * @param owner      base window to show the toast over.
	 * @param toastStyle owner of the created content nodes.
	 * @param message    for the toast.
	 * @param seconds    pause until the toast is hidden.
	 */
	public FXToast(@NotNull UIParentWindow owner, @Nullable UINodeOwner toastStyle, @NotNull UIText message,
	               double seconds) {
		super(owner);
		this.message.set(message);
		// The message is set before the content is built, so the label receives its value once,
		// here at construction.
		this.content = createContent(toastStyle, this.message.get());
		// Seconds become whole milliseconds by truncation, e.g. 2.5 gives 2500 and 0.0004 gives 0.
		this.hideTimer = new ToastHideTimer(this, (long) (seconds * 1000));
		// With a bottom-right anchor, the coordinates passed to show place the popup's
		// bottom-right corner, matching the RIGHT/BOTTOM point computed in showToast.
		setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_BOTTOM_RIGHT);
		// The content must be a JavaFX Parent, otherwise this cast throws ClassCastException.
		this.getScene().setRoot((Parent) this.content.get());
	}

	/**
	 * Constructor for custom node structure approach.
	 *
	 * @param owner   base window to show the toast over.
	 * @param node    to display as toast.
	 * @param seconds pause until the toast is hidden.
	 */
	public FXToast(@NotNull UIParentWindow owner, @NotNull UINode node, double seconds) {
		super(owner);
		// In this form the message property stays NIL and the caller's node is used as given.
		this.content = new SimpleObjectProperty<>(node);
		this.hideTimer = new ToastHideTimer(this, (long) (seconds * 1000));
		setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_BOTTOM_RIGHT);
		this.getScene().setRoot((Parent) this.content.get());
	}

	@Override
	public IntegerProperty propPrefWidth() {
		return this.prefWidth;
	}

	@Override
	public IntegerProperty propPrefHeight() {
		return this.prefHeight;
	}

	@Override
	public ObjectProperty<UIText> propMessage() {
		return this.message;
	}

	@Override
	public void showToast() {
		// A call while the toast is already showing does nothing, so it neither restarts the timer
		// nor registers the content a second time.
		if (!this.isShowing()) {
			StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
					.addStyleableUINode((StyleableUINode) this.getParent().propRoot().get(),
							(StyleableUINode) this.content.get());
			((StyleableUINode) this.content.get()).restyle();
			// Service.restart cancels any countdown still running and starts a new task, so the
			// delay counts from this call.
			this.hideTimer.restart();
			// Positioning uses the preferred size, which is measured from the content wherever the
			// width or height property is -1.
			final Point2D p = JavaFXUtils.pointRelativeTo((Node) getParent().propRoot().get(), computePrefWidth(-1),
					computePrefHeight(-1), HPos.RIGHT, VPos.BOTTOM, 0, 0, true);
			this.show((Window) this.getParent(), p.getX(), p.getY());
		}
	}

	@Override
	public void hide() {
		if (this.isShowing()) {
			super.hide();
			// The style registration is removed only when the toast was showing, and only after
			// the popup is hidden, matching the single add in showToast.
			StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
					.removeStyleableUINode((StyleableUINode) this.content.get());
		}
	}

	@NotNull
	@Override
	public UISlaveWindow.SlaveType getType() {
		return UISlaveWindow.SlaveType.TOAST;
	}

	@NotNull
	@Override
	public ObjectProperty<UINode> propRoot() {
		return this.content;
	}

	private int computePrefWidth(int height) {
		int defaultWidth = propPrefWidth().get();
		// -1 means measure the content: with prefWidth -1 and content reporting 123.7, the result
		// is 123; any other value is used directly.
		if (propPrefWidth().getValue().equals(-1)) {
			defaultWidth = measureWidth(height);
		}
		return defaultWidth;
	}

	private int computePrefHeight(int width) {
		int defaultHeight = propPrefHeight().get();
		if (propPrefHeight().getValue().equals(-1)) {
			defaultHeight = measureHeight(width);
		}
		return defaultHeight;
	}

	private SimpleObjectProperty<UINode> createContent(final UINodeOwner style, final UIText defaultMessage) {
		final FXStackPane rootStack = new FXStackPane(style, StyleIdentifiers.ELEMENT_TYPE_TOAST_CONTAINER);
		final FXLabel textLabel = new FXLabel(style);
		textLabel.propText().set(defaultMessage);
		// The stack's height is fixed at 50 by equal min, pref and max heights, while its width
		// follows the label's own min, pref and max widths.
		rootStack.setPrefSize(textLabel.getPrefWidth(), 50);
		rootStack.add(textLabel);
		rootStack.setIdentifier(Identifier.valueOf("ToastRoot"));
		rootStack.setMinSize(textLabel.getMinWidth(), 50);
		rootStack.setMaxSize(textLabel.getMaxWidth(), 50);
		return new SimpleObjectProperty<>(rootStack);
	}

	private int measureWidth(int height) {
		return RoundingMethods
				.roundDown(this.content.get() == null ? 0
						: ((Node) Objects.requireNonNull(this.content.get())).prefWidth(height));
	}

	private int measureHeight(int width) {
		return (int) (this.content.get() == null ? 0
				: ((Node) Objects.requireNonNull(this.content.get())).prefHeight(width));
	}

	private Parent contentParent() {
		// The assert is checked only when assertions are enabled; without them a null content is
		// returned as null.
		assert this.content.get() != null : "it is not allowed to call this method if the content is null";
		return (Parent) this.content.get();
	}

	private static class ToastHideTimer extends Service<Void> {
		private final long delayMillis;
		private final FXToast toast;

		private ToastHideTimer(FXToast owner, long delayMillis) {
			this.toast = owner;
			this.delayMillis = delayMillis;
		}

		@Override
		protected Task<Void> createTask() {
			return new Task<Void>() {
				@Override
				protected Void call() throws Exception {
					Thread.sleep(ToastHideTimer.this.delayMillis);
					UINodeService.get().runLater(ToastHideTimer.this.toast::hide);
					return null;
				}
			};
		}
	}
}
