package jvm.ui_node.uinode.fx.window.slave;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;
import javafx.util.Duration;

import org.jetbrains.annotations.NotNull;

/**
 * A centralized manager implementation for keeping track on node hovers and controlling tooltip visibility based on
 * mouse movements and several time delays.
 * <p>
 * Tooltips will be displayed anonymously independent of the event source node. This means, a tooltip might have been
 * assigned to a previous node, moving over another node with another assigned tooltip will display this one in case
 * that the last tooltip is still showing or the delay time for new messages has been exceeded.
 */
final class TooltipHoverController {
	/**
	 * Key for a node containing the associated tooltip window.
	 */
	private static final String TOOLTIP_KEY = "jvm.ui_node.uinode.fx.window.slave.b";
	/**
	 * Delay before the tooltip is available after mouse hook.
	 */
	private static final int SHOW_DELAY_MS = 2000;
	/**
	 * Delay before the tooltip gets hidden after mouse leave.
	 */
	private static final int HIDE_DELAY_MS = 100;
	/**
	 * Time after mouse leave during which another tooltip is shown without delay.
	 */
	private static final int FADE_DELAY_MS = 500;
	private static final Duration showDuration = new Duration(SHOW_DELAY_MS);
	private static final Duration hideDuration = new Duration(HIDE_DELAY_MS);
	private static final Duration fadeDuration = new Duration(FADE_DELAY_MS);
	/**
	 * Vertical offset relative to the mouse position.
	 */
	private static final int OFFSET_Y = 7;
	/**
	 * Horizontal offset relative to the mouse position.
	 */
	private static final int OFFSET_X = 10;
	/**
	 * The handler assigned to mouse move events of the attached nodes, producing the mouse position for displaying
	 * the tooltip.
	 */
	private final EventHandler<MouseEvent> onMouseMoved = event -> onMouseMovedHandler(event);
	/**
	 * The handler assigned to mouse pressed events of the attached nodes, leading to hiding all tooltips immediately.
	 */
	private final EventHandler<MouseEvent> onMousePressed = event -> onMousePressedHandler();
	/**
	 * The handler assigned to mouse exit events of the attached nodes, supporting the fading mechanism.
	 */
	private final EventHandler<MouseEvent> onMouseExited = event -> onMouseExitedHandler();
	/**
	 * Controlling timer for showing tooltips if the timer expires.
	 */
	private final Timeline showTimer;
	/**
	 * Controlling timer for hiding tooltips if the timer expires.
	 */
	private final Timeline hideTimer;
	/**
	 * Timer running after the mouse has left a node with a shown tooltip; while it runs, a tooltip of another node is
	 * shown immediately.
	 */
	private final Timeline fadeTimer;
	/**
	 * The node that has been hooked recently. It equals null if no mouse hook node is available or the mouse has already
	 * left the relevant node.
	 */
	private Node hoveredNode;
	/**
	 * The tooltip that is pending to be shown if the {@link #showTimer} expires.
	 */
	private FXTooltipWindow pendingTooltip;
	/**
	 * The tooltip currently shown.
	 */
	private FXTooltipWindow shownTooltip;
	/**
	 * The last screen x position of the mouse over a hovered node.
	 */
	private double mouseScreenX;
	/**
	 * The last screen y position of the mouse over a hovered node.
	 */
	private double mouseScreenY;

	TooltipHoverController() {
		showTimer = new Timeline();
		showTimer.getKeyFrames().add(new KeyFrame(showDuration));
		showTimer.setOnFinished(event -> showPendingTooltip());
		hideTimer = new Timeline();
		hideTimer.getKeyFrames().add(new KeyFrame(hideDuration));
		hideTimer.setOnFinished(event -> hideShownTooltip());
		fadeTimer = new Timeline();
		// no key values: only the running state of this timer is used
		fadeTimer.getKeyFrames().add(new KeyFrame(fadeDuration));
	}

	void attach(@NotNull Node node, @NotNull FXTooltipWindow tooltip) {
		node.addEventHandler(MouseEvent.MOUSE_MOVED, onMouseMoved);
		node.addEventHandler(MouseEvent.MOUSE_EXITED, onMouseExited);
		node.addEventHandler(MouseEvent.MOUSE_PRESSED, onMousePressed);
		node.getProperties().put(TOOLTIP_KEY, tooltip);
	}

	void detach(@NotNull Node node) {
		node.removeEventHandler(MouseEvent.MOUSE_MOVED, onMouseMoved);
		node.removeEventHandler(MouseEvent.MOUSE_EXITED, onMouseExited);
		node.removeEventHandler(MouseEvent.MOUSE_PRESSED, onMousePressed);
		FXTooltipWindow tooltip = (FXTooltipWindow) node.getProperties().get(TOOLTIP_KEY);
		node.getProperties().remove(TOOLTIP_KEY);
		if (tooltip.equals(shownTooltip) || tooltip.equals(pendingTooltip)) {
			onMousePressed.handle(null);
		}
	}

	/**
	 * Callback method called when {@link #showTimer} expires. Shows {@link #pendingTooltip} at the last mouse position
	 * if it has content and the hovered node is visible in a showing window.
	 * <p>
	 * This method assumes {@link #pendingTooltip} is not null.
	 */
	private void showPendingTooltip() {
		assert pendingTooltip != null;
		if (!pendingTooltip.hasContent()) {
			return;
		}
		final Window window = windowOf(hoveredNode);
		final boolean treeVisible = isVisibleInTree(hoveredNode);
		if (window != null && window.isShowing() && treeVisible) {
			double x = mouseScreenX;
			double y = mouseScreenY;
			pendingTooltip.display(x + OFFSET_X, y + OFFSET_Y);
			if (y + OFFSET_Y > pendingTooltip.getAnchorY()) {
				// the tooltip did not fit below the mouse, so place it above
				pendingTooltip.hide();
				double adjustedY = y - pendingTooltip.getHeight();
				pendingTooltip.display(x + OFFSET_X, adjustedY);
			}
			shownTooltip = pendingTooltip;
			hoveredNode = null;
		}
		pendingTooltip.setHovered(false);
		pendingTooltip = null;
	}

	/**
	 * Callback method called when {@link #hideTimer} has expired.
	 * <p>
	 * Hides {@link #shownTooltip}, which is assumed not to be null. If the tooltip is already hidden, this method only
	 * resets the state.
	 */
	private void hideShownTooltip() {
		assert shownTooltip != null;
		if (shownTooltip.isShowing()) {
			shownTooltip.hide();
		}
		shownTooltip = null;
		hoveredNode = null;
	}

	private void onMouseMovedHandler(MouseEvent event) {
		mouseScreenX = event.getScreenX();
		mouseScreenY = event.getScreenY();
		hoveredNode = (Node) event.getSource();
		final FXTooltipWindow tooltip = (FXTooltipWindow) hoveredNode.getProperties().get(TOOLTIP_KEY);
		if (tooltip != null) {
			final Window window = windowOf(hoveredNode);
			final boolean treeVisible = isVisibleInTree(hoveredNode);
			if (window != null && treeVisible) {
				if (fadeTimer.getStatus() == Animation.Status.RUNNING) {
					// Instantly show a new tooltip when one is already visible
					if (shownTooltip != null) {
						shownTooltip.hide();
					}
					shownTooltip = tooltip;
					tooltip.show(hoveredNode, event.getScreenX() + OFFSET_X, event.getScreenY() + OFFSET_Y);
					fadeTimer.stop();
					hideTimer.stop();
				}
				else {
					tooltip.setHovered(true);
					pendingTooltip = tooltip;
					showTimer.stop();
					showTimer.playFromStart();
				}
			}
		}
	}

	private void onMouseExitedHandler() {
		if (showTimer.getStatus() == Animation.Status.RUNNING) {
			showTimer.stop();
		}
		if (shownTooltip != null) {
			fadeTimer.playFromStart();
			hideTimer.playFromStart();
		}
		hoveredNode = null;
		pendingTooltip = null;
	}

	/**
	 * Stops all timers effectively suppressing the display of {@link #pendingTooltip}, hiding {@link #shownTooltip}
	 * and setting {@link #hoveredNode}, {@link #pendingTooltip} and {@link #shownTooltip} to {@code null}.
	 */
	private void onMousePressedHandler() {
		showTimer.stop();
		hideTimer.stop();
		fadeTimer.stop();
		if (shownTooltip != null) {
			shownTooltip.hide();
		}
		hoveredNode = null;
		pendingTooltip = null;
		shownTooltip = null;
	}

	private Window windowOf(Node node) {
		Scene scene = node == null ? null : node.getScene();
		return scene == null ? null : scene.getWindow();
	}

	/**
	 * Examines the ancestors of {@code node}, and tells whether they are all visible
	 *
	 * @param node whose ancestors to examine
	 * @return {@code true} if the node is not null and all its ancestors are visible, {@code false} otherwise
	 */
	private boolean isVisibleInTree(Node node) {
		boolean visible = (node != null);
		Parent parent = node == null ? null : node.getParent();
		while (parent != null && visible) {
			visible = parent.isVisible();
			parent = parent.getParent();
		}
		return visible;
	}
}
