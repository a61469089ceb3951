/*
 * Supplies BaseCellHandler with the bottom vertical offset for rows and a zero horizontal offset,
 * so columns keep their controller x.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler;

import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikArea;

final class BottomLeftCellHandler extends BaseCellHandler {

    BottomLeftCellHandler(RubikArea area) {
        super(area);
    }

    @Override
    protected double calculateVerticalOffset() {
        return bottomVerticalOffset();
    }

    @Override
    protected double calculateHorizontalOffset() {
        return 0;
    }
}
