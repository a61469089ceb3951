/*
 * Holds how a grid is split into frozen top, center and frozen bottom row intervals, and into
 * frozen left, center and frozen right column intervals. It also holds whether frozen areas
 * connect and the pixel extents of the frozen bands.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.rubik;

import ln.ui_node.control.grid.Interval;

import org.jetbrains.annotations.NotNull;

public interface RubikCache {
    void invalidate();

    /**
     * @return true if there are connected frozen cells in the left and right frozen areas
     */
    boolean hasVerticalConnectedFrozenAreas();
    void setVerticalConnectedFrozenAreas(boolean value);

    boolean hasHorizontalConnectedFrozenAreas();
    void setHorizontalConnectedFrozenAreas(boolean value);

    @NotNull
    /* For rows */
    Interval getFrozenRowsOnTop();
    /**
     * Interval setters take non-null values, and interval getters promise non-null results.
     */
    void setFrozenRowsOnTop(@NotNull Interval interval);

    @NotNull
    Interval getRowsInCenter();
    void setRowsInCenter(@NotNull Interval interval);

    @NotNull
    Interval getFrozenRowsOnBottom();
    void setFrozenRowsOnBottom(@NotNull Interval interval);


    @NotNull
    /* For columns */
    Interval getFrozenColumnsOnLeft();
    void setFrozenColumnsOnLeft(@NotNull Interval interval);

    @NotNull
    Interval getColumnsInCenter();
    void setColumnsInCenter(@NotNull Interval interval);

    @NotNull
    Interval getFrozenColumnsOnRight();
    void setFrozenColumnsOnRight(@NotNull Interval interval);


    //PIXEL BASED
    /* For layout */
    double getTopHeight();
    void setTopHeight(double value);

    double getBottomHeight();
    void setBottomHeight(double value);


    double getLeftWidth();
    void setLeftWidth(double value);

    double getRightWidth();
    void setRightWidth(double value);
}
