/*
 * Gives the resize rules for a header grid: column widths can be dragged only from the first row,
 * and row heights can never be changed.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import jvm.ui_node.uinode.fx.control.grid.components.line.HorizontalLine;
import jvm.ui_node.uinode.fx.control.grid.components.line.VerticalLine;

import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;

class HeaderResizeHandler extends AbstractResizeHandler{

    @Override
    public boolean isVerticalResizable(@NotNull CellCoordinate coordinate) {
        return false;
    }

    @Override
    public boolean isHorizontalResizable(@NotNull CellCoordinate coordinate) {
        return coordinate.getRow() == 0;
    }

    @Override
    public boolean isVerticalResizable(@NotNull HorizontalLine line, double aMouseX) {
        return false;
    }

    @Override
    public boolean isHorizontalResizable(@NotNull VerticalLine line,double aMouseY) {
        // A vertical divider can be dragged only in the top area and only while the pointer's Y is
        // below row 0's height. For example, when row 0 is 25 high, Y must be under 25.
        return aMouseY < getRowHeight(0) && line.getArea().isTop();
    }
}
