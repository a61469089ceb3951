/*
 * A visibility-chain link that shows the toolbox while the mouse is over its owner node. Between
 * bind and unbind, enter and exit events on the owner set and clear a private boolean flag, whose
 * change listener calls recalculateVisibility. While the flag is true the link requests a fade-in,
 * time-limited when showTime is LIMITED; otherwise it defers to the rest of the chain.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.other.Bool;
import ln.ui_node.control.toolbox.AbstractVisibilityChain;
import ln.ui_node.control.toolbox.ToolboxManager;

import org.jetbrains.annotations.NotNull;

class HoverVisibilityChain extends AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> {

	private Node owner;
	private ToolboxManager.ShowTime showTime;
	/**
	 * Starts false, so the link defers to the next one until the first MOUSE_ENTERED event on the
	 * owner.
	 */
	private final W_ObservableBoolean visibleFlag = W_ObservableBoolean.of(false);

	private final EventHandler<MouseEvent> mouseEnteredHandler;
	private final EventHandler<MouseEvent> mouseExitedHandler;

	private final ValueChangeListener<Bool> visibilityListener = (value, oldValue, newValue) -> {
		recalculateVisibility();
	};

	HoverVisibilityChain(@NotNull String debugDescription, @NotNull Node owner, ToolboxManager.ShowTime showTime, FXToolboxManager toolboxManager, FXManagedToolbox toolbox, AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> nextChain)
	{
		super(debugDescription, toolboxManager, toolbox, nextChain);
		this.owner = owner;
		this.showTime = showTime;
		mouseEnteredHandler = event -> {
			visibleFlag.set(true);
		};
		mouseExitedHandler = event -> {
			visibleFlag.set(false);
		};
	}

	@Override
	public void bind()
	{
		super.bind();
		// The flag listener is attached before the mouse handlers, so even the first enter event
		// reaches recalculateVisibility.
		visibleFlag.addChangeListener(visibilityListener);
		owner.addEventHandler(MouseEvent.MOUSE_ENTERED, mouseEnteredHandler);
		owner.addEventHandler(MouseEvent.MOUSE_EXITED, mouseExitedHandler);
	}

	@Override
	public void unbind()
	{
		super.unbind();
		owner.removeEventHandler(MouseEvent.MOUSE_ENTERED, mouseEnteredHandler);
		owner.removeEventHandler(MouseEvent.MOUSE_EXITED, mouseExitedHandler);
		visibleFlag.removeChangeListener(visibilityListener);
	}

	@NotNull
	@Override
	public ToolboxManager.VisibleRequest calculateVisibility()
	{
		if (visibleFlag.isTrue())
		{
			// Example: showTime LIMITED gives FADE_IN_VISIBLE_TIME_LIMITED; any other value,
			// including null, gives FADE_IN_VISIBLE.
			return logDebugMode(showTime == ToolboxManager.ShowTime.LIMITED ? ToolboxManager.VisibleRequest.FADE_IN_VISIBLE_TIME_LIMITED: ToolboxManager.VisibleRequest.FADE_IN_VISIBLE);
		}
		else
		{
			return calculateNextVisibility();
		}
	}

	@Override
	public String toString()
	{
		return getDebugDescription()
				+
				"[visible=" + visibleFlag.isTrue()
				+
				"]";
	}
}
