/*
 * A visibility-chain link that hides the toolbox with a fade-out whenever the manager reports it
 * as a one-child primary toolbox, and otherwise hands the decision on through
 * calculateNextVisibility.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import ln.ui_node.control.toolbox.AbstractVisibilityChain;
import ln.ui_node.control.toolbox.ToolboxManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ChildToolboxVisibilityChain extends AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> {

	ChildToolboxVisibilityChain(@NotNull String debugDescription, @NotNull FXToolboxManager toolboxManager, @NotNull FXManagedToolbox toolbox, @Nullable AbstractVisibilityChain<FXToolboxManager, FXManagedToolbox> nextChain)
	{
		super(debugDescription, toolboxManager, toolbox, nextChain);
	}



	@NotNull
	@Override
	public ToolboxManager.VisibleRequest calculateVisibility()
	{
		// The block check is asked of the manager on every call rather than cached, so toString
		// reports the same state this method acts on.
		if (getManager().isOneChildPrimaryToolbox(getToolbox()))
		{
			return logDebugMode(ToolboxManager.VisibleRequest.FADE_OUT_NOT_VISIBLE);
		}
		else
		{
			return super.calculateNextVisibility();
		}
	}

	@Override
	public String toString()
	{
		return getDebugDescription()
				+
				"[block=" + getManager().isOneChildPrimaryToolbox(getToolbox())
				+
				 "]";
	}
}
