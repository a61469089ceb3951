/*
 * Keeps per-column widths and per-row heights in integer-keyed maps, clamps each set value to at
 * least 4, and tells the grid's layout controller only when a stored value changes. Getters store
 * defaults of 80 and 17 on first read, and the overridable change hooks request a total grid
 * refresh.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import java.util.HashMap;
import java.util.Map;

import jvm.ui_node.uinode.fx.control.grid.body.invalidation.TotalRefreshInvalidation;
import jvm.ui_node.uinode.fx.control.grid.body.skin.GridLayoutController;

import org.jetbrains.annotations.NotNull;

abstract class AbstractResizeHandler implements ResizeHandler {
    private final Map<Integer, Double> columnWidths;
    private final Map<Integer, Double> rowHeights;
    private static final double MIN_COLUMN_WIDTH = 4d;
    private static final double MIN_ROW_HEIGHT = 4d;

    AbstractResizeHandler() {
        this.columnWidths = new HashMap<>();
        this.rowHeights = new HashMap<>();
    }

    /**
     * Keeps the given maps themselves rather than copies, so the caller and this handler see each
     * other's changes.
     */
    AbstractResizeHandler(Map<Integer, Double> columnWidths,Map<Integer, Double> rowHeights) {
        this.columnWidths = columnWidths;
        this.rowHeights = rowHeights;
    }

    @Override
    public final void setColumnWidth(@NotNull GridLayoutController controller, @NotNull Integer column, double width) {
        if (width < MIN_COLUMN_WIDTH) {
            width = MIN_COLUMN_WIDTH;
        }
        // The stored Double is unboxed for the comparison, so an equal value skips both the put
        // and the refresh; a request for 2 is clamped to 4 and, if 4 is already stored, fires
        // nothing.
        if (columnWidths.get(column) == null || columnWidths.get(column) != width) {
            columnWidths.put(column, width);
            onColumnWidthChanged(controller, column, width);
        }
    }

    void onColumnWidthChanged(@NotNull GridLayoutController controller, @NotNull Integer column, double width) {
        controller.invalidate(new TotalRefreshInvalidation());
    }

    @Override
    public final double getColumnWidth(int column) {
        // An unset column gets 80 stored on its first read, so a later set of 80 for it counts as
        // unchanged and triggers no invalidation.
        return columnWidths.computeIfAbsent(column, integer-> {
            return 80d;
        });
    }

    @Override
    public final void setRowHeight(@NotNull GridLayoutController controller,@NotNull Integer row, double height) {
        if (height < MIN_ROW_HEIGHT) {
            height = MIN_ROW_HEIGHT;
        }
        if (rowHeights.get(row) == null || rowHeights.get(row) != height) {
            rowHeights.put(row, height);
            onRowHeightChanged(controller, row, height);
        }

    }

    void onRowHeightChanged(@NotNull GridLayoutController controller,@NotNull Integer row, double height) {
        controller.invalidate(new TotalRefreshInvalidation());
    }

    @Override
    public final double getRowHeight(int row) {
        return rowHeights.computeIfAbsent(row, integer-> {
            return 17d;
        });
    }
}
