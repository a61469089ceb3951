/*
 * Places the toolbox just outside the window's right edge, aligned with its top, using the same
 * point for screen position and anchor; no toolbox is needed, so setFXToolbox ignores its
 * argument.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import ln.ui_data.geom.Bounds;

import org.jetbrains.annotations.NotNull;

public class OuterRightToolboxArrangement implements FXToolboxArrangement {


	@Override
	public void setFXToolbox(@NotNull FXToolbox toolbox)
	{

	}

	@Override
	public int calculateScreenYPosition(@NotNull Bounds windowBounds)
	{
		return windowBounds.y;
	}

	@Override
	public int calculateScreenXPosition(@NotNull Bounds windowBounds)
	{
		// Example: x 100, width 800 gives 900, the first column right of the window.
		return windowBounds.x + windowBounds.width;
	}

	@Override
	public int calculateAnchorYPosition(@NotNull Bounds windowBounds)
	{
		return calculateScreenYPosition(windowBounds);
	}

	@Override
	public int calculateAnchorXPosition(@NotNull Bounds windowBounds)
	{
		return calculateScreenXPosition(windowBounds);
	}
}
