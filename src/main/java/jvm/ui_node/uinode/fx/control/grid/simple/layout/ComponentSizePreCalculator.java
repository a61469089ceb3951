/*
 * Computes row and column positions and preferred sizes for a simple grid and stores them in the
 * layout controller's cache. setupComponentSizeCache walks the rows in order: it adds the
 * separator line thickness before each row's Y and the row's preferred height after it, then
 * repeats this for columns using widths. A prototype cell is built, measured and removed for the
 * first non-editing coordinate, and its height and width are reused for the other non-editing
 * cells. The cell being edited is measured from the live cell the skin already contains. Three
 * timing fields accumulate across calls.
 */
package jvm.ui_node.uinode.fx.control.grid.simple.layout;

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
 * Pre-calculator for AbstractSimpleGridLayoutController that measures a prototype cell to calculate pref sizes,
 * with a minor caching optimization (see setupComponentSizeCache())
 */
class ComponentSizePreCalculator implements PreCalculator<AbstractSimpleGridLayoutController> {

    private final static double defaultSize = 100;

    /**
     * Accumulated milliseconds spent creating prototype cells; each call adds to it and nothing
     * here resets it.
     */
    private long cellCreateMillis;
    private long rowMeasureMillis;
    private long columnMeasureMillis;

    /**
     * Fills the layout controller cache with row and column positions and sizes.
     *
     * @param layoutController the layout controller whose cache is filled.
     */
    @Override
    public void setupComponentSizeCache(@NotNull AbstractSimpleGridLayoutController layoutController) {
        final LayoutControllerCache cache = layoutController.getLayoutControllerCache();
        final FXSimpleGridSkin skin = layoutController.getSkin();
        final int colCount = layoutController.getColumnCount();
        final int rowCount = layoutController.getRowCount();
        // -1 marks that no prototype has been measured yet in this call.
        double presetBodyCellHeight = -1;
        double presetBodyCellWidth = -1;
        final CellCoordinate editingCellCoordinate =
                skin.getSkinnable().getEditModel().getEditingCellCoordinate();
        // Returns before writing anything, so the cache keeps its earlier contents when the grid
        // has no cells.
        if (layoutController.hasNoCells()) return;
        double top = 0;
        // -1 means there is no previous row or column, so no separator thickness comes before the
        // first one.
        int prevRow = -1;
        int prevCol = -1;

        GridUtil.debugOutput("\t RECALCULATE for : " + rowCount + " items and " + colCount + " columns.");
        for (int r = 0; r < rowCount; r++) {
            // Example with 20px rows and a 1px line: row 0 gets Y 0 and end 20, and row 1 gets Y
            // 21 and end 41.
            top += measureRowThickness(skin, cache, prevRow, r);
            cache.setRowY(r, top);
            for (int c = 0; c < colCount; c++) {
                CellCoordinate coord = CellCoordinate.create(r, c);
                // Every cell writes both its row's height and its column's width. The last cell in
                // a row therefore decides that row's height, and the last row decides each
                // column's width.
                if (coord.equals(editingCellCoordinate)) {
                    // use existing
                    FXGridCell cell = skin.getContainedCell(coord);
                    // The width is asked for at the snapped height, so it matches the height
                    // stored for the row.
                    final double height = GridUtil.snapSize(cell.prefHeight(-1));
                    final double width = cell.prefWidth(height);
                    cache.setRowPrefHeight(r, height);
                    cache.setColumnPrefWidth(c, width);
                } else {
                    // prototype cell
                    if (presetBodyCellWidth == -1) {
                        FXGridCell cell = createCell(skin, coord);
                        long start = System.currentTimeMillis();
                        final double cellHeight = GridUtil.snapSize(cell.prefHeight(-1));
                        cache.setRowPrefHeight(r, cellHeight);
                        rowMeasureMillis += System.currentTimeMillis() - start;

                        start = System.currentTimeMillis();
                        final double cellWidth = cell.prefWidth(cellHeight);
                        cache.setColumnPrefWidth(c, cellWidth);
                        columnMeasureMillis += System.currentTimeMillis() - start;

                        presetBodyCellWidth = cellWidth;
                        presetBodyCellHeight = cellHeight;

                        // Removes the measured prototype so it does not stay among the skin's
                        // children.
                        skin.removeCell(cell, false);
                    } else {
                        cache.setRowPrefHeight(r, presetBodyCellHeight);
                        cache.setColumnPrefWidth(c, presetBodyCellWidth);
                    }
                }
            }

            // Reads back whatever height the last cell of this row stored.
            top += cache.getRowPrefHeight(r);
            cache.setEndOfRow(r, top);
            prevRow = r;
        }

        double left = 0;
        // Columns are positioned only after the row loop, because widths are final only once every
        // row has written them.
        for (int c = 0; c < colCount; c++) {
            left += measureColumnThickness(skin, cache, prevCol, c);
            cache.setColumnX(c, left);
            left += cache.getColumnPrefWidth(c);
            cache.setEndOfColumn(c, left);
            prevCol = c;
        }
    }

    @NotNull
    private FXGridCell createCell(FXSimpleGridSkin skin, @NotNull CellCoordinate coord) {
        long start = System.currentTimeMillis();
        final FXGridCell cell = skin.getPrototypeNodeBuilder().initCell(coord);
        // The cell is added to the scene graph and registered with the style document model before
        // applyCss, so that its styles resolve before measuring.
        skin.getChildren().add(cell);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .addStyleableUINode(skin.getSkinnable(), cell);
        cell.applyCss();
        cell.restyle();
        cellCreateMillis += System.currentTimeMillis() - start;
        return cell;
    }

    private double measureColumnThickness(@NotNull FXSimpleGridSkin skin,
                                          @NotNull LayoutControllerCache cache,
                                          int prev,
                                          int next) {
        // Thickness exists only between two columns; the first column gets 0 and no cache entry.
        if (prev != -1) {
            ColumnPair pair = new ColumnPair(prev, next);
            Line line = skin.getPrototypeNodeBuilder().initVerticalLine(pair);
            cache.putThicknessBetweenColumns(pair, line.getStrokeWidth());
            return line.getStrokeWidth();
        }
        return 0;
    }

    private double measureRowThickness(@NotNull FXSimpleGridSkin skin,
                                       @NotNull LayoutControllerCache cache,
                                       int prev,
                                       int next) {
        // As with columns, the first row has no separator, so nothing is cached and 0 is returned.
        if (prev != -1) {
            RowPair pair = new RowPair(prev, next);
            Line line = skin.getPrototypeNodeBuilder().initHorizontalLine(pair);
            cache.putThicknessBetweenRows(pair, line.getStrokeWidth());
            return line.getStrokeWidth();
        }
        return 0;
    }
}
