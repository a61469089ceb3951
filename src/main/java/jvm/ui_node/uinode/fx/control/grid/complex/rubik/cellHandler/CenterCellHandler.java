/*
 * Supplies BaseCellHandler with the controller's center offsets for both rows and columns; all
 * layout itself is inherited.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler;

import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikArea;

final class CenterCellHandler extends BaseCellHandler {

    CenterCellHandler(RubikArea area) {
        super(area);
    }

    @Override
    protected double calculateVerticalOffset() {
        return centerVerticalOffset();
    }

    @Override
    protected double calculateHorizontalOffset() {
        return centerHorizontalOffset();
    }
}
