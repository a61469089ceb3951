/*
 * Decides which cells and grid lines may start a row or column resize, and stores and returns the
 * resulting sizes per index.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import jvm.ui_node.uinode.fx.control.grid.body.skin.GridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.components.line.HorizontalLine;
import jvm.ui_node.uinode.fx.control.grid.components.line.VerticalLine;

import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;

public interface ResizeHandler {
    /**
     * Default sizes in pixels for rows and columns; implementations may use them when no size has
     * been set.
     */
    double DEFAULT_ROW_HEIGHT = 17;
    double DEFAULT_COLUMN_WIDTH = 80;

    boolean isVerticalResizable(@NotNull CellCoordinate coordinate);
    boolean isHorizontalResizable(@NotNull CellCoordinate coordinate);

    /**
     * The line overloads also take the pointer position along the line, so an implementation can
     * limit a resize to part of the line.
     */
    boolean isVerticalResizable(@NotNull HorizontalLine horizontalLine, double mouseY);
    boolean isHorizontalResizable(@NotNull VerticalLine verticalLine, double mouseX);

    /**
     * The controller is passed in so the handler can act on the layout when a size changes.
     */
    void setColumnWidth(@NotNull final GridLayoutController controller, @NotNull final Integer column, final double width);
    void setRowHeight(@NotNull final GridLayoutController controller, @NotNull final Integer row, final double height);

    double getColumnWidth(final int column);
    double getRowHeight(final int row);
}
