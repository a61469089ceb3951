/*
 * Computes scene-space bounds of the parts of a perspective tab pane for drag and drop, starting
 * from the node passed to updateNode. Passing a different node resets the cached areas. It then
 * walks from that node up through its parents, recording the bounds of each known container type
 * it meets. Dragged-component bounds and the original tab pane bounds are set by callers and are
 * never reset by recalculation. updateDraggedComponentStartCoords keeps the stored width and
 * height, so setDraggedComponentBounds must have been called first.
 */
package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import jvm.ui_node.fx.widgets.perspective.FXPerspectivePane;

import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_data.geom.Bounds;
import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.behavior.BoundsHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXBoundsHandler implements BoundsHandler<Region>
{
	/**
	 * Area bounds start as Bounds.NIL, and isNIL() checks during the walk treat that as "not found
	 * yet".
	 */
	private Bounds perspectivePaneBounds = Bounds.NIL;
	private Bounds perspectiveTabPaneBounds = Bounds.NIL;
	private Bounds headerAreaBounds = Bounds.NIL;
	private Bounds tabAreaBounds = Bounds.NIL;
	private Bounds contentAreaBounds = Bounds.NIL;
	private Bounds draggedComponentBounds;
	private Bounds originalPerspectiveTabPaneBounds;
	private Region node;

	FXBoundsHandler()
	{
	}

	@NotNull
	@Override
	public Bounds getOriginalPerspectiveTabPaneBounds()
	{
		return originalPerspectiveTabPaneBounds;
	}
	@Override
	public void setOriginalPerspectiveTabPaneBounds(@NotNull Bounds originalPerspectiveTabPaneBounds)
	{
		this.originalPerspectiveTabPaneBounds = originalPerspectiveTabPaneBounds;
	}

	@Override
	public void setDraggedComponentBounds(@NotNull Bounds draggedComponentBounds)
	{
		this.draggedComponentBounds = draggedComponentBounds;
	}

	@Override
	public void updateDraggedComponentStartCoords(@NotNull Point draggedComponentStartPoint)
	{
		// Moves only the origin. With stored bounds (0,0,120,30) and start point (40,60), the
		// result is (40,60,120,30).
		this.draggedComponentBounds = Bounds.valueOf(draggedComponentStartPoint.x, draggedComponentStartPoint.y, draggedComponentBounds.width, draggedComponentBounds.height);
	}

	@Override
	public void updateNode(@NotNull Region node)
	{
		// Recalculates only when the node changes, so repeated calls with the same node keep the
		// cached bounds.
		if (!EqualsAndHashCodeUtil.equals(node, this.node))
		{
			this.node = node;
			recalculate();
		}
	}
	@NotNull
	@Override
	public Region getNode()
	{
		return node;
	}

	@NotNull
	@Override
	public Bounds getPerspectivePaneBounds()
	{
		return perspectivePaneBounds;
	}
	@NotNull
	@Override
	public Bounds getPerspectiveTabPaneBounds()
	{
		return perspectiveTabPaneBounds;
	}
	@NotNull
	@Override
	public Bounds getHeaderAreaBounds()
	{
		return headerAreaBounds;
	}
	@NotNull
	@Override
	public Bounds getTabAreaBounds()
	{
		return tabAreaBounds;
	}
	@NotNull
	@Override
	public Bounds getContentAreaBounds()
	{
		return contentAreaBounds;
	}
	@NotNull
	@Override
	public Bounds getDraggedComponentBounds()
	{
		return draggedComponentBounds;
	}

	private void recalculate()
	{
		// Clears all area bounds first so nothing carries over from the previous node.
		if (this.node != null) {
			resetBounds();
			computeHierarchyBounds();
			computeTabAreaBounds();
		}
	}

	private void computeHierarchyBounds()
	{
		FXPerspectiveTabPane tabPane = null;
		// The walk goes from the innermost node outward. An area found lower in the tree is kept,
		// because the tab pane branch fills header and content only while they are still NIL. A
		// later tab pane or perspective pane ancestor overwrites the pane bounds.
		for (Node node = this.node; node != null; node = node.getParent())
		{
			if (node instanceof FXPerspectivePane)
			{
				perspectivePaneBounds = DnDUtil.getSceneBounds(node);
			}
			else if (node instanceof FXPerspectiveTabPane)
			{
				tabPane = ((FXPerspectiveTabPane) node);
				perspectiveTabPaneBounds = DnDUtil.getSceneBounds(node);
				// header wanted and identified?
				if (headerAreaBounds.isNIL() && ((FXPerspectiveTabPane) node).getChildren().size() > 1)
				{
					PerspectiveTabHeaderArea perspectiveTabHeaderArea = (PerspectiveTabHeaderArea) ((FXPerspectiveTabPane) node).getChildren().get(1);
					headerAreaBounds = DnDUtil.getSceneBounds(perspectiveTabHeaderArea);
					PerspectiveTabArea tabHeader = findTabHeader(perspectiveTabHeaderArea);
					if (tabHeader != null)
						tabAreaBounds = computeTabBounds(tabHeader);
				}
				if (contentAreaBounds.isNIL() && !((FXPerspectiveTabPane) node).getChildren().isEmpty())
				{
					contentAreaBounds = DnDUtil.getSceneBounds(((FXPerspectiveTabPane) node).getChildren().get(0));
				}
			}
			else if (node instanceof PerspectiveTabHeaderArea)
			{
				headerAreaBounds = DnDUtil.getSceneBounds(node);
				PerspectiveTabArea tabHeader = findTabHeader((PerspectiveTabHeaderArea)node);
				if (tabHeader != null)
					tabAreaBounds = computeTabBounds(tabHeader);
			}
			else if (node instanceof PerspectiveTabArea)
			{
				tabAreaBounds = computeTabBounds((PerspectiveTabArea)node);
			}
			else if (node instanceof PerspectiveContentArea)
			{
			   contentAreaBounds = DnDUtil.getSceneBounds(node);
			}

		}
		// Once a tab pane and a header are known, the content area is rebuilt below the header
		// inside the pane's padding. With pane y=100, height=400, top and bottom padding 5 and
		// header height 30, the result is y=135 and height=360, with x and width taken from the
		// header.
		if (!perspectiveTabPaneBounds.isNIL() && !headerAreaBounds.isNIL() && tabPane != null)
		{
			Insets padding = tabPane.getPadding();
			contentAreaBounds = Bounds.valueOf(headerAreaBounds.x,
											   perspectiveTabPaneBounds.y + padding.getTop() + headerAreaBounds.height,
					headerAreaBounds.width,
					perspectiveTabPaneBounds.height - padding.getTop() - headerAreaBounds.height - padding.getBottom());
		}
	}

	@NotNull
	private Bounds computeTabBounds(@NotNull PerspectiveTabArea tabHeader)
	{
		javafx.geometry.Bounds boundsInParent = tabHeader.getBoundsInParent();
		// The tab area's parent must be a PerspectiveTabHeaderArea. Its scene origin plus the tab
		// area's boundsInParent offset gives the tab area's scene position.
		Bounds parentBounds = DnDUtil.getSceneBounds(tabHeader.getParent());
		PerspectiveTabHeaderArea headerArea = ((PerspectiveTabHeaderArea) tabHeader.getParent());
		double spacing = 2;
		double availableSpace = DnDUtil.getSceneBounds(headerArea).width;
		// Width is the header width minus each visible non-tab child's width plus a 2px gap, with
		// one gap added back. Header 500 with one visible 40-wide child gives 500 - 42 + 2 = 460.
		for (Node child : headerArea.getChildren())
		{
			if (!(child instanceof PerspectiveTabArea) && child.isVisible())
			{
				availableSpace -= (DnDUtil.getSceneBounds(child).width + spacing);
			}
		}
		return  Bounds.valueOf(parentBounds.x + boundsInParent.getMinX(),
								   parentBounds.y + boundsInParent.getMinY(),
								   availableSpace + spacing,
								   boundsInParent.getHeight());
	}

	@Nullable
	private PerspectiveTabArea findTabHeader(@NotNull PerspectiveTabHeaderArea perspectiveTabHeaderArea)
	{
        // Returns the first PerspectiveTabArea child, or null when the header has none, in which
        // case callers leave tabAreaBounds unchanged.
        for (Node child : perspectiveTabHeaderArea.getChildren())
		{
			if (child instanceof PerspectiveTabArea)
				return (PerspectiveTabArea) child;
		}
		return null;
	}

    private void computeTabAreaBounds()
	{
	}

	private void resetBounds()
	{
		perspectivePaneBounds = Bounds.NIL;
		perspectiveTabPaneBounds = Bounds.NIL;
		headerAreaBounds = Bounds.NIL;
		tabAreaBounds = Bounds.NIL;
		contentAreaBounds = Bounds.NIL;
	}
}
