/*
 * Computes where the frozen rows and columns of a complex grid lie, and the scroll offsets of its
 * centre, right and bottom regions, on top of the shared grid layout run. activate must be called
 * first, because it captures the grid, its skin and the skin's layout cache that every later step
 * reads or writes. Before cells are calculated, the frozen insets are clamped to the real row and
 * column counts and stored as index intervals in that cache. After the grid is calculated, the
 * last visible row and column are recorded, and isLastVisibleColumn depends on that.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import jvm.ui_node.uinode.fx.control.grid.GridUtil;
import jvm.ui_node.uinode.fx.control.grid.body.skin.AbstractGridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.complex.ComplexGridLayoutCache;
import jvm.ui_node.uinode.fx.control.grid.complex.FXComplexGrid;
import jvm.ui_node.uinode.fx.control.grid.complex.FXComplexGridSkin;

import ln.ui_node.control.grid.FrozenInsets;
import ln.ui_node.control.grid.Interval;

public abstract class AbstractComplexGridLayoutController extends AbstractGridLayoutController implements ComplexGridLayoutController {
    private FXComplexGrid grid;
    private FXComplexGridSkin skin;
    private ComplexGridLayoutCache gridCache;

    /**
     * Passes a ComplexLayoutControllerCache to the base class, so the cast in
     * getLayoutControllerCache holds as long as the base class returns that same object.
     */
    AbstractComplexGridLayoutController() {
        super(
                new ComplexLayoutControllerCache()
        );
    }

    /**
     * Caches the skin's layout cache once, so a skin that swaps its cache later is not picked up
     * until activate is called again.
     */
    @Override
    public void activate(FXComplexGrid grid) {
        this.grid = grid;
        this.skin = grid.getSkin();
        this.gridCache = this.skin.getGridCache();
    }

    /**
     * Runs before cell calculation so the frozen intervals are in place when cells are laid out.
     */
    @Override
    protected void beforeCellCalculation() {
        updateVerticalFrozenAreas();
        updateHorizontalFrozenAreas();
    }

    @Override
    protected void beforeGridCalculation() {
    }

    /**
     * Runs after grid calculation because it needs the final row and column counts.
     */
    @Override
    protected void afterGridCalculation() {
        updateLastVisibleCells();
    }

    @Override
    public final FXComplexGridSkin getSkin() {
        return this.skin;
    }

    final ComplexGridLayoutCache getGridCache() {
        return this.gridCache;
    }

    @Override
    public ComplexLayoutControllerCache getLayoutControllerCache() {
        return (ComplexLayoutControllerCache) super.getLayoutControllerCache();
    }

    /**
     * Splits the rows into frozen top, centre and frozen bottom intervals, clamping the frozen
     * counts when together they cover every row.
     */
    private void updateVerticalFrozenAreas() {
        final FrozenInsets frozenInsets = this.grid.getLayoutModel().propFrozenAreas().get();
        final int rowCount = getContentModel().getRowCount();
        int rowsOnBottom = frozenInsets.getBottom();
        int rowsOnTop = frozenInsets.getTop();
        final int overlap = rowsOnBottom + rowsOnTop - rowCount;

        // When overlap is zero or more, the two frozen areas meet with no centre between them; for
        // example, 4 top and 6 bottom rows out of 10 leaves no centre.
        if (overlap >= 0) {
            this.gridCache.setVerticalConnectedFrozenAreas(true);
            // Bottom gives way first and top only shrinks once bottom runs out; for example, 10
            // rows with top 6 and bottom 7 give overlap 3, bottom 4, so top is 0..5 and bottom is
            // 6..9, while top 12 and bottom 3 give bottom -1 and top 10.
            if (overlap > 0) {
                int corrigedFrozenRows = rowsOnBottom - overlap;
                final int fixedRowsCorrection = corrigedFrozenRows >= 0 ? 0 : -corrigedFrozenRows;
                rowsOnBottom = Math.max(-1, corrigedFrozenRows);
                if (fixedRowsCorrection > 0) {
                    rowsOnTop -= fixedRowsCorrection;
                }
            }
        } else {
            // For example, 10 rows with top 2 and bottom 3 give a centre of 2..6, a top of 0..1
            // and a bottom of 7..9.
            this.gridCache.setRowsInCenter(new Interval(rowsOnTop, rowCount - rowsOnBottom - 1));
        }

        // A zero or negative count sets no interval, so a side that is not frozen keeps whatever
        // the cache already held.
        if (rowsOnTop > 0) {
            this.gridCache.setFrozenRowsOnTop(new Interval(0, rowsOnTop - 1));
        }

        if (rowsOnBottom > 0) {
            this.gridCache.setFrozenRowsOnBottom(new Interval(rowCount - rowsOnBottom, rowCount - 1));
        }
    }

    /**
     * Mirrors the row logic for columns, with the right side giving way before the left.
     */
    private void updateHorizontalFrozenAreas() {
        final FrozenInsets frozenInsets = this.grid.getLayoutModel().propFrozenAreas().get();
        final int colCount = getContentModel().getColumnCount();
        int colsOnLeft = frozenInsets.getLeft();
        int colsOnRight = frozenInsets.getRight();
        final int overlap = colsOnLeft + colsOnRight - colCount;

        if (overlap >= 0) {
            this.gridCache.setHorizontalConnectedFrozenAreas(true);
            if (overlap > 0) {
                int corrigedFrozenCols = colsOnRight - overlap;
                final int fixedColsCorrection = corrigedFrozenCols >= 0 ? 0 : -corrigedFrozenCols;
                colsOnRight = Math.max(-1, corrigedFrozenCols);
                if (fixedColsCorrection > 0) {
                    colsOnLeft -= fixedColsCorrection;
                }
            }
        } else {
            this.gridCache.setColumnsInCenter(new Interval(colsOnLeft, colCount - colsOnRight - 1));
        }

        if (colsOnLeft > 0) {
            this.gridCache.setFrozenColumnsOnLeft(new Interval(0, colsOnLeft - 1));
        }

        if (colsOnRight > 0) {
            this.gridCache.setFrozenColumnsOnRight(new Interval(colCount - colsOnRight, colCount - 1));
        }
    }

    /**
     * Both indices are the count minus one, so an empty grid stores -1, which the cache also uses
     * to mean not yet calculated.
     */
    private void updateLastVisibleCells() {
        getLayoutControllerCache().setLastVisibleRow(getRowCount() - 1);
        getLayoutControllerCache().setLastVisibleColumn(getColumnCount() - 1);
    }

    @Override
    public boolean isLastVisibleColumn(int column) {
        // columnCount - 1 == lastVisibleColumn
        return getLayoutControllerCache().getLastVisibleColumn() == column;
    }

    /**
     * Shifts centre content left by the frozen left width plus the horizontal scroll, snapped; for
     * example, left 100 and scroll 30 give -130.
     */
    @Override
    public final double getCenterHorizontalOffset() {
        return -GridUtil.snapSize(getGridCache().getLeftWidth() + gridCache.getXScrollOffset());
    }

    /**
     * For example, a preferred width of 500 and a right width of 80 give -420, which moves the
     * right frozen area to the end of the content.
     */
    @Override
    public final double getRightHorizontalOffset() {
        return -GridUtil.snapSize(getLayoutControllerCache().getPrefWidth() - getGridCache().getRightWidth());
    }

    @Override
    public final double getCenterVerticalOffset() {
        return -GridUtil.snapSize(getGridCache().getTopHeight() + gridCache.getYScrollOffset());
    }

    @Override
    public final double getBottomVerticalOffset() {
        return -GridUtil.snapSize(getLayoutControllerCache().getPrefHeight() - getGridCache().getBottomHeight());
    }

    /**
     * Resizing is off by default; subclasses that support it override this.
     */
    @Override
    public boolean supportsResizing() {
        return false;
    }
}
