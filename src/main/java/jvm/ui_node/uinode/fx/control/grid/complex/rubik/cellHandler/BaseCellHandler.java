/*
 * Positions the cells and grid lines of one RubikArea; subclasses supply only the horizontal and
 * vertical offsets. layoutChildren asks for both offsets once, then walks the area's children.
 * Cells use both offsets, horizontal lines only the vertical one, and vertical lines only the
 * horizontal one; any other node is left alone. Coordinates come from the skin's layout controller
 * and spans from the grid's spanning model, and positions are set in the area's own coordinates.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler;

import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Node;

import jvm.ui_node.uinode.fx.control.grid.complex.FXComplexGrid;
import jvm.ui_node.uinode.fx.control.grid.complex.layout.ComplexGridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikArea;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;
import jvm.ui_node.uinode.fx.control.grid.components.line.HorizontalLine;
import jvm.ui_node.uinode.fx.control.grid.components.line.VerticalLine;

import ln.ui_node.control.grid.CellArea;

import org.jetbrains.annotations.NotNull;

/**
 * Base implementation of a cellHandler where overwriting the calculate offsets is all that is needed.
 */
abstract class BaseCellHandler implements CellHandler {
    /**
     * Supplies the spanning, content and selection models used while laying out cells.
     */
    private final FXComplexGrid grid;
    /**
     * Source of every row and column coordinate, size and offset read here.
     */
    private final ComplexGridLayoutController layoutController;
    /**
     * Area of this instance inside Rubik
     */
    private final RubikArea area;

    BaseCellHandler(@NotNull RubikArea area) {
        this.area = area;
        this.grid = area.getSkin().getSkinnable();
        this.layoutController = area.getSkin().getLayoutController();
    }

    @Override
    public final void layoutChildren() {
        // Computed once per pass, so all children of the area shift by the same amounts.
        double horizontalOffset = calculateHorizontalOffset();
        double verticalOffset = calculateVerticalOffset();

        for (Node child : area.getChildrenUnmodifiable()) {
            if (child instanceof FXGridCell) {
                layoutCell((FXGridCell) child, horizontalOffset, verticalOffset);
            } else if (child instanceof HorizontalLine) {
                layoutHorizontalLine((HorizontalLine) child, verticalOffset);
            } else if (child instanceof VerticalLine) {
                layoutVerticalLine((VerticalLine) child, horizontalOffset);
            }
        }
    }

    protected abstract double calculateVerticalOffset();

    protected abstract double calculateHorizontalOffset();

    /**
     * These helpers read the controller each time, so subclasses see the current offsets on every
     * layout pass.
     */
    final double centerHorizontalOffset() {
        return layoutController.getCenterHorizontalOffset();
    }

    final double rightHorizontalOffset() {
        return layoutController.getRightHorizontalOffset();
    }

    final double centerVerticalOffset() {
        return layoutController.getCenterVerticalOffset();
    }

    final double bottomVerticalOffset() {
        return layoutController.getBottomVerticalOffset();
    }

    private void layoutHorizontalLine(HorizontalLine child, double verticalOffset) {
        int row = child.getLocation().getOver();
        double width = area.getWidth();

        // The line sits at the bottom edge of row over, shifted by the vertical offset; its own
        // geometry is a zero-height segment from 0 to the area width.
        double cellEndY = layoutController.getEndOfRow(row) + verticalOffset;
        child.setStartX(0);
        child.setEndX(width);
        child.setStartY(0);
        child.setEndY(0);
        // Half the stroke, rounded down, pushes the line below the row edge: stroke 3 gives 1, and
        // stroke 1 gives 0.
        double adjustment = Math.floor(child.getStrokeWidth() / 2);
        area.layoutInArea(child, 0, cellEndY + adjustment, width, 0, 0, HPos.CENTER, VPos.CENTER);
    }

    private void layoutVerticalLine(VerticalLine child, double horizontalOffset) {
        int column = child.getLocation().getLeft();
        double height = area.getHeight();

        // Mirrors the horizontal case: the line is placed at the right edge of column left and
        // spans the full area height.
        double cellEndX = layoutController.getEndOfColumn(column) + horizontalOffset;
        child.setStartX(0);
        child.setEndX(0);
        child.setStartY(0);
        child.setEndY(height);
        double adjustment = Math.floor(child.getStrokeWidth() / 2);
        area.layoutInArea(child, cellEndX + adjustment, 0, 0, height, 0, HPos.CENTER, VPos.CENTER);
    }

    private void layoutCell(FXGridCell child, double horizontalOffset, double verticalOffset) {
        int row = child.getLocation().getRow();
        int column = child.getLocation().getColumn();

        CellArea spanning = grid.getSpanningModel().getSpanning(child.getLocation());
        // Every cell location must have a spanning area; the check only runs with assertions
        // enabled.
        assert spanning != null;
        if (!spanning.isSingleCell()) {
            double x = layoutController.getColumnX(column);
            double y = layoutController.getRowY(row);

            double endX = layoutController.getEndOfColumn(spanning.getEndCoordinateColumn());
            double endY = layoutController.getEndOfRow(spanning.getEndCoordinateRow());

            // Size runs from the first cell's start to the end of the last spanned column and row,
            // without offset: column x 100 and end 250 give width 150; only the position is
            // shifted.
            double width = endX - x;
            double height = endY - y;

            double cellX = layoutController.getColumnX(column) + horizontalOffset;
            double cellY = layoutController.getRowY(row) + verticalOffset;

            area.layoutInArea(child, cellX, cellY, width, height, 0, HPos.CENTER, VPos.CENTER);
        } else {
            // Single cells take one column width and one row height, but only when the content
            // model reports the location as inside.
            if (grid.getContentModel().isInside(child.getLocation())) {
                double width = layoutController.getColumnWidth(column);
                double height = layoutController.getRowHeight(row);

                double cellX = layoutController.getColumnX(column) + horizontalOffset;
                double cellY = layoutController.getRowY(row) + verticalOffset;

                area.layoutInArea(child, cellX, cellY, width, height, 0, HPos.CENTER, VPos.CENTER);
            } else {
                // cells outside the content are not laid out; the selection is cleared instead
                grid.getSelectionManager().requestClearSelection(false);
            }
        }
    }


}
