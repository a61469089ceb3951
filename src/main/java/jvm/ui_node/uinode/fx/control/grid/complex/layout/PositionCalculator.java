/*
 * Lays out the complex grid from sizes reported by the resize handler instead of measuring cells.
 * It walks the columns and then the rows in order, adding the thickness of the line before each
 * one to a running offset. For each it records the start, size and end in the layout cache, and
 * stores the line thickness for each neighbouring pair. Line thickness comes from the controller's
 * intermediate lines, and a transparent zero-thickness line stands in where the controller returns
 * none.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import static java.util.Optional.ofNullable;

import jvm.ui_node.uinode.fx.control.grid.body.skin.AbstractGridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.body.skin.LayoutControllerCache;
import jvm.ui_node.uinode.fx.control.grid.body.skin.PreCalculator;

import ln.ui_data.ColorStore;
import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.DefaultIntermediateLine;
import ln.ui_node.control.grid.IntermediateLine;
import ln.ui_node.control.grid.RowPair;

import org.jetbrains.annotations.NotNull;

final class PositionCalculator implements PreCalculator<AbstractComplexGridLayoutController> {
    /**
     * Source of every row height and column width written to the cache.
     */
    private final ResizeHandler resizeHandler;
    /**
     * Fallback for absent lines, so that a missing line adds no gap between neighbours.
     */
    private static final IntermediateLine EMPTY_LINE = new DefaultIntermediateLine(ColorStore.TRANSPARENT, IntermediateLine.Type.NONE, 0);

    PositionCalculator(@NotNull ResizeHandler resizeHandler) {
        this.resizeHandler = resizeHandler;
    }

    @Override
    public void setupComponentSizeCache(@NotNull AbstractComplexGridLayoutController controller) {
        updateColumnPositions(controller);
        updateRowPositions(controller);
    }

    private void updateColumnPositions(@NotNull AbstractComplexGridLayoutController controller) {
        ComplexLayoutControllerCache cache = controller.getLayoutControllerCache();
        double currentColumnX = 0;
        int lastColumn = -1;
        // For example, widths 50 and 60 with a 2px line between them give column 0 the span 0 to
        // 50 and column 1 the span 52 to 112.
        for (int column = 0; column < controller.getColumnCount(); column++) {
            double prevThickness = getColumnLineThickness(controller, lastColumn, column);
            // The first column has no preceding neighbour, so no pair is stored for it.
            if (lastColumn != -1) {
                cache.putThicknessBetweenColumns(new ColumnPair(lastColumn, column), prevThickness);
            }
            currentColumnX += prevThickness;
            cache.setColumnX(column, currentColumnX);
            double width = getColumnWidthFromHandler(column);
            cache.setColumnPrefWidth(column, width);
            currentColumnX += width;
            cache.setEndOfColumn(column, currentColumnX);
            lastColumn = column;
        }
    }


    /**
     * Uses the same accumulation as for columns but with row lines and heights. It only needs the
     * base controller type because it reads row data only.
     */
    private void updateRowPositions(@NotNull AbstractGridLayoutController controller) {
        LayoutControllerCache cache = controller.getLayoutControllerCache();
        double currentRowY = 0;
        int lastRow = -1;
        for (int row = 0; row < controller.getRowCount(); row++) {
            double prevThickness = getRowLineThickness(controller, lastRow, row);
            if (lastRow != -1) {
                cache.putThicknessBetweenRows(new RowPair(lastRow, row), prevThickness);
            }
            currentRowY += prevThickness;
            cache.setRowY(row, currentRowY);
            // The handler's height is written back as the row's preferred height, so the cache
            // reflects any resizing the handler keeps.
            double height = getRowHeightFromHandler(row);
            cache.setRowPrefHeight(row, height);
            currentRowY += height;
            cache.setEndOfRow(row, currentRowY);
            lastRow = row;
        }
    }

    private double getRowHeightFromHandler(int row) {
        return resizeHandler.getRowHeight(row);
    }

    private double getColumnWidthFromHandler(int column) {
        return resizeHandler.getColumnWidth(column);
    }


    /**
     * Returns 0 for the first column, otherwise the thickness of the line between the two columns,
     * or 0 when there is no such line.
     */
    private double getColumnLineThickness(@NotNull AbstractComplexGridLayoutController controller, int lastColumn, int column) {
        if (lastColumn != -1) {
            IntermediateLine lineBetweenColumns = controller.getLineBetweenColumns(new ColumnPair(lastColumn, column));
            IntermediateLine line = ofNullable(lineBetweenColumns).orElse(EMPTY_LINE);
            return line.getThickness();
        }
        return 0;
    }


    /**
     * Row counterpart: returns 0 for row 0 or when no line exists between the pair.
     */
    private double getRowLineThickness(@NotNull AbstractGridLayoutController controller, int lastRow, int row) {
        if (lastRow != -1) {
            IntermediateLine lineBetweenRows = controller.getLineBetweenRows(new RowPair(lastRow, row));
            IntermediateLine line = ofNullable(lineBetweenRows).orElse(EMPTY_LINE);
            return line.getThickness();

        }
        return 0;
    }
}
