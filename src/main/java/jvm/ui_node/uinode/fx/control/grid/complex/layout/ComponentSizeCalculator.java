/*
 * Measures every cell of the complex grid and fills the layout cache with row heights, column
 * widths, start and end offsets, and the stroke widths of lines between neighbouring rows and
 * columns. For each row it builds one prototype cell per column, attaches it to the skin, styles
 * it, reads its preferred size and removes it again, while summing row offsets. Column offsets are
 * summed in a second pass once all widths are known. Frozen tagging reads the grid cache's center
 * row and column sets, so those must be filled before this runs.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import java.util.HashSet;
import java.util.Set;

import javafx.scene.shape.Line;

import jvm.ui_node.uinode.fx.control.grid.GridUtil;
import jvm.ui_node.uinode.fx.control.grid.body.skin.LayoutControllerCache;
import jvm.ui_node.uinode.fx.control.grid.body.skin.PreCalculator;
import jvm.ui_node.uinode.fx.control.grid.complex.FXComplexGridSkin;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;

import ln.ui_node.StyleService;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.RowPair;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;

class ComponentSizeCalculator implements PreCalculator<AbstractComplexGridLayoutController>{

    /**
     * Lower bound for a measured column width: a cell that prefers 80 still yields 100.
     */
    private static final double MIN_CELL_WIDTH = 100d;

    @Override
    public void setupComponentSizeCache(@NotNull AbstractComplexGridLayoutController controller) {
        LayoutControllerCache cache = controller.getLayoutControllerCache();
        FXComplexGridSkin skin = controller.getSkin();

        int columns = controller.getColumnCount();
        int items = controller.getRowCount();
        // With no cells nothing is measured or written, so the cache keeps whatever it held
        // before.
        if (controller.hasNoCells()) {
            return;
        }
        GridUtil.debugOutput("\t RECALCULATE for : " + items + " items and " + columns + " columns.");
        double currentRowY = 0;
        int lastRow = -1;
        for (int row = 0; row < items; row++) {
            // Row 0 gets no leading line thickness. For example, with 1px lines and 20px rows, row
            // 0 spans 0 to 20 and row 1 starts at 21 and ends at 41.
            double lineThickness = getRowLineThickness(skin,cache,lastRow,row);
            currentRowY+=lineThickness;
            cache.setRowY(row,currentRowY);
            Set<FXGridCell> addedCells = new HashSet<>();
            for (int column = 0; column < columns; column++) {
                CellCoordinate coordinate = CellCoordinate.create(row,column);
                FXGridCell cell = skin.getPrototypeNodeBuilder().initCell(coordinate);
                // The cell has to be in the scene graph for its CSS to resolve before its
                // preferred size is read.
                skin.getChildren().add(cell);
                //Keep to remove right after calculation is done.
                addedCells.add(cell);
                // Cells outside the center rows or the center columns are tagged frozen, so their
                // styling and measured size match the frozen areas.
                if (!controller.getGridCache().getRowsInCenter().contains(row) || !controller.getGridCache().getColumnsInCenter().contains(column)) {
                    cell.addTag(TagIdentifiers.TAG_FROZEN);
                }
                StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(skin.getSkinnable(), cell);
                cell.applyCss();
                cell.restyle();

                // Each column overwrites this row's height, and each row overwrites the column's
                // width, so the values kept come from the last cell measured in that row or
                // column.
                cache.setRowPrefHeight(row,GridUtil.snapSize(cell.prefHeight(-1d)));
                cache.setColumnPrefWidth(column,computeCellWidth(cell));
            }
            // Prototype cells are removed before the next row, so measuring leaves the skin's
            // children as they were.
            for (FXGridCell addedCell : addedCells) {
                skin.removeCell(addedCell,false);
            }
            currentRowY += cache.getRowPrefHeight(row);
            cache.setEndOfRow(row,currentRowY);
            lastRow = row;
        }

        // This runs after the row loop because column widths are only final once every row has
        // been measured.
        double currentColumnX = 0;
        int lastColumn = -1;
        for (int column = 0; column < columns; column++) {
            double prevThickness = getColumnLineThickness(skin,cache,lastColumn,column);
            currentColumnX+=prevThickness;
            cache.setColumnX(column,currentColumnX);
            currentColumnX+=cache.getColumnPrefWidth(column);
            cache.setEndOfColumn(column,currentColumnX);
            lastColumn = column;
        }
    }


    private  double computeCellWidth( FXGridCell cell) {
        return Math.max(GridUtil.snapSize(cell.prefWidth(-1d)),MIN_CELL_WIDTH);
    }

    /**
     * Returns 0 for the first column, which has no line before it. Otherwise it reads the stroke
     * width of a prototype vertical line between the two columns, caches it for the pair and
     * returns it.
     */
    private double getColumnLineThickness(@NotNull FXComplexGridSkin skin, @NotNull LayoutControllerCache cache, int lastColumn, int column) {
        double thickness = 0;
        if (lastColumn != -1) {
            ColumnPair columnPair = new ColumnPair(lastColumn, column);
            Line verticalLine = skin.getPrototypeNodeBuilder().initVerticalLine(columnPair);
            cache.putThicknessBetweenColumns(columnPair,verticalLine.getStrokeWidth());
            thickness = verticalLine.getStrokeWidth();
        }
        return thickness;
    }

    /**
     * Mirrors the column version using horizontal lines, so row 0 contributes no gap above it.
     */
    private double getRowLineThickness(@NotNull FXComplexGridSkin skin, @NotNull LayoutControllerCache cache, int lastRow, int row) {
        double thickness = 0;
        if (lastRow != -1) {
            RowPair rowPair = new RowPair(lastRow,row);
            Line horizontalLine = skin.getPrototypeNodeBuilder().initHorizontalLine(rowPair);
            cache.putThicknessBetweenRows(rowPair,horizontalLine.getStrokeWidth());
            thickness = horizontalLine.getStrokeWidth();
        }
        return thickness;
    }

}
