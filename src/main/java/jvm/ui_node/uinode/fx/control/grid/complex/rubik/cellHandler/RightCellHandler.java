/*
 * Supplies BaseCellHandler with the center vertical offset for rows and the right horizontal
 * offset for columns; layout is inherited.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler;

import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikArea;

final class RightCellHandler extends BaseCellHandler {

    RightCellHandler(RubikArea area) {
        super(area);
    }

    @Override
    protected double calculateVerticalOffset() {
        return centerVerticalOffset();
    }

    @Override
    protected double calculateHorizontalOffset() {
        return rightHorizontalOffset();
    }
}
