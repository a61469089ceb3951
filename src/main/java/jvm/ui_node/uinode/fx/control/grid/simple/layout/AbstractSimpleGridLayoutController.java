/*
 * Supplies row and column positions and sizes for the simple grid from a LayoutControllerCache and
 * fills that cache through calculation hooks. The cell hooks set the pillar cache to column 0 and
 * every row, then let a pre-calculator size the components. The grid hook sums row heights and
 * column widths, including the lines between them, into min and pref sizes. It stores these in the
 * controller cache and reports them to the grid cache's size manipulator. The layout is a single
 * column: every column starts at x 0, and pref width is column 0's width. Replacing either line
 * factory in the layout model triggers a total refresh.
 */
package jvm.ui_node.uinode.fx.control.grid.simple.layout;

import java.util.function.Function;

import jvm.ui_node.uinode.fx.control.grid.body.invalidation.TotalRefreshInvalidation;
import jvm.ui_node.uinode.fx.control.grid.body.skin.AbstractGridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.body.skin.LayoutControllerCache;
import jvm.ui_node.uinode.fx.control.grid.body.skin.PreCalculator;
import jvm.ui_node.uinode.fx.control.grid.simple.FXSimpleGridSkin;
import jvm.ui_node.uinode.fx.control.grid.simple.SimpleGridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.simple.pillar.PillarCache;

import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.IntermediateLine;
import ln.ui_node.control.grid.Interval;
import ln.ui_node.control.grid.RowPair;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.observer.SizeType;

import org.jetbrains.annotations.NotNull;

/**
 * Implement basic layout controller contract.
 */
public abstract class AbstractSimpleGridLayoutController extends AbstractGridLayoutController implements SimpleGridLayoutController {
    @NotNull
    private final FXSimpleGridSkin skin;
    @NotNull
    private final SimpleGridLayoutCache gridCache;
    @NotNull
    private final GridLayoutModel layoutModel;
    @NotNull
    private final PreCalculator<AbstractSimpleGridLayoutController> preCalculator;

    protected AbstractSimpleGridLayoutController(@NotNull FXSimpleGridSkin skin) {
        // SimpleFullSizeCalculator is the default pre-calculator when none is supplied.
        this(skin, new SimpleFullSizeCalculator());
    }

    AbstractSimpleGridLayoutController(@NotNull FXSimpleGridSkin skin,
                                       @NotNull PreCalculator<AbstractSimpleGridLayoutController> preCalculator) {
        // Each controller gets its own LayoutControllerCache, which every getter below reads.
        super(new LayoutControllerCache());
        this.layoutModel = skin.getSkinnable().getLayoutModel();
        this.preCalculator = preCalculator;
        this.skin = skin;
        // gridCache and getPillarCache both read skin.getGridCache(), so the row and column ranges
        // set here are read from that same getter.
        this.gridCache = skin.getGridCache();

        // Swapping the factory for lines between columns or rows invalidates the whole layout,
        // since those factories decide the separator lines.
        layoutModel.propLineBetweenColumnFactory().addChangeListener((observable, oldValue, newValue) -> invalidate(new TotalRefreshInvalidation()));
        layoutModel.propLineBetweenRowFactory().addChangeListener((observable, oldValue, newValue) -> invalidate(new TotalRefreshInvalidation()));
    }

    @Override
    public double getRowY(int rowIndex) {
        return getLayoutControllerCache().getRowY(rowIndex);
    }

    @Override
    public double getRowHeight(int rowIndex) {
        return getLayoutControllerCache().getRowPrefHeight(rowIndex);
    }

    @Override
    public double getEndOfRow(int row) {
        return getLayoutControllerCache().getEndOfRow(row);
    }

    @Override
    public double getHeightOfLineBetweenLines(RowPair rowPair) {
        return getLayoutControllerCache().getRowLineHeight(rowPair);
    }

    @Override
    public double getPrefHeight() {
        // Assumes equal rows: row count times row 0's height, e.g. 10 rows of 24 gives 240, with
        // no line heights included, unlike the cached pref height measured below.
        double rowPrefHeight = getLayoutControllerCache().getRowPrefHeight(0);
        return getRowCount() * rowPrefHeight;
    }

    @Override
    public double getPrefWidth() {
        // Only column 0's width counts, matching the single-column layout.
        return getColumnWidth(0);
    }

    @Override
    public double getColumnX(int columnIndex) {
        return 0;
    }

    @Override
    public double getColumnWidth(int column) {
        return getLayoutControllerCache().getColumnPrefWidth(column);
    }

    @Override
    public double getMinHeight(double x, double y, double trailing, double span, double leading) {
        // The skin is validated first so the cached min and pref sizes are current before they are
        // read.
        getSkin().checkStateAndValidate();
        return leading + getLayoutControllerCache().getMinHeight() + trailing;
    }

    @Override
    public double getPrefHeight(double x, double y, double trailing, double span, double leading) {
        getSkin().checkStateAndValidate();
        return leading + getLayoutControllerCache().getPrefHeight() + trailing;
    }

    @Override
    public double getMinWidth(double x, double y, double trailing, double span, double leading) {
        getSkin().checkStateAndValidate();
        return getLayoutControllerCache().getMinWidth() + trailing;
    }

    @Override
    public double getPrefWidth(double x, double y, double trailing, double span, double leading) {
        getSkin().checkStateAndValidate();
        return leading + getLayoutControllerCache().getPrefWidth() + trailing;
    }

    @Override
    protected void beforeCellCalculation() {
        // Rows span 0 to rowCount-1, e.g. 5 rows give 0..4, or EMPTY when there are none; the
        // column range is built from index 0.
        getPillarCache().setColumns(new Interval(0));
        getPillarCache().setRows(getRowCount() == 0 ? Interval.EMPTY : new Interval(0, getRowCount() - 1));
    }

    @Override
    protected void calculateCellCache() {
        // Per-row and per-column sizes are filled by the pre-calculator, which receives this
        // controller.
        preCalculator.setupComponentSizeCache(this);
    }

    @Override
    protected void afterCellCalculation() {
    }

    @Override
    protected void beforeGridCalculation() {
    }

    @Override
    protected void calculateGridCache() {
        PillarCache pillarCache = getPillarCache();
        // Passing -1 as the previous index means no line is counted before the first column.
        MeasuredSpan columns = measureColumns(pillarCache.getColumns(), -1);

        double width = columns.total;

        // Min width is the widest single column; pref width is all widths plus the lines between
        // them.
        getLayoutControllerCache().setMinWidth(columns.extreme);
        getLayoutControllerCache().setPrefWidth(width);

        gridCache.getSizeManipulator().changeSize(SizeType.TOTAL_PREF_WIDTH, width);
        gridCache.getSizeManipulator().changeSize(SizeType.CENTER_PREF_WIDTH, width);

        // Min height is read from the pillar cache rather than measured, while pref height is the
        // measured total of rows and lines.
        double minHeight = pillarCache.getHeight();
        double height = measureRows(pillarCache.getRows(), -1).total;

        getLayoutControllerCache().setMinHeight(minHeight);
        getLayoutControllerCache().setPrefHeight(height);

        // Totals are pushed to the size manipulator as both total and center pref sizes.
        gridCache.getSizeManipulator().changeSize(SizeType.TOTAL_PREF_HEIGHT, height);
        gridCache.getSizeManipulator().changeSize(SizeType.CENTER_PREF_HEIGHT, height);
    }

    @Override
    protected void afterGridCalculation() {
    }

    @Override
    public IntermediateLine getLineBetweenRows(@NotNull RowPair rowPair) {
        // The factory is fetched on each call, so a replaced factory applies to the next line
        // requested.
        Function<RowPair, IntermediateLine> function = layoutModel.propLineBetweenRowFactory().get();
        return function.apply(rowPair);
    }

    @Override
    public final FXSimpleGridSkin getSkin() {
        return skin;
    }

    private PillarCache getPillarCache() {
        return skin.getGridCache();
    }

    /**
     * Sums row heights plus the line above every row that has a previous index, e.g. rows 0..2 of
     * 20 with 1px lines give total 62 and extreme 20; with no cells or an empty interval both stay
     * 0.
     */
    private MeasuredSpan measureRows(Interval cells, int height) {
        if (hasNoCells()) return new MeasuredSpan();

        MeasuredSpan measuredSpan = new MeasuredSpan();
        if (!cells.hasContent()) return measuredSpan;

        int pRow = height;
        for (int row = cells.getStart(); row <= cells.getEnd(); row++) {
            if (pRow != -1) {
                RowPair rowPair = new RowPair(pRow, row);
                double rowLineThickness = getLayoutControllerCache().getRowLineHeight(rowPair);
                measuredSpan.total += rowLineThickness;
            }
            pRow = row;
            double value = getLayoutControllerCache().getRowPrefHeight(row);
            measuredSpan.extreme = Math.max(measuredSpan.extreme, value);
            measuredSpan.total += value;
        }
        return measuredSpan;
    }

    /**
     * Same as measureRows but over column widths and the lines between columns.
     */
    private MeasuredSpan measureColumns(Interval cells, int width) {
        if (hasNoCells()) return new MeasuredSpan();

        MeasuredSpan measuredSpan = new MeasuredSpan();
        if (!cells.hasContent()) return measuredSpan;

        int pColumn = width;
        for (int column = cells.getStart(); column <= cells.getEnd(); column++) {
            if (pColumn != -1) {
                ColumnPair columnPair = new ColumnPair(pColumn, column);
                double rowLineThickness = getLayoutControllerCache().getColumnLineWidth(columnPair);
                measuredSpan.total += rowLineThickness;
            }
            pColumn = column;
            double value = getLayoutControllerCache().getColumnPrefWidth(column);
            measuredSpan.extreme = Math.max(measuredSpan.extreme, value);
            measuredSpan.total += value;
        }
        return measuredSpan;
    }

    /**
     * Totals start at 0; extreme holds the largest single size seen.
     */
    static final class MeasuredSpan {
        double total;
        double extreme;
    }
}
