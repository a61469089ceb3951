/*
 * Lets row heights be resized only from the first column and column widths only from the first
 * row, the way a spreadsheet's headers work. It gives the base handler two fresh maps, so
 * instances share no state.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import java.util.HashMap;

import jvm.ui_node.uinode.fx.control.grid.components.line.HorizontalLine;
import jvm.ui_node.uinode.fx.control.grid.components.line.VerticalLine;

import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;

public class ExcelResizeHandler extends AbstractResizeHandler {

    public ExcelResizeHandler() {
        super(
                new HashMap<>(),
                new HashMap<>()
        );
    }

    @Override
    public boolean isVerticalResizable(@NotNull CellCoordinate coordinate) {
        // The corner cell at row 0, column 0 is excluded from both kinds of resizing.
        return coordinate.getColumn() == 0 && coordinate.getRow() != 0;
    }

    @Override
    public boolean isHorizontalResizable(@NotNull CellCoordinate coordinate) {
        return coordinate.getColumn() != 0 && coordinate.getRow() == 0;
    }

    @Override
    public boolean isVerticalResizable(@NotNull HorizontalLine line, double mouseY) {
        // Besides a nonzero getOver, the pointer must sit within the width of column 0 and the
        // line must be in the left area.
        return line.getLocation().getOver() != 0 &&
                mouseY < getColumnWidth(0) &&
                line.getArea().isLeft();
    }

    @Override
    public boolean isHorizontalResizable(@NotNull VerticalLine line, double mouseX) {
        // The same check turned on its side: the pointer must be within the height of row 0 and
        // the line in the top area.
        return line.getLocation().getLeft() != 0 &&
                mouseX < getRowHeight(0) &&
                line.getArea().isTop();
    }
}
