/*
 * Supplies BaseCellHandler with the bottom vertical offset for rows and the center horizontal
 * offset for columns; all layout is inherited.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler;

import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikArea;

final class BottomCellHandler extends BaseCellHandler {

    BottomCellHandler(RubikArea area) {
        super(area);
    }

    @Override
    protected double calculateVerticalOffset() {
        return bottomVerticalOffset();
    }

    @Override
    protected double calculateHorizontalOffset() {
        return centerHorizontalOffset();
    }
}
