/*
 * Computes every size of a complex grid ahead of time and serves later layout queries from caches
 * instead of measuring on demand. The pre-calculator first fills the per-cell size cache;
 * afterCellCalculation then measures the frozen top, bottom, left and right areas into the
 * RubikCache; calculateGridCache reads those frozen extents to derive the center, total and
 * minimum sizes and publishes them through the size manipulator. Getters for positions, sizes and
 * line widths read the layout controller cache. Changing either line factory after activation
 * forces a total refresh, since line sizes feed into every position.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import javafx.geometry.Insets;

import jvm.ui_node.uinode.fx.control.grid.body.invalidation.TotalRefreshInvalidation;
import jvm.ui_node.uinode.fx.control.grid.body.skin.PreCalculator;
import jvm.ui_node.uinode.fx.control.grid.complex.FXComplexGrid;
import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikCache;

import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.IntermediateLine;
import ln.ui_node.control.grid.Interval;
import ln.ui_node.control.grid.RowPair;
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.observer.SizeType;

import org.jetbrains.annotations.NotNull;

public class PreCalculatingLayoutController extends AbstractComplexGridLayoutController {

    @NotNull
    private final GridLayoutModel layoutModel;
    @NotNull
    private final PreCalculator<AbstractComplexGridLayoutController> preCalculator;

    /**
     * Uses the grid's own layout model and a ComponentSizeCalculator as the pre-calculator.
     */
    PreCalculatingLayoutController(UIGrid grid) {
        this(grid.getLayoutModel(), new ComponentSizeCalculator());
    }

    PreCalculatingLayoutController(@NotNull final GridLayoutModel layoutModel, @NotNull final PreCalculator<AbstractComplexGridLayoutController> preCalculator) {
        this.layoutModel = layoutModel;
        this.preCalculator = preCalculator;
    }

    @Override
    public void activate(FXComplexGrid grid) {
        super.activate(grid);
        // super.activate runs first; each listener then invalidates the whole layout, because a
        // new line factory can change every line width or height and so every cached position.
        this.layoutModel.propLineBetweenColumnFactory().addChangeListener((observable, oldValue, newValue) -> {
            invalidate(new TotalRefreshInvalidation());
        });
        this.layoutModel.propLineBetweenRowFactory().addChangeListener((observable, oldValue, newValue) -> {
            invalidate(new TotalRefreshInvalidation());
        });
    }

    @Override
    public IntermediateLine getLineBetweenRows(@NotNull RowPair pair) {
        // The line comes from whichever factory is current at call time, so it is not cached and
        // reflects a factory swap immediately.
        return this.layoutModel.propLineBetweenRowFactory().get().apply(pair);
    }

    @Override
    public IntermediateLine getLineBetweenColumns(@NotNull ColumnPair pair) {
        return this.layoutModel.propLineBetweenColumnFactory().get().apply(pair);
    }

    @Override
    public double getRowY(int row) {
        return getLayoutControllerCache().getRowY(row);
    }

    @Override
    public double getRowHeight(int row) {
        return getLayoutControllerCache().getRowPrefHeight(row);
    }

    @Override
    public double getEndOfRow(int row) {
        return getLayoutControllerCache().getEndOfRow(row);
    }

    @Override
    public double getHeightOfLineBetweenLines(RowPair lines) {
        return getLayoutControllerCache().getRowLineHeight(lines);
    }

    @Override
    public double getColumnX(int column) {
        final Double x = getLayoutControllerCache().getColumnX(column);
        // Precondition: the cache must already hold an x position for this column; with assertions
        // disabled, a missing entry would fail when the null Double is unboxed.
        assert x != null: "no x position found for column " + column;
        return x;
    }

    @Override
    public double getColumnWidth(int column) {
        return getLayoutControllerCache().getColumnPrefWidth(column);
    }

    @Override
    public double getEndOfColumn(int col) {
        return getLayoutControllerCache().getEndOfColumn(col);
    }

    @Override
    public double getWidthOfLineBetweenLines(ColumnPair pair) {
        return getLayoutControllerCache().getColumnLineWidth(pair);
    }

    @Override
    public double getMinHeight(double itemHeight, double topFixedHeight, double ungrownCenterHeight, double bottomFixedHeight, double horizontalScrollbarHeight) {
        // Validation runs first so the cached minimum is current; only the top and bottom fixed
        // heights among the parameters are used.
        getSkin().checkStateAndValidate();
        return topFixedHeight + getLayoutControllerCache().getMinHeight() + bottomFixedHeight;
    }

    @Override
    public double getPrefHeight(double itemHeight, double topFixedHeight, double ungrownCenterHeight, double bottomFixedHeight, double horizontalScrollbarHeight) {
        getSkin().checkStateAndValidate();
        return topFixedHeight + getLayoutControllerCache().getPrefHeight() + bottomFixedHeight;
    }

    @Override
    public double getPrefCenterHeight() {
        return getLayoutControllerCache().getPrefCenterHeight();
    }


    @Override
    public double getMinWidth(double itemWidth, double leftFixedWidth, double ungrownCenterWidth, double rightFixedWidth, double verticalScrollbarWidth) {
        getSkin().checkStateAndValidate();
        return verticalScrollbarWidth + getLayoutControllerCache().getMinWidth() + ungrownCenterWidth;
    }

    @Override
    public double getPrefWidth(double itemWidth, double leftFixedWidth, double ungrownCenterWidth, double rightFixedWidth, double verticalScrollbarWidth) {
        getSkin().checkStateAndValidate();
        return verticalScrollbarWidth + getLayoutControllerCache().getPrefWidth() + ungrownCenterWidth;
    }

    @Override
    public double getPrefCenterWidth() {
        return getLayoutControllerCache().getPrefCenterWidth();
    }

    @Override
    public ResizeHandler getResizeHandler() {
        return null;
    }


    @Override
    public boolean handlesCellResizing() {
        return true;
    }

    /**
     * Fills the per-cell size cache that the row heights, column widths and line sizes below are
     * read from.
     */
    @Override
    protected void calculateCellCache() {
        this.preCalculator.setupComponentSizeCache((AbstractComplexGridLayoutController) this);
    }

    @Override
    protected void afterCellCalculation() {
        // These run after the cell cache is filled because each one sums cached row heights,
        // column widths and line sizes.
        calculateTopHeight();
        calculateBottomHeight();

        calculateLeftWidth();
        calculateRightWidth();
    }

    /**
     * Example: left 50, right 30, center columns 100 and 120 with a 2 wide line between them give
     * total 222 and extreme 120, so pref width 302, min width 170, and with 5 padding on each side
     * the published total pref width is 312.
     */
    @Override
    protected void calculateGridCache() {
        final RubikCache rubikCache = getGridCache();
        final Insets padding = getSkin().getSkinnable().getPadding();

        // Horizontal
        final double fixedWidth = rubikCache.getLeftWidth() + rubikCache.getRightWidth();

        // A previous column of -1 means no line is counted before the first center column.
        Measurement colMeasurement = measureColumns(rubikCache.getColumnsInCenter(), -1);

        getLayoutControllerCache().setPrefCenterWidth(colMeasurement.total);
        getLayoutControllerCache().setPrefWidth(fixedWidth + colMeasurement.total);
        // Padding is added only to the value sent to the size manipulator; the cached pref width
        // excludes it.
        getGridCache().getSizeManipulator().changeSize(SizeType.TOTAL_PREF_WIDTH, fixedWidth + colMeasurement.total + padding.getLeft() + padding.getRight());
        getGridCache().getSizeManipulator().changeSize(SizeType.CENTER_PREF_WIDTH, getLayoutControllerCache().getPrefCenterWidth());
        getLayoutControllerCache().setMinWidth(fixedWidth + colMeasurement.extreme);

        // Vertical
        final double fixedHeight = rubikCache.getBottomHeight() + rubikCache.getTopHeight();

        Measurement rowMeasurement = measureRows(rubikCache.getRowsInCenter(), -1);

        getLayoutControllerCache().setPrefCenterHeight(rowMeasurement.total);
        getLayoutControllerCache().setPrefHeight(fixedHeight + rowMeasurement.total);
        getGridCache().getSizeManipulator().changeSize(SizeType.TOTAL_PREF_HEIGHT, fixedHeight + rowMeasurement.total + padding.getTop() + padding.getBottom());
        getGridCache().getSizeManipulator().changeSize(SizeType.CENTER_PREF_HEIGHT, getLayoutControllerCache().getPrefCenterHeight());
        getLayoutControllerCache().setMinHeight(fixedHeight + rowMeasurement.extreme);
    }

    /**
     * Stores the height of the frozen top rows, including the line below the last frozen row when
     * another row follows it.
     */
    private void calculateTopHeight() {
        final RubikCache rubikCache = getGridCache();
        double totalRowHeight = measureRows(rubikCache.getFrozenRowsOnTop(), -1).total;
        // take care of the last line from the header
        final int endCol = rubikCache.getFrozenRowsOnTop().getEnd();
        // An end of -1 means there are no frozen rows on top; the line is only added when a row
        // exists below that end.
        if ((endCol != -1) && (endCol + 1 < getRowCount())) {
            final RowPair possibleLine = new RowPair(endCol, endCol + 1);
            totalRowHeight += getLayoutControllerCache().getRowLineHeight(possibleLine);
        }

        rubikCache.setTopHeight(totalRowHeight);
    }

    /**
     * Stores the height of the frozen bottom rows; when the frozen areas are not vertically
     * connected and the bottom interval is not empty, the line above the first bottom row is
     * included by passing the row before it as the previous row.
     */
    private void calculateBottomHeight() {
        final RubikCache rubikCache = getGridCache();
        final Interval intervalOnBottom = rubikCache.getFrozenRowsOnBottom();
        int prevRow = -1;
        if (!rubikCache.hasVerticalConnectedFrozenAreas() && (intervalOnBottom != Interval.EMPTY)) {
            prevRow = intervalOnBottom.getStart() - 1;
        }

        rubikCache.setBottomHeight(measureRows(intervalOnBottom, prevRow).total);
    }

    /**
     * Sums the preferred heights of the rows in the interval plus the line heights between
     * consecutive rows, and tracks the tallest single row as extreme. A prevRow other than -1 adds
     * the line between it and the first row. Example: rows 3..4 of heights 10 and 15, prevRow 2,
     * lines of height 1 give total 1+10+1+15 = 27 and extreme 15.
     */
    private Measurement measureRows(final Interval interval, int prevRow) {
        // A grid with no cells, or an interval without content, yields a zero measurement.
        if (hasNoCells()) {
            return new Measurement();
        }

        final Measurement result = new Measurement();
        if (!interval.hasContent()) {
            return result;
        }

        for (int row = interval.getStart(); row <= interval.getEnd(); row++) {
            if (prevRow != -1) {
                final RowPair lines = new RowPair(prevRow, row);
                result.total += getLayoutControllerCache().getRowLineHeight(lines);
            }
            prevRow = row;

            final double prefHeight = getLayoutControllerCache().getRowPrefHeight(row);
            result.extreme = Math.max(result.extreme, prefHeight);
            result.total += prefHeight;
        }

        return result;
    }

    /**
     * Stores the width of the frozen left columns, adding the line to the right of the last frozen
     * column when another column follows it.
     */
    private void calculateLeftWidth() {
        final RubikCache rubikCache = getGridCache();
        double totalColWidth = measureColumns(rubikCache.getFrozenColumnsOnLeft(), -1).total;
        // take care of the last line
        final int endCol = rubikCache.getFrozenColumnsOnLeft().getEnd();
        // An end of -1 means no frozen left columns.
        if ((endCol != -1) && (endCol + 1 < getColumnCount())) {
            final ColumnPair possibleLine = new ColumnPair(endCol, endCol + 1);
            totalColWidth += getLayoutControllerCache().getColumnLineWidth(possibleLine);
        }

        rubikCache.setLeftWidth(totalColWidth);
    }

    /**
     * Stores the width of the frozen right columns; when the frozen areas are not horizontally
     * connected and the interval is not empty, the line to the left of the first right column is
     * included.
     */
    private void calculateRightWidth() {
        final RubikCache rubikCache = getGridCache();
        final Interval intervalOnRight = rubikCache.getFrozenColumnsOnRight();
        int prevCol = -1;
        if (!rubikCache.hasHorizontalConnectedFrozenAreas() && (intervalOnRight != Interval.EMPTY)) {
            prevCol = intervalOnRight.getStart() - 1;
        }

        rubikCache.setRightWidth(measureColumns(intervalOnRight, prevCol).total);
    }

    /**
     * Column counterpart of measureRows: total is preferred widths plus line widths between
     * consecutive columns (and before the first one if prevCol is not -1), extreme is the widest
     * single column.
     */
    private Measurement measureColumns(final Interval interval, int prevCol) {
        if (hasNoCells()) {
            return new Measurement();
        }

        final Measurement result = new Measurement();
        if (!interval.hasContent()) {
            return result;
        }

        for (int col = interval.getStart(); col <= interval.getEnd(); col++) {
            if (prevCol != -1) {
                final ColumnPair lines = new ColumnPair(prevCol, col);
                result.total += getLayoutControllerCache().getColumnLineWidth(lines);
            }
            prevCol = col;

            final double prefWidth = getLayoutControllerCache().getColumnPrefWidth(col);
            result.extreme = Math.max(result.extreme, prefWidth);
            result.total += prefWidth;
        }

        return result;
    }

    /**
     * Result holder for one measurement: total is the summed size including lines, extreme the
     * largest single row or column size; both start at zero.
     */
    static final class Measurement {
        double total;
        double extreme;
    }
}
