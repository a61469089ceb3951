/*
 * A visibility-chain link that hides the toolbox at once while its flow pane has no children, and
 * otherwise defers to the rest of the chain. Between bind and unbind it listens to the children
 * list, so any add or remove triggers recalculateVisibility.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;

import ln.ui_node.control.toolbox.AbstractVisibilityChain;
import ln.ui_node.control.toolbox.ToolboxManager;

import org.jetbrains.annotations.NotNull;

class FlowPaneVisibilityChain extends AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> {

	private final ObservableList<Node> flowPaneChildren;

	private final ListChangeListener<? super Node> childrenListener = change -> {
		recalculateVisibility();
	};

	FlowPaneVisibilityChain(@NotNull String debugDescription, FXToolboxManager toolboxManager, FXManagedToolbox toolbox, AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> nextChain)
	{
		super(debugDescription, toolboxManager, toolbox, nextChain);
		// The list reference is taken once here, so bind and unbind add and remove the listener on
		// the same list object.
		flowPaneChildren = toolbox.getFlowPane().getChildren();
	}

	@Override
	public void bind()
	{
		super.bind();
		flowPaneChildren.addListener(childrenListener);
	}

	@Override
	public void unbind()
	{
		super.unbind();
		flowPaneChildren.removeListener(childrenListener);
	}

	@NotNull
	@Override
	public ToolboxManager.VisibleRequest calculateVisibility()
	{
		if (flowPaneChildren.isEmpty())
		{
			// An empty pane yields IMMEDIATELY_NOT_VISIBLE, skipping any fade, and no later link
			// in the chain is consulted.
			return logDebugMode(ToolboxManager.VisibleRequest.IMMEDIATELY_NOT_VISIBLE);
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
				"[block=" + flowPaneChildren.isEmpty()
				+
				"]";
	}
}
