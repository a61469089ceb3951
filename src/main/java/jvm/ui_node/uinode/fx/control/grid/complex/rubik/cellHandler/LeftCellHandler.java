/*
 * Supplies BaseCellHandler with the center vertical offset for rows and a zero horizontal offset,
 * so columns keep their controller x.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler;

import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikArea;

final class LeftCellHandler extends BaseCellHandler {

    LeftCellHandler(RubikArea area) {
        super(area);
    }

    @Override
    protected double calculateVerticalOffset() {
        return centerVerticalOffset();
    }

    @Override
    protected double calculateHorizontalOffset() {
        return 0;
    }
}
