/*
 * Measures a simple grid by building, styling and measuring each cell once, and stores the results
 * in the layout controller's cache. Rows are processed one at a time. For each row, the line
 * thickness before it sets its Y offset, its cells feed the cached row height and column widths,
 * and the cells are then removed again. Column X offsets are computed only after every row has
 * run, because all rows contribute to the column widths. Separator thicknesses between
 * neighbouring rows and columns are cached for later use.
 */
package jvm.ui_node.uinode.fx.control.grid.simple.layout;

import java.util.HashSet;
import java.util.Set;

import javafx.scene.shape.Line;

import jvm.ui_node.uinode.fx.control.grid.GridUtil;
import jvm.ui_node.uinode.fx.control.grid.body.skin.LayoutControllerCache;
import jvm.ui_node.uinode.fx.control.grid.body.skin.PreCalculator;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;
import jvm.ui_node.uinode.fx.control.grid.simple.FXSimpleGridSkin;

import ln.ui_node.StyleService;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.RowPair;

import org.jetbrains.annotations.NotNull;

/**
 * Evaluates FXGridCell prefWidth and prefHeight by building and styling
 * every cell once.
 *
 */
public class SimpleFullSizeCalculator implements PreCalculator<AbstractSimpleGridLayoutController> {
    /**
     * This is a lower bound on every cached column width, applied in measureCellWidth.
     */
    private static final double MIN_CELL_WIDTH = 100;

    @Override
    public void setupComponentSizeCache(@NotNull AbstractSimpleGridLayoutController layoutController) {
        LayoutControllerCache cache = layoutController.getLayoutControllerCache();
        FXSimpleGridSkin skin = layoutController.getSkin();

        int columnCount = layoutController.getColumnCount();
        int rowCount = layoutController.getRowCount();

        // When the grid has no cells, the method returns before touching the cache, so the cache
        // keeps its previous positions.
        if (layoutController.hasNoCells()) return;

        /*Notice that data are induced from cell hidden in list. */
        GridUtil.debugOutput("\t RECALCULATE for : " + rowCount + " items and " + columnCount + " columns.");
        /*
         Track last row for rowLine reference.*/
        int rowBeforeEntry = -1;
        // This is a running Y position. For example, with a row line of 1 and row heights of 20
        // and 30, row 0 starts at 0 and ends at 20, and row 1 starts at 21 and ends at 51.
        double rowEnd = 0;
        for (int row = 0; row < rowCount; row++) {
            // The first row gets 0 here, because there is no row line above it.
            rowEnd += rowLineThickness(skin, cache, rowBeforeEntry, row);
            cache.setRowY(row, rowEnd);

            // The row's cells are collected so they can be removed only after every column has
            // been measured.
            Set<FXGridCell> cells = new HashSet<>();

            /*sweep through all columns and build the cell and strip content from it*/
            for (int column = 0; column < columnCount; column++) {
                CellCoordinate coordinate = CellCoordinate.create(row, column);
                FXGridCell cell = skin.getPrototypeNodeBuilder().initCell(coordinate);

                // The cell is attached to the skin first, so that applyCss can resolve styles
                // through the scene graph.
                skin.getChildren().add(cell);
                cells.add(cell);

                StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                        .addStyleableUINode(skin.getSkinnable(), cell);

                cell.applyCss();
                /*
                 Apply stylesheet by styleable */
                cell.restyle();

                // The measurement uses the preferred size without any constraint (-1), snapped to
                // the pixel grid.
                cache.setRowPrefHeight(row, GridUtil.snapSize(cell.prefHeight(-1)));
                cache.setColumnPrefWidth(column, measureCellWidth(cell));
            }

            /*
             to garbage collect information. */
            for (FXGridCell cell : cells) {
                // The cells only served as measurement probes and do not stay in the skin.
                skin.removeCell(cell, false);
            }

            // The row's height is read back from the cache after all its columns have been
            // measured.
            rowEnd += cache.getRowPrefHeight(row);
            cache.setEndOfRow(row, rowEnd);
            rowBeforeEntry = row;
        }

        /*
         Cache column*/
        double columnEnd = 0;
        int columnBeforeEntry = -1;
        // Column positions accumulate in the same way as rows: a separator, then the width.
        for (int column = 0; column < columnCount; column++) {
            columnEnd += columnLineThickness(skin, cache, columnBeforeEntry, column);
            cache.setColumnX(column, columnEnd);
            columnEnd += cache.getColumnPrefWidth(column);
            cache.setEndOfColumn(column, columnEnd);
            columnBeforeEntry = column;
        }
    }

    /**
     * The width is clamped to the minimum. For example, a preferred width of 80 gives 100, and 130
     * stays 130.
     */
    private double measureCellWidth(FXGridCell cell) {
        /*
        to have at least 100px prefwidth for cell to operate*/
        return Math.max(GridUtil.snapSize(cell.prefWidth(-1)), MIN_CELL_WIDTH);
    }

    private double columnLineThickness(@NotNull FXSimpleGridSkin skin, @NotNull LayoutControllerCache cache,
                                       int columnBeforeEntry, int column) {
        // A negative index marks the first column, which has no preceding line and therefore adds
        // no offset.
        if (columnBeforeEntry != -1) {
            ColumnPair columnPair = new ColumnPair(columnBeforeEntry, column);
            Line verticalLine = skin.getPrototypeNodeBuilder().initVerticalLine(columnPair);

            cache.putThicknessBetweenColumns(columnPair, verticalLine.getStrokeWidth());

            return verticalLine.getStrokeWidth();
        } else return 0.0;
    }

    /**
     * The thickness is taken from the stroke width of a prototype line built for this row pair.
     */
    private double rowLineThickness(@NotNull FXSimpleGridSkin skin, @NotNull LayoutControllerCache cache,
                                    int rowBeforeEntry, int row) {
        if (rowBeforeEntry != -1) {
            /*Cache the row line thickness*/
            RowPair rowPair = new RowPair(rowBeforeEntry, row);
            Line horizontalLine = skin.getPrototypeNodeBuilder().initHorizontalLine(rowPair);

            cache.putThicknessBetweenRows(rowPair, horizontalLine.getStrokeWidth());

            return horizontalLine.getStrokeWidth();
        } else return 0.0;
    }
}
