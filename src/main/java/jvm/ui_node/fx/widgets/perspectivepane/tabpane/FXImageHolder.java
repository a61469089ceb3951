/*
 * Provides the JavaFX image side of a drag. Each holder keeps the component snapshot given at
 * construction and a calculated image, which is null until setCalculatedImage is called. One
 * static SnapImageCreator is shared by all holders. It draws two overlapping rounded rectangles in
 * the overlay colour and snapshots the group with a transparent fill.
 */
package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import javafx.scene.Group;
import javafx.scene.image.Image;
import javafx.scene.shape.Rectangle;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.ui_data.Color;
import ln.ui_node.perspective_pane.dnd.ImageHolder;
import ln.ui_node.perspective_pane.dnd.behavior.SnapImageCreator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXImageHolder implements ImageHolder<Image>
{
	private final Image componentSnapshot;
	private Image calculatedImage;
	/**
	 * Stateless, so a single instance serves every holder.
	 */
	private static final SnapImageCreator<Image> snapImageCreator = new SnapImageCreator<Image>()
	{
		@NotNull
		@Override
		public Image createImage(double width, double itemHeaderHeight, double height, double borderWidth, @NotNull Color overlayBackgroundColor)
		{
			final int arc = 7;

			Group snapshot = new Group();

			// The top rectangle is taller by the arc radius and starts at y 0, while the bottom
			// starts at y borderWidth. Example: with border 3 and header height 20, the top spans
			// y 0..10 and the bottom spans y 3..20. The bottom is added last and is drawn over the
			// overlap.
			Rectangle top = createRoundedRectangle(0, 0, height, borderWidth + arc, arc, overlayBackgroundColor);
			Rectangle bottom = createRoundedRectangle(0, borderWidth, width, itemHeaderHeight - borderWidth, arc, overlayBackgroundColor);
			snapshot.getChildren().addAll(top, bottom);

			// The group is not in a scene; JavaFX can still snapshot it.
			return DnDUtil.createSnapshot(snapshot);
		}
	};

	FXImageHolder(@NotNull Image componentSnapshot)
	{
		this.componentSnapshot = componentSnapshot;
	}
	@Override
	public void setCalculatedImage(@Nullable Image calculatedPopupSnapshot)
	{
		this.calculatedImage = calculatedPopupSnapshot;
	}
	@Nullable
	@Override
	public Image getCalculatedImage()
	{
		return calculatedImage;
	}
	@NotNull
	@Override
	public Image getComponentSnapshot()
	{
		return componentSnapshot;
	}

	@NotNull
	@Override
	public SnapImageCreator<Image> getSnapImageCreator()
	{
		return snapImageCreator;
	}

	@NotNull
	private static Rectangle createRoundedRectangle(double top, double left, double width, double height, int arc, Color fill)
	{
		// The first two arguments become the Rectangle's x and y.
		Rectangle r = new Rectangle(top, left, width, height);
		r.setArcHeight(arc);
		r.setArcWidth(arc);
		r.setFill(FXTransformFacade.toFXColor(fill));
		return r;
	}
}
