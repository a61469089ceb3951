/*
 * Computes one shared row height and column width for a simple grid by measuring the first cell of
 * every row with a single reused prototype cell, and answers every position and size query from
 * those two values. calculateCellCache fills the two fields, calculateGridCache publishes them to
 * the grid's size handler, and invalidate resets both to -1 until the next measurement. The two
 * factory methods differ only in the full-extent flag. That flag decides whether min sizes are
 * zero and whether the preferred height covers all rows or at most rowLimit rows.
 */
package jvm.ui_node.uinode.fx.control.grid.simple.layout;

import jvm.ui_node.uinode.fx.control.grid.GridUtil;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;
import jvm.ui_node.uinode.fx.control.grid.simple.FXSimpleGridSkin;

import ln.base_util.MathUtil;
import ln.ui_node.StyleService;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.DefaultIntermediateLine;
import ln.ui_node.control.grid.IntermediateLine;
import ln.ui_node.control.grid.RowPair;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.observer.SizeType;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of a SimpleGridLayoutController that effectively caches only the row heights and column widths
 * based on the largest first cell of each row.  All are of equal size.
 */
final class CachedSimpleGridLayoutController extends AbstractSimpleGridLayoutController {

    /**
     * Minimum width of the column.
     */
    private final static int minColumnWidth = 115;

    /**
     * Used with useFullExtent==false to limit the preferred height calculation.
     */
    private static final int rowLimit = 10;

    private final GridContentModel contentModel;
    private final boolean useFullExtent;
    /**
     * Both hold -1 while unmeasured; calculateCellCache grows them with max, so the -1 start never
     * wins over a real measurement.
     */
    private double rowHeight = -1.0;
    private double columnWidth = -1.0;

    static CachedSimpleGridLayoutController createFullExtent(@NotNull FXSimpleGridSkin skin) {
        return new CachedSimpleGridLayoutController(skin, true);
    }

    static CachedSimpleGridLayoutController createCapped(@NotNull FXSimpleGridSkin skin) {
        return new CachedSimpleGridLayoutController(skin, false);
    }

    private CachedSimpleGridLayoutController(@NotNull FXSimpleGridSkin skin, boolean preferTotalHeight) {
        super(skin);
        this.contentModel = skin.getSkinnable().getContentModel();
        this.useFullExtent = preferTotalHeight;
    }

    @Override
    public IntermediateLine getLineBetweenRows(@NotNull RowPair adjacentRows) {
        return DefaultIntermediateLine.TRANSPARENT_0;
    }

    @Override
    public double getColumnWidth(int column) {
        return columnWidth;
    }

    @Override
    public double getPrefHeight() {
        return rowHeight * getRowCount();
    }

    @Override
    public double getPrefWidth() {
        return columnWidth;
    }

    @Override
    public double getRowY(int row) {
        // Rows have the same height and no separator between them, so with rowHeight 24 row 3
        // starts at 72 and getEndOfRow(3) is 96.
        return row * rowHeight;
    }

    @Override
    public double getRowHeight(int row) {
        return rowHeight;
    }

    @Override
    public double getEndOfRow(int row) {
        return (row + 1) * rowHeight;
    }

    @Override
    public double getHeightOfLineBetweenLines(RowPair adjacentRows) {
        return 0;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        this.rowHeight = -1;
        this.columnWidth = -1;
    }

    @Override
    protected void calculateCellCache() {
        // An empty grid gets zero sizes instead of the -1 left by invalidate.
        if (hasNoCells()) {
            rowHeight = 0.0;
            columnWidth = 0.0;
        }
        FXGridCell cell = null;
        for (int row = 0; row < getRowCount(); row++) {
            CellCoordinate coord = CellCoordinate.create(row, 0);
            // The first row creates the prototype, attaches it to the skin and registers it with
            // the style document model so CSS can resolve; later rows only rebind the same cell to
            // their coordinate and restyle it.
            if (cell == null) {
                cell = getSkin().getPrototypeNodeBuilder().initCell(coord);
                getSkin().getChildren().add(cell);
                StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                        .addStyleableUINode(getSkin().getSkinnable(), cell);
                cell.applyCss();
                cell.restyle();
            } else {
                getSkin().updateCell(cell, coord);
                cell.applyCss();
                cell.restyle();
            }
            double ht = GridUtil.snapSize(cell.prefHeight(-1.0));
            // One pixel is added to the pref width before snapping, and the result never drops
            // below minColumnWidth: a cell preferring 80 gives a snapped 81, which the max raises
            // to 115.
            double wd = Math.max(GridUtil.snapSize(cell.prefWidth(-1.0) + 1), minColumnWidth);
            this.rowHeight = MathUtil.max(this.rowHeight, ht);
            this.columnWidth = MathUtil.max(this.columnWidth, wd);
        }
        // The prototype is taken out of the skin again, so measuring leaves no extra child behind.
        if (cell != null) getSkin().removeCell(cell, false);
    }

    @Override
    protected void calculateGridCache() {
        // Publishes the measured width and the height of all rows, rowHeight times the row count,
        // to the skinnable's size handler.
        getSkin().getSkinnable().getSizeHandler().changeSize(SizeType.TOTAL_PREF_WIDTH, columnWidth);
        getSkin().getSkinnable().getSizeHandler().changeSize(SizeType.TOTAL_PREF_HEIGHT, rowHeight * getRowCount());
    }

    @Override
    public double getMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        // The capped variant reserves one column width plus insets; the full-extent variant allows
        // shrinking to 0.
        return useFullExtent
                ? 0
                : (leftInset + columnWidth + rightInset);
    }

    @Override
    public double getMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return useFullExtent
                ? 0
                : topInset + rowHeight + bottomInset;
    }

    @Override
    public double getPrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return leftInset + columnWidth + rightInset;
    }

    @Override
    public double getPrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        // With rowHeight 20, insets 2 and 2, and 25 content rows, full extent gives 504 while the
        // capped form uses min(10, 25) rows and gives 204.
        if (useFullExtent) {
            return topInset + (rowHeight * contentModel.getRowCount()) + bottomInset;
        } else {
            return topInset + bottomInset + (Math.min(rowLimit, contentModel.getRowCount()) * rowHeight);
        }
    }
}
