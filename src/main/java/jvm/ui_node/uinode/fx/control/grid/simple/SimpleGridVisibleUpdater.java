/*
 * Works out which rows and columns of the grid fall inside the padded viewport and hands them,
 * with the visible row-boundary lines, to the PillarView. It then builds line and cell nodes for
 * the visible rows. refresh runs the steps in a fixed order: subtract padding to get the viewport
 * size, turn the scroll model's values into pixel offsets in the shared layout cache, read those
 * offsets back, scan rows and columns, then add nodes. The scans take positions and sizes from the
 * layout controller and iterate the row and column ranges held in the layout cache.
 */
package jvm.ui_node.uinode.fx.control.grid.simple;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.geometry.Insets;

import jvm.ui_node.uinode.fx.control.grid.GridUtil;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;
import jvm.ui_node.uinode.fx.control.grid.components.line.HorizontalLine;
import jvm.ui_node.uinode.fx.control.grid.simple.layout.SimpleGridLayoutCache;
import jvm.ui_node.uinode.fx.control.grid.simple.pillar.PillarView;

import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.Interval;
import ln.ui_node.control.grid.RowPair;

import org.jetbrains.annotations.NotNull;

/**
 * Updates visible states of grid node state and prepare visible view update
 * to {@link PillarView}
 */
class SimpleGridVisibleUpdater {
    private final FXSimpleGrid grid;
    private final SimpleGridLayoutController layoutController;
    private final FXSimpleGridSkin skin;
    /**
     * Shared with the skin: this class writes the scroll offsets into it, and the scans read the
     * row and column ranges and the cached width from it.
     */
    private final SimpleGridLayoutCache layoutCache;

    private final PillarView pillarView;

    SimpleGridVisibleUpdater(FXSimpleGrid grid, FXSimpleGridSkin skin, PillarView pillarView) {
        this.grid = grid;
        this.skin = skin;
        this.pillarView = pillarView;

        // Controller and cache are fetched once from the skin, so the skin must already hold both
        // when this updater is constructed.
        this.layoutController = skin.getLayoutController();
        this.layoutCache = skin.getGridCache();
    }

    void refresh() {
        // A grid with no rows or no columns returns before any pillar view call, so whatever the
        // view showed before is left untouched.
        if (grid.getContentModel().getRowCount() == 0
                || grid.getContentModel().getColumnCount() == 0) return;

        Insets padding = grid.getPadding();
        // spacingWidth sums top and bottom padding and is taken from the height; spacingHorizontal
        // sums left and right and is taken from the width.
        double spacingWidth = padding.getTop() + padding.getBottom();
        double spacingHorizontal = padding.getLeft() + padding.getRight();

        // Clamped at zero so padding larger than the control yields an empty viewport rather than
        // a negative size.
        double width = Math.max(0, grid.getWidth() - spacingHorizontal);
        double height = Math.max(0, grid.getHeight() - spacingWidth);

        // Offsets must be stored first because the next lines read them back from the cache.
        updateScrollOffsets(height, width);

        double xScrollOffset = layoutCache.getXScrollOffset();
        double yScrollOffset = layoutCache.getYScrollOffset();

        updateVisibleRows(yScrollOffset, height);
        updateVisibleColumns(xScrollOffset, width);

        updateVisibleNodes();
    }

    private void updateVisibleRows(double yScrollOffset, double viewHeight) {
        Interval visibleRows;
        List<RowPair> visibleCellLines = new ArrayList<>();
        double previousRowY = 0;

        // Binary search for the first row that can reach the viewport; -1 means none can, and the
        // visible range becomes EMPTY.
        int firstRelevantRow = GridUtil.binarySearchForFirstRelevantRow(
                layoutCache.getRows(), layoutController, yScrollOffset, viewHeight,
                previousRowY);
        if (firstRelevantRow != -1) {
            int previousRow = -1;
            int rowStart = -1, rowEnd = -1;
            // For each row, the line above it (paired with the previous scanned row) is tested
            // before the row itself, so the first scanned row never gets a line.
            for (int scanRow = firstRelevantRow; scanRow <= layoutCache.getRows().getEnd(); scanRow++) {
                if (previousRow != -1) {
                    /*Evaluate line if previous row existing.*/
                    RowPair rowPair = new RowPair(previousRow, scanRow);

                    double rowLineThickness = layoutController.getHeightOfLineBetweenLines(rowPair);
                    // The line sits directly above the row's top edge, e.g. row 3 at y=60 with a
                    // 1px line gives a line spanning 59 to 60; previousRowY stays 0 and shifts
                    // nothing.
                    double rowLineY = layoutController.getRowY(scanRow) - rowLineThickness - previousRowY;

                    VerticalVisibility lineVisibility = GridUtil
                            .isPartialVerticalVisible(yScrollOffset, viewHeight, rowLineY, rowLineThickness);

                    if (lineVisibility.isPartialVisible()) {
                        visibleCellLines.add(rowPair);
                    }
                }

                previousRow = scanRow;
                double cellY = layoutController.getRowY(scanRow) - previousRowY;
                double cellHeight = layoutController.getRowHeight(scanRow);

                VerticalVisibility verticalVisibility = GridUtil
                        .isPartialVerticalVisible(yScrollOffset, viewHeight, cellY, cellHeight);
                // Visible rows are collected as one contiguous run from the first visible row to
                // the last.
                if (verticalVisibility.isPartialVisible()) {
                    if (rowStart == -1) {
                        rowStart = scanRow;
                        rowEnd = scanRow;
                    } else {
                        rowEnd = scanRow;
                    }
                } else if (rowStart != -1) {
                    // The first invisible row after the run ends the scan; its line was already
                    // tested, so a line just below the last visible row can still be listed.
                    break;
                }
            }

            visibleRows =
                    rowStart == -1 ? Interval.EMPTY
                            : new Interval(rowStart, rowEnd);
        } else {
            visibleRows = Interval.EMPTY;
        }

        // Hands the visible row interval and boundary lines to the pillar view in one call.
        pillarView.setVisibleNodesToVerticalScrollbar(visibleRows, visibleCellLines);
    }

    private void updateVisibleColumns(double offset, double viewWidth) {
        Interval visibleColumns;
        List<ColumnPair> columnLines = new ArrayList<>();

        // Mirrors the row scan; the cached content width is passed as the last search argument.
        int firstRelevantColumn = GridUtil.binarySearchForFirstRelevantColumn(
                layoutCache.getColumns(), layoutController, offset, viewWidth,
                layoutCache.getWidth());
        if (firstRelevantColumn != -1) {
            int previousColumn = -1;
            int columnStart = -1, columnEnd = -1;
            for (int scanColumn = firstRelevantColumn; scanColumn <= layoutCache.getColumns().getEnd(); scanColumn++) {
                if (previousColumn != -1) {
                    /*Evaluate line if previous column existing.*/
                    ColumnPair columnPair = new ColumnPair(previousColumn, scanColumn);

                    // Both the line thickness here and the cell start below are derived from the
                    // cached width.
                    double rowLineThickness = layoutCache.getWidth();
                    double rowLineY = layoutController.getColumnX(scanColumn) - rowLineThickness - 0;

                    HorizontalVisibility vertical = GridUtil
                            .isPartialHorizontalVisible(offset, viewWidth, rowLineY, rowLineThickness);

                    if (vertical.isPartialVisible()) {
                        columnLines.add(columnPair);
                    }
                }

                previousColumn = scanColumn;
                double cellStartY = layoutController.getColumnX(scanColumn) - layoutCache.getWidth();
                double cellWidth = layoutController.getColumnWidth(scanColumn);

                HorizontalVisibility horizontalVisibility = GridUtil
                        .isPartialHorizontalVisible(offset, viewWidth, cellStartY, cellWidth);
                if (horizontalVisibility.isPartialVisible()) {
                    if (columnStart == -1) {
                        columnStart = scanColumn;
                        columnEnd = scanColumn;
                    } else {
                        columnEnd = scanColumn;
                    }
                } else if (columnStart != -1) {
                    // As with rows, the scan stops at the first column that is not visible once a
                    // visible run has begun.
                    break;
                }
            }

            visibleColumns =
                    columnStart == -1 ? Interval.EMPTY
                            : new Interval(columnStart, columnEnd);
        } else {
            visibleColumns = Interval.EMPTY;
        }

        // The column result goes to every horizontal scrollbar section of the pillar view.
        pillarView.setVisibleNodesToAllHorizontalScrollbar(visibleColumns, columnLines);
    }

    private void updateScrollOffsets(double height, double width) {
        double vScroll = grid.getScrollModel().getVerticalScroll();
        double prefHeight = layoutController.getPrefHeight();

        // Scroll values scale the part of the content that cannot fit, e.g. vScroll 0.5,
        // prefHeight 1000, viewport 400 gives a basis of 600 and an offset of 300; content that
        // fits gives basis 0 and offset 0.
        double scrollBasis = Math.max(0, prefHeight - height);
        layoutCache.setYScrollOffset(vScroll * scrollBasis);

        double hScroll = grid.getScrollModel().getHorizontalScroll();
        double prefWidth = layoutController.getPrefWidth();

        double hScrollBasis = Math.max(0, prefWidth - width);
        layoutCache.setXScrollOffset(hScroll * hScrollBasis);
    }

    private void updateVisibleNodes() {
        /*
         First refresh lines between cell, ensuring that horizontal lines before
         attempt to happen before cell changes. */
        addVisibleLines();
        /*
         Second refresh cell before pillar.*/
        addVisibleCells(pillarView.getArea().getVisibleRows());
    }

    /**
     * Cells are built only for column 0 of each visible row; a cell spanning several rows is
     * created once, from its spanning area's start coordinate.
     */
    private void addVisibleCells(Interval visibleRows) {
        Set<CellCoordinate> hitCoordinates = new HashSet<>();
        for (int rowIndex = visibleRows.getStart(); rowIndex <= visibleRows
                .getEnd(); rowIndex++) {
            // Stops before touching any row when the interval has no content, whatever bounds it
            // reports.
            if (!visibleRows.hasContent()) {
                break;
            }

            CellCoordinate coordinate = CellCoordinate
                    .create(rowIndex, 0);

            CellArea enclosingSpanning = grid.getSpanningModel()
                    .getEnclosingSpanning(coordinate);

            // Java assertions only run with -ea; when disabled, a null spanning area fails with a
            // NullPointerException on the next line.
            assert enclosingSpanning != null;

            CellCoordinate startCoordinate = enclosingSpanning.getStartCoordinate();
            // With rows 2 and 3 spanned from (2,0), row 2 builds the cell and row 3 finds (2,0)
            // already hit and skips.
            if (hitCoordinates.contains(startCoordinate)) {
                continue;
            }

            // The node builder creates the cell for the span's start coordinate, and it is added
            // to the area before restyle is called.
            FXGridCell cell = skin.getNodeBuilder().initCell(startCoordinate);
            pillarView.getArea().addCell(cell);

            hitCoordinates.add(startCoordinate);
            cell.restyle();
        }
    }

    private void addVisibleLines() {
        // Row pairs are read back from the pillar view's area, not taken from the row scan
        // directly.
        for (RowPair rowPair : pillarView.getArea().getVisibleRowPairs()) {
            addRowLine(rowPair);
        }
    }

    /**
     * A new line node is built for every pair and registered with the pillar view between those
     * two rows.
     */
    private void addRowLine(@NotNull RowPair rowPair) {
        HorizontalLine horizontalLine = skin.getNodeBuilder().initHorizontalLine(rowPair);
        pillarView.addLineBetweenRow(rowPair, horizontalLine);
    }

    /**
     * Print relevant state which is taken
     */
    @SuppressWarnings("unused")
    private void printDebugState() {
        // Prints the area's visible row pairs and visible row interval to standard output between
        // separator lines.
        Iterable<RowPair> visibleCellLines = pillarView.getArea()
                .getVisibleRowPairs();
        Interval visibleRows = pillarView.getArea().getVisibleRows();

        System.out.println(
                "====================================================================================");

        System.out.print("\n Visible cell lines: ");
        visibleCellLines.forEach(o -> System.out.print("..." + o));

        System.out.print("\nVisible cells: " + visibleRows);

        System.out.println(
                "\n====================================================================================");
    }
}
