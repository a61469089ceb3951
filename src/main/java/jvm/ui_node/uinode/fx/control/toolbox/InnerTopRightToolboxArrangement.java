/*
 * Places the toolbox inside the window's top-right corner: the screen position is shifted left
 * from the right edge by the flow pane's preferred width, while the anchor sits on the right edge
 * itself.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import ln.ui_data.RoundingMethods;
import ln.ui_data.geom.Bounds;

import org.jetbrains.annotations.NotNull;

public class InnerTopRightToolboxArrangement implements FXToolboxArrangement {

	private FXToolbox toolbox;

	@Override
	public void setFXToolbox(@NotNull FXToolbox toolbox)
	{
		this.toolbox = toolbox;
	}

	@Override
	public int calculateScreenYPosition(@NotNull Bounds windowBounds)
	{
		return windowBounds.y;
	}

	@Override
	public int calculateScreenXPosition(@NotNull Bounds windowBounds)
	{
		// Needs setFXToolbox to have been called first, else toolbox is null. Example: x 100,
		// width 800, preferred width 120 gives 780.
		return windowBounds.x + windowBounds.width - RoundingMethods.roundDown(toolbox.getFlowPane().prefWidth(-1d));
	}

	@Override
	public int calculateAnchorYPosition(@NotNull Bounds windowBounds)
	{
		return windowBounds.y;
	}

	@Override
	public int calculateAnchorXPosition(@NotNull Bounds windowBounds)
	{
		return windowBounds.x + windowBounds.width;
	}

}
