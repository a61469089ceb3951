package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import jvm.ui_node.uinode.fx.control.grid.body.skin.GridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.complex.FXComplexGrid;

import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.IntermediateLine;

import org.jetbrains.annotations.NotNull;

public interface ComplexGridLayoutController extends GridLayoutController {
    void activate(FXComplexGrid grid);


    double getEndOfColumn(final int col);

    double getWidthOfLineBetweenLines(final ColumnPair pair);
    IntermediateLine getLineBetweenColumns(@NotNull final ColumnPair pair);
    boolean isLastVisibleColumn(final int column);

    double getPrefCenterHeight();
    double getPrefCenterWidth();
    /**
     *
     * @return X offset for the center and top area.
     */
    double getCenterHorizontalOffset();
    /**
     *
     * @return X offset for the right bottom area.
     */
    double getRightHorizontalOffset();
    /**
     *
     * @return Y offset for the center and left area.
     */
    double getCenterVerticalOffset();
    /**
     *
     * @return Y offset for the left bottom area.
     */
    double getBottomVerticalOffset();

    boolean supportsResizing();
    ResizeHandler getResizeHandler();

    default boolean handlesCellResizing() {
        return false;
    }
}
