/*
 * Measures the first cell of each row of a simple grid with one reused prototype cell and lays out
 * every cell at the resulting shared width and height. calculateCellCache runs a CellSizeMeasurer,
 * which keeps the largest width, never below minColumnWidth, plus the first measured height, and
 * stores both through applyCellSize; calculateGridCache pushes the totals to the size handler. Min
 * and pref size queries validate the skin first, then delegate to a SizingStrategy chosen once by
 * the factory method: full extent sizes for all rows, capped for at most rowLimit. invalidate
 * returns both sizes to -1.
 */
package jvm.ui_node.uinode.fx.control.grid.simple.layout;

import java.util.function.Function;
import java.util.stream.IntStream;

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
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.styling.StyleableUINodeDocumentModel;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of a SimpleGridLayoutController which calculates the cell size
 * by measuring the first cell of each row with a single prototype cell.
 * All cells are laid out with the same size.
 */
final class MeasuredSimpleGridLayoutController extends AbstractSimpleGridLayoutController {
    /**
     * Minimum width of the column.
     */
    private final static int minColumnWidth = 115;

    /**
     * Used by the capped sizing strategy to limit the preferred height calculation.
     */
    private static final int rowLimit = 10;

    private final GridContentModel contentModel;


    /**
     * Each factory passes a constructor reference so the strategy is built with this controller as
     * its owner.
     */
    static AbstractSimpleGridLayoutController createFullExtent(@NotNull FXSimpleGridSkin skin) {
        return new MeasuredSimpleGridLayoutController(skin, FullExtentSizingStrategy::new);
    }

    static AbstractSimpleGridLayoutController createCapped(@NotNull FXSimpleGridSkin skin) {
        return new MeasuredSimpleGridLayoutController(skin, CappedExtentSizingStrategy::new);
    }

    private final SizingStrategy sizingStrategy;
    /**
     * They hold -1 until measured and 0 for a grid with no cells; all row and column queries read
     * these two fields.
     */
    private double columnWidth;
    private double rowHeight;

    private MeasuredSimpleGridLayoutController(@NotNull FXSimpleGridSkin skin,
                                               Function<MeasuredSimpleGridLayoutController, SizingStrategy> sizingStrategyFactory) {
        super(skin);
        // The strategy is created before contentModel is assigned; this works because strategies
        // only store the owner and read its fields when a size is requested.
        sizingStrategy = sizingStrategyFactory.apply(this);
        contentModel = skin.getSkinnable().getContentModel();
        applyCellSize(CellSize.UNSET);
    }

    @Override
    protected void calculateCellCache() {
        // An empty grid skips the measurer, which would otherwise create and attach a prototype
        // cell.
        applyCellSize(hasNoCells()
                ? CellSize.of(0, 0)
                : new CellSizeMeasurer().toCellSize());
    }

    @Override
    protected void calculateGridCache() {
        getSkin().getSkinnable().getSizeHandler().changeSize(SizeType.TOTAL_PREF_WIDTH, columnWidth);
        // The total preferred height is the shared row height times the row count, for example 20
        // times 30 rows gives 600.
        getSkin().getSkinnable().getSizeHandler().changeSize(SizeType.TOTAL_PREF_HEIGHT, rowHeight * getRowCount());
    }

    @Override
    public double getMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        // The skin is checked and validated before the strategy reads the cached width and height.
        getSkin().checkStateAndValidate();
        return sizingStrategy.getMinWidth(height, topInset, rightInset, bottomInset, leftInset);
    }

    @Override
    public double getMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        getSkin().checkStateAndValidate();
        return sizingStrategy.getMinHeight(width, topInset, rightInset, bottomInset, leftInset);
    }

    @Override
    public double getPrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        getSkin().checkStateAndValidate();
        return sizingStrategy.getPrefWidth(height, topInset, rightInset, bottomInset, leftInset);
    }

    @Override
    public double getPrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        getSkin().checkStateAndValidate();
        return sizingStrategy.getPrefHeight(width, topInset, rightInset, bottomInset, leftInset);
    }

    @Override
    public double getColumnWidth(int column) {
        return columnWidth;
    }

    @Override
    public IntermediateLine getLineBetweenRows(@NotNull RowPair adjacentRows) {
        return DefaultIntermediateLine.TRANSPARENT_0;
    }

    @Override
    public double getRowY(int row) {
        // Rows are stacked without gaps: with rowHeight 20, row 4 starts at 80 and getEndOfRow(4)
        // is 100.
        return row * rowHeight;
    }

    @Override
    public double getRowHeight(int row) {
        return rowHeight;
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
        applyCellSize(CellSize.UNSET);
    }

    /**
     * This is the only place where the two cached dimensions change, so width and height are
     * always replaced together.
     */
    private void applyCellSize(CellSize cellSize) {
        this.columnWidth = cellSize.width;
        this.rowHeight = cellSize.height;
    }

    // Encapsulates the min/pref width and height calculations, so the choice of strategy
    // can be made at initialization, rather than via testing state on a case by case basis.
    private interface SizingStrategy {
        double getMinWidth(double length, double topInset, double rightInset, double bottomInset, double leftInset);

        double getMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset);

        double getPrefWidth(double length, double topInset, double rightInset, double bottomInset, double leftInset);

        double getPrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset);

        double getColumnWidth(int column);
    }

    // Lays out entire grid instead of limiting to rowLimit
    private static final class FullExtentSizingStrategy implements SizingStrategy {
        private final MeasuredSimpleGridLayoutController owner;

        private FullExtentSizingStrategy(@NotNull MeasuredSimpleGridLayoutController owner) {
            this.owner = owner;
        }

        @Override
        public double getMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
            // Full extent lets the width shrink to the insets alone but keeps room for at least
            // one row in height.
            return leftInset + rightInset;
        }

        @Override
        public double getMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
            return topInset + owner.rowHeight + bottomInset;
        }

        @Override
        public double getPrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
            // The pref width goes through owner.getPrefWidth(), which returns the shared column
            // width.
            return leftInset + owner.getPrefWidth() + rightInset;
        }

        @Override
        public double getPrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
            // Uses the content model's row count, so 30 rows of height 20 with zero insets prefer
            // 600.
            return topInset + (owner.contentModel.getRowCount() * owner.rowHeight) + bottomInset;
        }

        @Override
        public double getColumnWidth(int column) {
            return owner.columnWidth;
        }
    }

    // Limits rowCount to rowLimit
    private static final class CappedExtentSizingStrategy implements SizingStrategy {
        private final MeasuredSimpleGridLayoutController owner;

        private CappedExtentSizingStrategy(@NotNull MeasuredSimpleGridLayoutController owner) {
            this.owner = owner;
        }

        @Override
        public double getMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
            // The capped form never lets the width fall below one column plus insets.
            return leftInset + owner.columnWidth + rightInset;
        }

        @Override
        public double getMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
            return topInset + owner.rowHeight + bottomInset;
        }

        @Override
        public double getPrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
            return leftInset + owner.columnWidth + rightInset;
        }

        @Override
        public double getPrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
            // With 30 rows of height 20 and zero insets the preferred height stops at 10 rows,
            // which is 200; with 4 rows it is 80.
            return topInset + (Math.min(rowLimit, owner.contentModel.getRowCount()) * owner.rowHeight) + bottomInset;
        }

        @Override
        public double getColumnWidth(int column) {
            return owner.columnWidth;
        }
    }

    private static final class CellSize {
        /**
         * UNSET uses the private constructor and so skips the non-negative assertions in of(); -1
         * in both dimensions marks sizes that have not been measured.
         */
        static CellSize UNSET = new CellSize(-1, -1);

        final double width;
        final double height;

        private CellSize(double width, double height) {
            this.width = width;
            this.height = height;
        }

        static CellSize of(double width, double height) {
            // These checks only run when assertions are enabled; otherwise negative values pass
            // through.
            assert 0 <= width : "negative width: " + width;
            assert 0 <= height : "negative height: " + height;
            return new CellSize(width, height);
        }
    }


    // Calculates the cell size, using the prototype cell created via FXSimpleGridSkin.getPrototypeNodeBuilder()
    // Each cell measurement computes max(newDimension, oldDimension) to find the size we lay out into.
    // Once the height has been measured, it is fixed, as all cells are now the same height.
    private class CellSizeMeasurer {
        final StyleableUINode styleableNode;
        final FXGridCell prototypeCell;
        double maxCellWidth;
        double maxCellHeight;

        CellSizeMeasurer() {
            this.styleableNode = getSkin().getSkinnable();
            // One prototype at coordinate (0, 0) is created per measurement and rebound to each
            // row in turn.
            this.prototypeCell = getSkin().getPrototypeNodeBuilder().initCell(CellCoordinate.create(0, 0));
            // Starting the width at minColumnWidth makes 115 the floor; the height starts at -1 so
            // measure() can tell it has not been set.
            maxCellWidth = minColumnWidth;
            maxCellHeight = -1.0;
            // Measuring runs inside the constructor, so toCellSize() can be called right after
            // construction.
            measure();
        }

        private void measure() {
            // The prototype must be a child of the skin and registered with the style document
            // model before CSS is applied, and it is removed again once all rows are measured.
            getSkin().getChildren().add(prototypeCell);
            documentModel().addStyleableUINode(styleableNode, prototypeCell);
            for (CellCoordinate coord : cellCoordinates()) {
                prepareCell(coord);
                updateMaxWidth();
                // The height is only measured until it has been set once.
                if (Double.compare(maxCellHeight, -1.0) == 0) {
                    updateMaxHeight();
                }
            }
            getSkin().removeCell(prototypeCell, false);
        }

        private Iterable<CellCoordinate> cellCoordinates() {
            // Measures the first cell of each row.
            return IntStream.range(0, getRowCount())
                    .mapToObj(ix -> CellCoordinate.create(ix, 0))
                    ::iterator;
        }

        private void updateMaxWidth() {
            // One pixel is added before snapping, so a cell preferring 80 is compared as a snapped
            // 81 and the 115 floor still wins, while one preferring 200 raises the width to a
            // snapped 201.
            maxCellWidth = MathUtil.max(maxCellWidth, GridUtil.snapSize(prototypeCell.prefWidth(-1) + 1));
        }

        private void updateMaxHeight() {
            // It is compared with max against -1, so the first non-negative measurement replaces
            // the sentinel.
            maxCellHeight = MathUtil.max(maxCellHeight, GridUtil.snapSize(prototypeCell.prefHeight(-1)));
        }

        private void prepareCell(CellCoordinate cellCoord) {
            // The prototype is registered again and rebound to the row before CSS and restyle, so
            // its pref size reflects that row's content and style.
            documentModel().setUIStyleableNode(styleableNode, prototypeCell);
            getSkin().updateCell(prototypeCell, cellCoord);
            prototypeCell.applyCss();
            prototypeCell.restyle();
        }

        CellSize toCellSize() {
            return CellSize.of(maxCellWidth, maxCellHeight);
        }
    }

//************* Helper methods

    private StyleableUINodeDocumentModel documentModel() {
        return StyleService.get().getUINodeStyleSheetManager().getDocumentModel();
    }
}
