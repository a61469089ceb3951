/*
 * Supplies BaseCellHandler with a zero vertical offset for rows and the right horizontal offset
 * for columns; layout is inherited.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler;

import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikArea;

final class TopRightCellHandler extends BaseCellHandler {

    TopRightCellHandler(RubikArea area) {
        super(area);
    }

    @Override
    protected double calculateVerticalOffset() {
        return 0;
    }

    @Override
    protected double calculateHorizontalOffset() {
        return rightHorizontalOffset();
    }
}
