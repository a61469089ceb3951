package jvm.ui_node.uinode.fx.control.grid.components.cell;

import javafx.scene.Node;

import jvm.ui_node.fx.widgets.base.LNSkin;

import ln.ui_data.Alignment;
import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;

import org.jetbrains.annotations.NotNull;

/**
 * Skin of a grid cell: places the cell's content node in the cell by the cell's alignment. The content fills the cell
 * as far as its maximum size allows.
 */
final class GridCellSkin extends LNSkin<FXGridCell> {

	GridCellSkin(@NotNull FXGridCell cell) {
		super(cell);
	}

	@Override
	protected void layoutChildren(double x, double y, double w, double h) {
		Node content = getSkinnable().getCellContentNode();
		if (content == null) {
			return;
		}
		double width = content.isResizable() ? Math.max(Math.min(w, content.maxWidth(-1)), Math.min(w, content.minWidth(-1))) : content.prefWidth(-1);
		double height = content.isResizable() ? Math.max(Math.min(h, content.maxHeight(width)), Math.min(h, content.minHeight(width))) : content.prefHeight(width);
		Alignment alignment = getSkinnable().getAlignment();
		HorizontalAlignment horizontal = alignment.getHorizontalAlignment();
		VerticalAlignment vertical = alignment.getVerticalAlignment();
		double left = switch (horizontal) {
			case LEFT -> x;
			case CENTER -> x + (w - width) / 2;
			case RIGHT -> x + w - width;
		};
		double top = switch (vertical) {
			case TOP -> y;
			case BOTTOM -> y + h - height;
			default -> y + (h - height) / 2;
		};
		content.resizeRelocate(snapSize(left), snapSize(top), snapSize(width), snapSize(height));
	}
}
