/*
 * Supplies BaseCellHandler with zero for both offsets, so cells and lines sit at the controller's
 * unshifted coordinates.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler;

import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikArea;

final class TopLeftCellHandler extends BaseCellHandler {

    TopLeftCellHandler(RubikArea area) {
        super(area);
    }

    @Override
    protected double calculateVerticalOffset() {
        return 0;
    }

    @Override
    protected double calculateHorizontalOffset() {
        return 0;
    }
}
