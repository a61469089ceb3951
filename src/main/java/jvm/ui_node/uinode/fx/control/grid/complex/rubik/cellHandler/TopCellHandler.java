package jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler;

import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikArea;

final class TopCellHandler extends BaseCellHandler {

    TopCellHandler(RubikArea area) {
        super(area);
    }

    @Override
    protected double calculateVerticalOffset() {
        // the top area is filled from its top edge, so no vertical offset applies
        return 0;
    }

    @Override
    protected double calculateHorizontalOffset() {
        return centerHorizontalOffset();
    }
}
