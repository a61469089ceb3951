/*
 * Lays out a grid with frozen rows on top and bottom and frozen columns on left and right,
 * arranged around a scrolling center. layoutCells turns the scroll model's values into pixel
 * offsets and stores them in the layout cache. It then finds which center rows and columns, and
 * which separator lines between them, intersect the viewport, and pushes those intervals into the
 * RubikView for each scroller. The placement pass reads the intervals back from the RubikView and,
 * for nine regions, builds one cell node per spanning area along with the separator lines. The
 * steps must run in this order, because each one reads what the previous one stored.
 */
package jvm.ui_node.uinode.fx.control.grid.complex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.geometry.Insets;

import jvm.ui_node.uinode.fx.control.grid.GridUtil;
import jvm.ui_node.uinode.fx.control.grid.complex.layout.ComplexGridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikView;
import jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler.RubikPos;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;
import jvm.ui_node.uinode.fx.control.grid.components.line.HorizontalLine;
import jvm.ui_node.uinode.fx.control.grid.components.line.VerticalLine;

import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.Interval;
import ln.ui_node.control.grid.RowPair;

import org.jetbrains.annotations.NotNull;

/**
 * Renderer that asks every single (value-)cell of a FXComplexGrid
 * how to display itself.
 * The cells will be added into the <code>Rubik</code>,
 * which hanldes the correct position of the scrolling of the grid.
 */
class ComplexGridRenderer {

    private static final boolean DEBUG = false;

    private final FXComplexGrid grid;
    private final FXComplexGridSkin skin;

    /**
     * Supplies absolute row Y and column X positions, row heights and column widths, the thickness
     * of the line between two rows or columns, and the preferred center size used for scrolling.
     */
    private final ComplexGridLayoutController layoutController;

    /**
     * Layout cache shared with the skin. It holds the frozen heights and widths, the row and
     * column intervals of each area, and the scroll offsets this renderer writes.
     */
    private final ComplexGridLayoutCache gridCache;

    private final RubikView rubikView;

    /**
     * The layout controller and cache are read from the skin once here, so the renderer keeps
     * using those instances for its whole life.
     */
    ComplexGridRenderer(FXComplexGrid grid, FXComplexGridSkin skin, RubikView rubikView) {
        this.grid = grid;
        this.skin = skin;

        this.layoutController = skin.getLayoutController();
        this.gridCache = skin.getGridCache();
        this.rubikView = rubikView;
    }

    /**
     * Main method to call to set all cells into the main content pane
     * of this renderer.
     */
    void layoutCells() {
        // With no rows or no columns nothing is computed or added, and the RubikView keeps
        // whatever it held before.
        if (grid.getContentModel().getRowCount() == 0 ||  grid.getContentModel().getColumnCount() == 0) {
            return;
        }

        double frozenVerticalHeight = gridCache.getTopHeight() + gridCache.getBottomHeight();
        double frozenHorizontalWidth = gridCache.getLeftWidth() + gridCache.getRightWidth();

        Insets padding = grid.getPadding();
        double paddingVertical = padding.getTop() + padding.getBottom();
        double paddingHorizontal = padding.getLeft() + padding.getRight();
        // The center gets what is left after the frozen strips and the padding. For example, a
        // width of 500 minus frozen left 80 and right 40 minus padding 10+10 leaves 360. The value
        // is clamped at zero when the frozen parts and padding exceed the grid.
        double availableWidth = Math.max(0.0, grid.getWidth() - frozenHorizontalWidth - paddingHorizontal);
        double availableHeight = Math.max(0.0, grid.getHeight() - frozenVerticalHeight - paddingVertical);

        // Offsets must be stored in the cache before the visibility passes, which read them back
        // on the next lines.
        updateScrollOffsets(availableHeight, availableWidth);

        double currentXScroll = gridCache.getXScrollOffset();
        updateVisibleRows(gridCache.getYScrollOffset(), availableHeight);
        updateVisibleColumns(currentXScroll, availableWidth);

        placeAllCells();
    }

    /**
     * Finds the single contiguous run of center rows that intersect the viewport from yOffset to
     * yOffset+visibleHeight, in coordinates relative to the top of the center. It also finds the
     * row separator lines inside that window, then hands both to the vertical scrollers.
     */
    private void updateVisibleRows(double yOffset, double visibleHeight) {
        List<RowPair> visibleRowPairs = new ArrayList<>();
        // Returns -1 when no center row can be relevant, which leads to an empty interval below.
        int firstRow = GridUtil.binarySearchForFirstRelevantRow(
                gridCache.getRowsInCenter(), layoutController, yOffset, visibleHeight, gridCache.getTopHeight());

        Interval visibleRows;
        if (firstRow != -1) {
            int firstVisibleRow = -1;
            int lastVisibleRow = -1;
            double topHeight = gridCache.getTopHeight();

            int prevRow = -1;
            for (int row = firstRow; row <= gridCache.getRowsInCenter().getEnd(); row++) {
                // The first row of the scan has no predecessor, so no line above it is recorded.
                // Each later row records the line between it and the row before it.
                if (prevRow != -1) {
                    RowPair rowPair = new RowPair(prevRow, row);
                    double heightOfRowPair = layoutController.getHeightOfLineBetweenLines(rowPair);
                    // The line sits directly above the row, and getRowY is absolute, so the frozen
                    // top height is subtracted as well. For example, top height 30, row Y 230 and
                    // line height 2 give lineY = 230 - 2 - 30 = 198.
                    double lineY = layoutController.getRowY(row) - heightOfRowPair - gridCache.getTopHeight();
                    if (GridUtil.isPartialVerticalVisible(yOffset, visibleHeight, lineY, heightOfRowPair)
                            .isPartialVisible()) {
                        visibleRowPairs.add(rowPair);
                    }
                }

                prevRow = row;

                // Row top made relative to the center, so it is comparable with yOffset.
                double rowY = layoutController.getRowY(row) - topHeight;
                double rowHeight = layoutController.getRowHeight(row);

                // Visibility is tested separately from the line check above, so a line can be
                // recorded even though its following row is not visible.
                if (GridUtil.isPartialVerticalVisible(yOffset, visibleHeight, rowY, rowHeight).isPartialVisible()) {
                    if (firstVisibleRow == -1) {
                        firstVisibleRow = lastVisibleRow = row;
                    } else {
                        lastVisibleRow = row;
                    }
                } else if (firstVisibleRow != -1) {
                    break;
                }
            }

            // Interval.EMPTY stands for "nothing visible" when the scan found no row inside the
            // viewport.
            visibleRows = (firstVisibleRow == -1) ? Interval.EMPTY : new Interval(firstVisibleRow, lastVisibleRow);
        } else {
            visibleRows = Interval.EMPTY;
        }
        // The left and right frozen column strips receive the same rows and pairs as the center,
        // so they scroll vertically in step with it. They are only updated when those strips have
        // columns.
        if (gridCache.getFrozenColumnsOnLeft().hasContent()) {
            rubikView.setVisibleNodesToVerticalScroller(RubikPos.LEFT, visibleRows, visibleRowPairs);
        }

        rubikView.setVisibleNodesToVerticalScroller(RubikPos.CENTER, visibleRows, visibleRowPairs);

        if (gridCache.getFrozenColumnsOnRight().hasContent()) {
            rubikView.setVisibleNodesToVerticalScroller(RubikPos.RIGHT, visibleRows, visibleRowPairs);
        }
    }

    /**
     * Mirrors updateVisibleRows for columns. Offsets are relative to the left frozen width, and
     * the results go to the top, center and bottom horizontal scrollers.
     */
    private void updateVisibleColumns(double xOffset, double visibleWidth) {
        List<ColumnPair> visibleColumnPairs = new ArrayList<>();
        int firstColumn = GridUtil.binarySearchForFirstRelevantColumn(
                gridCache.getColumnsInCenter(), layoutController, xOffset, visibleWidth, gridCache.getLeftWidth());

        Interval visibleColumns;
        if (firstColumn != -1) {

            int firstVisibleColumn = -1;
            int lastVisibleColumn = -1;

            int prevColumn = -1;
            for (int column = firstColumn; column <= gridCache.getColumnsInCenter().getEnd(); column++) {

                if (prevColumn != -1) {
                    ColumnPair columnPair = new ColumnPair(prevColumn, column);
                    double widthOfColumnPair = layoutController.getWidthOfLineBetweenLines(columnPair);
                    // The separator lies just left of the column. For example, left width 80,
                    // column X 400 and line width 1 give lineX = 400 - 1 - 80 = 319.
                    double lineX = layoutController.getColumnX(column) - widthOfColumnPair - gridCache.getLeftWidth();
                    if (GridUtil.isPartialHorizontalVisible(xOffset, visibleWidth, lineX, widthOfColumnPair)
                            .isPartialVisible()) {
                        visibleColumnPairs.add(columnPair);
                    }
                }

                prevColumn = column;

                double columnX = layoutController.getColumnX(column) - gridCache.getLeftWidth();
                double columnWidth = layoutController.getColumnWidth(column);

                if (GridUtil.isPartialHorizontalVisible(xOffset, visibleWidth, columnX, columnWidth).isPartialVisible()) {
                    if (firstVisibleColumn == -1) {
                        firstVisibleColumn = lastVisibleColumn = column;
                    } else {
                        lastVisibleColumn = column;
                    }
                } else if (firstVisibleColumn != -1) {
                    break;
                }
            }

            visibleColumns = (firstVisibleColumn == -1) ? Interval.EMPTY : new Interval(firstVisibleColumn, lastVisibleColumn);
        } else {
            visibleColumns = Interval.EMPTY;
        }
        // The top and bottom frozen row strips share the center's visible columns, so they scroll
        // horizontally with it. They are only updated when they contain rows.
        if (gridCache.getFrozenRowsOnTop().hasContent()) {
            rubikView.setVisibleNodesToAllHorizontalScroller(RubikPos.TOP, visibleColumns, visibleColumnPairs);
        }

        rubikView.setVisibleNodesToAllHorizontalScroller(RubikPos.CENTER, visibleColumns, visibleColumnPairs);

        if (gridCache.getFrozenRowsOnBottom().hasContent()) {
            rubikView.setVisibleNodesToAllHorizontalScroller(RubikPos.BOTTOM, visibleColumns, visibleColumnPairs);
        }
    }

    /**
     * The scroll model values are scaled by the overflow, meaning content size minus viewport
     * size. For example, vScroll 0.5 with a preferred center height of 1000 and 400 visible gives
     * 0.5 * 600 = 300. At 1.0 the viewport ends exactly at the content end. When the content fits,
     * the overflow is clamped to 0 and the offset stays 0 whatever the scroll value.
     */
    private void updateScrollOffsets(double visibleHeight, double visibleWidth) {
        double vScroll =  grid.getScrollModel().getVerticalScroll();
        double maxSumOfRowHeight = layoutController.getPrefCenterHeight();

        gridCache.setYScrollOffset(vScroll * Math.max(0, maxSumOfRowHeight - visibleHeight));

        double hScroll =  grid.getScrollModel().getHorizontalScroll();
        double maxSumOfColumnWidth = layoutController.getPrefCenterWidth();

        gridCache.setXScrollOffset(hScroll * Math.max(0, maxSumOfColumnWidth - visibleWidth));
    }

    /**
     * Start positioning cells and lines in the scrollerPane.
     * This is done by the overlap of different areas.
     */
    private void placeAllCells() {
        // Regions are placed left, center, then right. Each region reads the visible intervals and
        // pairs that the update passes stored in the RubikView, so it must not run before
        // layoutCells has updated them.
        placeTopLeftCells();
        placeLeftCells();
        placeBottomLeftCells();

        placeTopCells();
        placeCenterCells();
        placeBottomCells();

        placeTopRightCells();
        placeRightCells();
        placeBottomRightCells();
    }

    private void placeTopCells() {
        addHorizontalScrollerLines(RubikPos.TOP);
        // Frozen top rows are always drawn in full, while their columns follow the horizontal
        // scroll.
        addCellsInArea(RubikPos.TOP, gridCache.getFrozenRowsOnTop(), rubikView.getVisibleColumnsOf(RubikPos.TOP));

        //draw line between frozen_top and center
        int lineStartIndex = gridCache.getFrozenRowsOnTop().getEnd();
        // The line below the last frozen top row joins it to the next row. The end index is -1, so
        // no line is drawn, when that next row would be past the row count.
        int lineEndIndex = (lineStartIndex + 1 < rowCount()) ? (lineStartIndex + 1) : -1;
        addRowPairLine(RubikPos.TOP, lineStartIndex, lineEndIndex);
    }

    private void placeCenterCells() {
        // The center is the only region that draws visible separators in both directions.
        addVerticalScrollerLines(RubikPos.CENTER);
        addHorizontalScrollerLines(RubikPos.CENTER);
        addCellsInArea(RubikPos.CENTER, rubikView.getVisibleRowsOf(RubikPos.CENTER), rubikView.getVisibleColumnsOf(RubikPos.CENTER));
    }

    private void placeBottomCells() {
        addHorizontalScrollerLines(RubikPos.BOTTOM);
        // When the cache reports vertically connected frozen areas, no separator is drawn between
        // the last center row and the first frozen bottom row.
        if (!gridCache.hasVerticalConnectedFrozenAreas()) {
            //draw the line between center and frozen_bottom
            int lineStartIndex = gridCache.getRowsInCenter().getEnd();
            int lineEndIndex = gridCache.getFrozenRowsOnBottom().getStart();
            addRowPairLine(RubikPos.BOTTOM, lineStartIndex, lineEndIndex);
        }
        addCellsInArea(RubikPos.BOTTOM, gridCache.getFrozenRowsOnBottom(), rubikView.getVisibleColumnsOf(RubikPos.BOTTOM));
    }

    private void placeTopLeftCells() {
        // A corner uses frozen intervals in both directions, so its cells never scroll. It only
        // adds the separators toward the center.
        addCellsInArea(RubikPos.TOP_LEFT, gridCache.getFrozenRowsOnTop(), gridCache.getFrozenColumnsOnLeft());

        //draw line between frozen_top and center
        int lineStartIndex = gridCache.getFrozenRowsOnTop().getEnd();
        int lineEndIndex = (lineStartIndex + 1 < rowCount()) ? (lineStartIndex + 1) : -1;
        addRowPairLine(RubikPos.TOP_LEFT, lineStartIndex, lineEndIndex);

        // draw line between frozen_left and center
        lineStartIndex = gridCache.getFrozenColumnsOnLeft().getEnd();
        lineEndIndex = gridCache.getColumnsInCenter().getStart();
        addColumnPairLine(RubikPos.TOP_LEFT, lineStartIndex, lineEndIndex);
    }

    private void placeLeftCells() {
        addVerticalScrollerLines(RubikPos.LEFT);
        // Rows follow the vertical scroll, taken from what updateVisibleRows gave the LEFT
        // scroller, while the frozen left columns stay fixed.
        addCellsInArea(RubikPos.LEFT, rubikView.getVisibleRowsOf(RubikPos.LEFT), gridCache.getFrozenColumnsOnLeft());

        int lineStartIndex = gridCache.getFrozenColumnsOnLeft().getEnd();
        int lineEndIndex = gridCache.getColumnsInCenter().getStart();
        addColumnPairLine(RubikPos.LEFT, lineStartIndex, lineEndIndex);
    }


    private void placeBottomLeftCells() {
        // The same vertical-connection check as placeBottomCells, so the bottom separator is drawn
        // or skipped in all three bottom regions alike.
        if (!gridCache.hasVerticalConnectedFrozenAreas()) {
            //draw the line between center and frozen_bottom
            int lineStartIndex = gridCache.getRowsInCenter().getEnd();
            int lineEndIndex = gridCache.getFrozenRowsOnBottom().getStart();
            addRowPairLine(RubikPos.BOTTOM_LEFT, lineStartIndex, lineEndIndex);
        }
        addCellsInArea(RubikPos.BOTTOM_LEFT, gridCache.getFrozenRowsOnBottom(), gridCache.getFrozenColumnsOnLeft());

        // draw line between frozen_left and center
        int lineStartIndex = gridCache.getFrozenColumnsOnLeft().getEnd();
        int lineEndIndex = gridCache.getColumnsInCenter().getStart();
        addColumnPairLine(RubikPos.BOTTOM_LEFT, lineStartIndex, lineEndIndex);
    }

    private void placeTopRightCells() {
        addCellsInArea(RubikPos.TOP_RIGHT, gridCache.getFrozenRowsOnTop(), gridCache.getFrozenColumnsOnRight());

        //draw line between frozen_top and center
        int lineStartIndex = gridCache.getFrozenRowsOnTop().getEnd();
        int lineEndIndex = (lineStartIndex + 1 < rowCount()) ? (lineStartIndex + 1) : -1;
        addRowPairLine(RubikPos.TOP_RIGHT, lineStartIndex, lineEndIndex);

        // When the cache reports horizontally connected frozen areas, the separator between the
        // last center column and the first right frozen column is left out.
        if (!gridCache.hasHorizontalConnectedFrozenAreas()) {
            lineStartIndex = gridCache.getColumnsInCenter().getEnd();
            lineEndIndex = gridCache.getFrozenColumnsOnRight().getStart();
            addColumnPairLine(RubikPos.TOP_RIGHT, lineStartIndex, lineEndIndex);
        }
    }

    private void placeRightCells() {
        // The center-to-right separator is passed to addColumnPairLine here without the connection
        // check. It is skipped only when an index is -1.
        int lineStartIndex = gridCache.getColumnsInCenter().getEnd();
        int lineEndIndex = gridCache.getFrozenColumnsOnRight().getStart();
        addColumnPairLine(RubikPos.RIGHT, lineStartIndex, lineEndIndex);
        addVerticalScrollerLines(RubikPos.RIGHT);
        addCellsInArea(RubikPos.RIGHT, rubikView.getVisibleRowsOf(RubikPos.RIGHT), gridCache.getFrozenColumnsOnRight());
    }

    private void placeBottomRightCells() {
        if (!gridCache.hasVerticalConnectedFrozenAreas()) {
            //draw the line between center and frozen_bottom
            int lineStartIndex = gridCache.getRowsInCenter().getEnd();
            int lineEndIndex = gridCache.getFrozenRowsOnBottom().getStart();
            addRowPairLine(RubikPos.BOTTOM_RIGHT, lineStartIndex, lineEndIndex);
        }
        addCellsInArea(RubikPos.BOTTOM_RIGHT, gridCache.getFrozenRowsOnBottom(), gridCache.getFrozenColumnsOnRight());

        if (!gridCache.hasHorizontalConnectedFrozenAreas()) {
            int lineStartIndex = gridCache.getColumnsInCenter().getEnd();
            int lineEndIndex = gridCache.getFrozenColumnsOnRight().getStart();
            addColumnPairLine(RubikPos.BOTTOM_RIGHT, lineStartIndex, lineEndIndex);
        }
    }

    /**
     * Walks every row and column of the given intervals. Each coordinate is mapped to its
     * enclosing span, so a merged area produces exactly one cell, built from its start coordinate.
     * For example, a span from (2,3) to (3,4) maps (2,3), (2,4), (3,3) and (3,4) all to start
     * (2,3), so one cell is built. A span whose start lies outside the intervals still gets its
     * cell through that start coordinate.
     */
    private void addCellsInArea(RubikPos rubikPos, Interval rows, Interval columns) {
        int previousRow = -1;
        boolean addedForThisRow = false;
        // keep track of processed cells to avoid duplicates
        Set<CellCoordinate> processedSpanningStart = new HashSet<>();
        // The hasContent condition makes the loop run nothing for an empty interval, whatever its
        // start and end values are.
        for (int row = rows.getStart(); row <= rows.getEnd() && rows.hasContent(); row++) {
            // Row lines between consecutive rows are drawn here only in horizontal areas. Other
            // areas get their row lines from the visible pairs or the explicit separators.
            if (previousRow != -1 && rubikPos.isHorizontalArea()) {
                createRowLine(rubikPos, new RowPair(previousRow, row));
            }
            int previousColumn = -1;
            for (int column = columns.getStart(); column <= columns.getEnd() && columns.hasContent(); column++) {
                // column lines are only created while walking the first row
                if (!addedForThisRow) {
                    // Only vertical areas draw the lines between adjacent columns while walking
                    // the cells.
                    if (previousColumn != -1 && rubikPos.isVerticalArea()) {
                        createColumnLine(rubikPos, new ColumnPair(previousColumn, column));
                    }
                    previousColumn = column;
                }

                CellCoordinate coordinate = CellCoordinate.create(row, column);
                CellArea enclosingSpan = grid.getSpanningModel().getEnclosingSpanning(coordinate);
                // The spanning model must return an area for every coordinate, including cells
                // with no span. If it returned null with assertions disabled, getStartCoordinate
                // would throw.
                assert enclosingSpan != null;
                CellCoordinate spanningStart = enclosingSpan.getStartCoordinate();

                // The column-line step for this column has already run above, so skipping a cell
                // that was already built does not lose a line.
                if (processedSpanningStart.contains(spanningStart)) {
                    continue;
                }
                FXGridCell cell = skin.getDisplayableNodeBuilder().initCell(spanningStart, rubikPos);
                rubikView.addCell(rubikPos, cell);
                processedSpanningStart.add(spanningStart);

                // Restyled only after the cell has been added to the RubikView.
                cell.restyle();
            }
            addedForThisRow = true;
            previousRow = row;
        }
    }

    /**
     * Draws a column separator for each pair that updateVisibleColumns stored for this horizontal
     * scroller. The assertion rejects other positions when assertions are enabled.
     */
    private void addHorizontalScrollerLines(RubikPos rubikPos) {
        assert rubikPos.isHorizontalScroller() : "only horizontal scroller are allowed to use this method, not " + rubikPos;
        for (ColumnPair pair : rubikView.getVisibleColumnPairsOf(rubikPos)) {
            createColumnLine(rubikPos, pair);
        }
    }

    /**
     * Draws a row separator for each visible row pair stored by updateVisibleRows for this
     * vertical scroller.
     */
    private void addVerticalScrollerLines(RubikPos rubikPos) {
        assert rubikPos.isVerticalScroller() : "only vertical scroller are allowed to use this method, not " + rubikPos;
        for (RowPair pair : rubikView.getVisibleRowPairsOf(rubikPos)) {
            createRowLine(rubikPos, pair);
        }
    }

    private void addRowPairLine(@NotNull RubikPos rubikPos, int startIndex, int endIndex) {
        // -1 on either side means there is no neighbour to separate, so no line is created.
        if (startIndex != -1 && endIndex != -1) {
            createRowLine(rubikPos, new RowPair(startIndex, endIndex));
        }
    }

    private void addColumnPairLine(@NotNull RubikPos rubikPos, int startIndex, int endIndex) {
        if (startIndex != -1 && endIndex != -1) {
            createColumnLine(rubikPos, new ColumnPair(startIndex, endIndex));
        }
    }

    private void createColumnLine(@NotNull RubikPos rubikPos, @NotNull ColumnPair columnPair) {
        VerticalLine line = skin.getDisplayableNodeBuilder().createVerticalLine(columnPair, rubikPos);
        // In vertical areas the line is registered with the RubikView under its column pair. Other
        // areas add it through addLine without a pair.
        if (rubikPos.isVerticalArea()) {
            rubikView.addLineBetweenColumn(rubikPos, columnPair, line);
        } else {
            rubikView.addLine(rubikPos, line);
        }
    }

    private void createRowLine(@NotNull RubikPos rubikPos, @NotNull RowPair rowPair) {
        HorizontalLine line = skin.getDisplayableNodeBuilder().createHorizontalLine(rowPair, rubikPos);
        // In horizontal areas the line is registered under its row pair. Elsewhere it is added
        // through addLine without a pair.
        if (rubikPos.isHorizontalArea()) {
            rubikView.addLineBetweenRow(rubikPos, rowPair, line);
        } else {
            rubikView.addLine(rubikPos, line);
        }
    }

    /**
     * Read from the content model on each call, so it reflects the current row count.
     */
    private int rowCount() {
        return grid.getContentModel().getRowCount();
    }

    /**
     * This method prints out all informations about the lines, which are intending
     * to be visible in the scroller pane.
     * It is helpful for easy understanding of the structure.
     */
    private void printVisibleState() {
        Iterable<ColumnPair> centerVisibleColumnPairs = rubikView.getVisibleColumnPairsOf(RubikPos.CENTER);
        Interval centerVisibleColumns = rubikView.getVisibleColumnsOf(RubikPos.CENTER);
        Iterable<RowPair> centerVisibleRowPairs = rubikView.getVisibleRowPairsOf(RubikPos.CENTER);
        Interval centerVisibleRows = rubikView.getVisibleRowsOf(RubikPos.CENTER);

        System.out.println("====================================================================================");
        System.out.print("Sichtbare Spaltenlinien: ");
        centerVisibleColumnPairs.forEach(p -> System.out.print("..." + p));
        System.out.print("\nSichtbare Spalten: " + centerVisibleColumns);
        System.out.print("\nSichtbare Zeilenlinien: ");
        centerVisibleRowPairs.forEach(rp -> System.out.print("..." + rp));
        System.out.print("\nSichtbare Zeilen: " + centerVisibleRows);
        System.out.println("\n====================================================================================");
    }
}
