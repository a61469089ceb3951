package jvm.ui_node.uinode.fx.control.grid.body.skin;

import jvm.ui_node.uinode.fx.control.grid.body.invalidation.InvalidationCause;

import ln.ui_node.control.grid.IntermediateLine;
import ln.ui_node.control.grid.RowPair;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * Handles layout requests.
 * </p>
 * <p>
 * This handles all calculations that have to do with row/column alignment and layouting.
 * </p>
 */
public interface GridLayoutController extends BoundKnowledge{



    /**
     * Obtain the y end position of a row.
     *
     * @param row
     *         the row to which the y end position is returned.
     * @return the corresponding y end position.
     */
    double getEndOfRow(int row);

    /**
     * Obtain the row line thickness between two rows.
     *
     * @param rowPair
     *         a pair of rows
     * @return the height of the line between the row pairs
     */
    double getHeightOfLineBetweenLines(RowPair rowPair);

    /**
     * Return the intermediate line object that is between the two rowPair.
     *
     * @param rowPair
     *         a pair of rows
     * @return the IntermediateLine between the row pair
     */
    IntermediateLine getLineBetweenRows(@NotNull RowPair rowPair);

    /**
     * Return the minimum layout height.
     *
     * @param wHint
     *         the widthHint of the whole grid.
     * @param hFixed
     *         the horizontal insets of the parent scrollableContent.
     * @param vFixed
     *         the vertical insets of the parent scrollableContent.
     * @param hGap
     *         the horizontal of the grid.
     * @param vGap
     *         the vertical insets of the grid.
     * @return the minimum height of the grid.
     */
    double getMinHeight(double wHint, double hFixed, double vFixed, double hGap, double vGap);

    /**
     * Return the preferred layout height.
     *
     * @param wHint
     *         the widthHint of the whole grid.
     * @param hFixed
     *         the horizontal insets of the parent scrollableContent.
     * @param vFixed
     *         the vertical insets of the parent scrollableContent.
     * @param hGap
     *         the horizontal of the grid.
     * @param vGap
     *         the vertical insets of the grid.
     * @return the preferred height of the grid.
     */
    double getPrefHeight(double wHint, double hFixed, double vFixed, double hGap, double vGap);

    /**
     * Return the maximum layout height.
     *
     * @param wHint
     *         the widthHint of the whole grid.
     * @param hFixed
     *         the horizontal insets of the parent scrollableContent.
     * @param vFixed
     *         the vertical insets of the parent scrollableContent.
     * @param hGap
     *         the horizontal of the grid.
     * @param vGap
     *         the vertical insets of the grid.
     * @return the maximum height of the grid.
     */
    double getMaxHeight(double wHint, double hFixed, double vFixed, double hGap, double vGap);

    /**
     * Return the minimum layout width.
     *
     * @param wHint
     *         the widthHint of the whole grid.
     * @param hFixed
     *         the horizontal insets of the parent scrollableContent.
     * @param vFixed
     *         the vertical insets of the parent scrollableContent.
     * @param hGap
     *         the horizontal of the grid.
     * @param vGap
     *         the vertical insets of the grid.
     * @return the minimum width of the grid.
     */
    double getMinWidth(double wHint, double hFixed, double vFixed, double hGap, double vGap);

    /**
     * Return the preferred layout width.
     *
     * @param wHint
     *         the widthHint of the whole grid.
     * @param hFixed
     *         the horizontal insets of the parent scrollableContent.
     * @param vFixed
     *         the vertical insets of the parent scrollableContent.
     * @param hGap
     *         the horizontal of the grid.
     * @param vGap
     *         the vertical insets of the grid.
     * @return the preferred width of the grid
     */
    double getPrefWidth(double wHint, double hFixed, double vFixed, double hGap, double vGap);

    /**
     * Return the maximum layout width.
     *
     * @param wHint
     *         the widthHint of the whole grid.
     * @param hFixed
     *         the horizontal insets of the parent scrollableContent.
     * @param vFixed
     *         the vertical insets of the parent scrollableContent.
     * @param hGap
     *         the horizontal of the grid.
     * @param vGap
     *         the vertical insets of the grid.
     * @return the maximum width of the grid.
     */
    double getMaxWidth(double wHint, double hFixed, double vFixed, double hGap, double vGap);


    /**
     * Invalidate the internal data so that it can be recalculated and layouted later.
     */
    void invalidate();

    /**
     * Invalidates the relevant caches and performs recalculation.
     *
     * @param cause
     *         cause the invalidation affecting the state
     */
    void invalidate(InvalidationCause cause);


    /**
     * Whether the layout can be resized; not resizable by default.
     *
     * @return true if the layout is resizable
     */
    default boolean resizable(){
        return false;
    }

    void recalculate();


}
