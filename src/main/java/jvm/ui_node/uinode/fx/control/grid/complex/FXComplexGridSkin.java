package jvm.ui_node.uinode.fx.control.grid.complex;

import com.lucanet.base.collection.set.ISet;
import com.lucanet.base.collection.set.ISetBuilder;
import com.lucanet.base.collection.set.WSet;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.shape.Rectangle;

import jvm.ui_node.uinode.fx.control.grid.GridUtil;
import jvm.ui_node.uinode.fx.control.grid.body.AbstractGridSkin;
import jvm.ui_node.uinode.fx.control.grid.body.GridBehavior;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.ChangedHeightInvalidation;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.ChangedWidthInvalidation;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.ContentInvalidation;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.FrozenInsetsInvalidation;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.SpanningHappenedInvalidation;
import jvm.ui_node.uinode.fx.control.grid.complex.layout.ComplexControllerFactory;
import jvm.ui_node.uinode.fx.control.grid.complex.layout.ComplexGridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikArea;
import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikView;
import jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler.RubikPos;
import jvm.ui_node.uinode.fx.control.grid.components.NodeCluster;
import jvm.ui_node.uinode.fx.control.grid.components.PrototypeNodeBuilder;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;
import jvm.ui_node.uinode.fx.control.grid.components.line.HorizontalLine;
import jvm.ui_node.uinode.fx.control.grid.components.line.VerticalLine;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.float64.DoubleProperty;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_node.UINode;
import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.FrozenInsets;
import ln.ui_node.control.grid.GridSpanningListener;
import ln.ui_node.control.grid.IntermediateLine;
import ln.ui_node.control.grid.RowPair;
import ln.ui_node.control.grid.UICell;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.model.EditChangeListener;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.model.GridEditModel;
import ln.ui_node.styling.TagIdentifiers;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXComplexGridSkin extends AbstractGridSkin<FXComplexGrid> {

    private final ComplexGridLayoutController layoutController;
    private final ComplexGridLayoutCache gridCache;

    private final ComplexGridRenderer reassigner;
    private final RubikView rubikView;
    private final Rectangle clipRect = new Rectangle();

    private final DisplayableNodeBuilder displayableNodeBuilder;
    private final PrototypeNodeBuilder prototypeNodeBuilder;

    /**
     * One listener is registered for both column and row changes, so a change on either axis leads
     * to the same content invalidation and refresh.
     */
    private final GridContentModel.ContentChangeListener contentChangeListener = change ->
            invalidateAndRefresh(new ContentInvalidation(true));

    /**
     * The listener is kept in a field so that the same object is passed to add in activateSkin and
     * to remove in deactivateSkin. Writing this::onSpanningChange again in deactivateSkin would
     * create a new object, and the original listener would stay registered.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final GridSpanningListener spanningListener = this::onSpanningChange;
    private final EditChangeListener editChangeListener = new GridEditListener();
    
    private final ValueChangeListener<FrozenInsets> frozenAreasListener = new FrozenInsetsListener();

    FXComplexGridSkin(@NotNull final FXComplexGrid skinnable) {
          super(skinnable, new GridBehavior<>(skinnable));

        this.layoutController = ComplexControllerFactory.createController(skinnable);
        this.gridCache = new ComplexGridLayoutCache(skinnable.getSizeHandler());

        // gridCache must exist before rubikView, and rubikView before the renderer, because each
        // one is passed into the next constructor.
        this.rubikView = new RubikView(this, gridCache);
        this.reassigner = new ComplexGridRenderer(skinnable, this, rubikView);

        getChildren().add(rubikView);

        this.displayableNodeBuilder = new DisplayableNodeBuilder();
        // Prototype cells are updated with a null RubikPos, so applyCellTags gives them neither
        // boundary tags nor the frozen tag.
        this.prototypeNodeBuilder = new PrototypeNodeBuilder(this, getLayoutController(),
                (cell, cellCoordinate) -> updateCell(cell, cellCoordinate, null));

        // The clip is sized to the skinnable in updateClipBounds, so rubik content laid out past
        // the grid's bounds is not drawn. Smoothing is turned off so the clip edges are not
        // antialiased.
        clipRect.setSmooth(false);
        skinnable.setClip(clipRect);


        getSkinnable().requestLayout();

    }  //// END_SKOPE_METHODE

    @Override
    public ComplexGridLayoutController getLayoutController() {
        return layoutController;
    }

    public ComplexGridLayoutCache getGridCache() {
        return gridCache;
    }

    DisplayableNodeBuilder getDisplayableNodeBuilder() {
        return displayableNodeBuilder;
    }

    public PrototypeNodeBuilder getPrototypeNodeBuilder() {
        return prototypeNodeBuilder;
    }


    @Override
    protected void activateSkin() {
          super.activateSkin();
	    
        // Each listener added here must be removed with the same instance in deactivateSkin.
        // Otherwise the models keep the skin reachable after it is deactivated.
        getSkinnable().getLayoutModel().propFrozenAreas().addChangeListener(frozenAreasListener);
        getSkinnable().getSpanningModel().addSpanningListener(spanningListener);
        getSkinnable().getEditModel().addEditChangeListener(editChangeListener);
        getSkinnable().getContentModel().addColumnListener(contentChangeListener);
        getSkinnable().getContentModel().addRowListener(contentChangeListener);
    }  //// END_SKOPE_METHODE

    @Override
    protected void deactivateSkin() {
          super.deactivateSkin();

        getSkinnable().getLayoutModel().propFrozenAreas().removeChangeListener(frozenAreasListener);
        getSkinnable().getSpanningModel().removeSpanningListener(spanningListener);
        getSkinnable().getEditModel().removeEditChangeListener(editChangeListener);
        getSkinnable().getContentModel().removeColumnListener(contentChangeListener);
        getSkinnable().getContentModel().removeRowListener(contentChangeListener);
    }  //// END_SKOPE_METHODE


    ///
    /// refreshes the grid once a spanning change has ended
    private void onSpanningChange(@NotNull CellCoordinate anyCoordinate, CellArea area,
                                  GridSpanningListener.Operation operation) {
        // Only CHANGES_ENDED triggers a refresh, so a batch of spanning changes costs one
        // invalidation rather than one per covered cell. An operation this switch does not know is
        // treated as an error.
        switch (operation) {
            case SPANNING_UNCOVERED:
                break;
            case CHANGES_ENDED:
                invalidateAndRefresh(new SpanningHappenedInvalidation());
                break;
            case SPANNING_CHANGE_STARTED:
                break;
            case CELL_COVERED_BY_SPANNING:
                break;
            default:
                throw new IllegalStateException("snh : operation not handed: " + operation);
        }  //// END_SWITCH
    }  //// END_SKOPE_METHODE

    private void updateCell(@NotNull FXGridCell uiCell, @NotNull CellCoordinate cellCoordinate, @Nullable RubikPos rubikPos) {

        // update the location
        uiCell.updateLocation(getSkinnable(), cellCoordinate);
        applyCellTags((UICell) uiCell, cellCoordinate, rubikPos);

    }

    private void applyCellTags(@NotNull UICell uiCell, @NotNull CellCoordinate cellCoordinate, @Nullable RubikPos rubikPos) {

        // reset the tags
        uiCell.getStyleOrganizer().tagProperty().clear();

        // apply special tags
        final GridLayoutModel layoutModel = getGridLayoutModel();
        final WSet<Identifier> tags = WSet.ofAll(layoutModel.getAdditionalTags(cellCoordinate));

        // Parity tags are only added when the layout model asks for checked looks, so unstyled
        // grids carry two fewer tags per cell.
        if (layoutModel.getAreCellsTaggedForCheckedLooks()) {
            tags.injectAll(getParityTags(cellCoordinate));
        }

        if (rubikPos == null) {
            // this is the case for prototype cells
        }
        else if (rubikPos == RubikPos.CENTER)
            tags.injectAll(getBoundaryTags(cellCoordinate));
        else {
            // add the frozen tag
            uiCell.getStyleOrganizer().addTag(TagIdentifiers.TAG_FROZEN);
            tags.injectAll(getBoundaryTags(cellCoordinate));
        }  //// END_IF

        uiCell.getStyleOrganizer().addTags(tags);

    }  //// END_SKOPE_METHODE

    /**
     * The tags come from the model coordinate, not the screen position, so the pattern stays fixed
     * while scrolling. For example, row 3 and column 4 give TAG_ON_ODD_ROW and TAG_ON_EVEN_COLUMN.
     */
    private ISet<Identifier> getParityTags(@NotNull CellCoordinate ofCoordinate) {
        final boolean rowEven = ofCoordinate.getRow() % 2 == 0;
        final boolean rowColumn = ofCoordinate.getColumn() % 2 == 0;

        return ISet.of(
                rowEven ? TagIdentifiers.TAG_ON_EVEN_ROW : TagIdentifiers.TAG_ON_ODD_ROW,
                rowColumn ? TagIdentifiers.TAG_ON_EVEN_COLUMN : TagIdentifiers.TAG_ON_ODD_COLUMN);
    }

    /**
     * A grid with a single row gets both the first-row and last-row tags on that row. The last
     * column is decided by the layout controller rather than by the column count.
     */
    private ISet<Identifier> getBoundaryTags(@NotNull CellCoordinate ofCoordinate) {
        // add special tags
        final ISetBuilder<Identifier> builder = ISetBuilder.of();
        if (0 == ofCoordinate.getRow()) {
            builder.inject(TagIdentifiers.TAG_FIRST_VISIBLE_ROW);
        }//// END_IF

        final GridContentModel contentModel = getSkinnable().getContentModel();
        if (contentModel.getRowCount() - 1 == ofCoordinate.getRow()) {
            builder.inject(TagIdentifiers.TAG_LAST_VISIBLE_ROW);
        }//// END_IF

        if (0 == ofCoordinate.getColumn()) {
            builder.inject(TagIdentifiers.TAG_FIRST_VISIBLE_COLUMN);
        }//// END_IF

        if (getLayoutController().isLastVisibleColumn(ofCoordinate.getColumn())) {
            builder.inject(TagIdentifiers.TAG_LAST_VISIBLE_COLUMN);
        }//// END_IF

        return builder.build();

    }  //// END_SKOPE_METHODE

    /**
     * When andRemoveFromCache is false, the containedCells entry stays but the cell still goes
     * back to the pool. The caller must then drop or replace that entry itself.
     */
    public void removeCell(FXGridCell fxGridCell, boolean andRemoveFromCache) {
        getChildren().remove(fxGridCell);

        if (andRemoveFromCache) {
            containedCells.extract(fxGridCell.getLocation());
        }  //// END_IF

        NodeCluster.getInstance().addCells(fxGridCell);
    }  //// END_SKOPE_METHODE

    @Override
    public void scrollVisible(@NotNull CellCoordinate cellTo, @NotNull CellCoordinate cellFrom) {
        // Rows and columns are checked on their own, so one call may change both the vertical and
        // the horizontal scroll position.
        if (!isRowVisible(cellTo.getRow())) {
            scrollToRow(cellTo, cellFrom);
        }  //// END_IF

        if (!isColumnVisible(cellTo.getColumn())) {
            scrollToColumn(cellTo, cellFrom);
        }  //// END_IF
    }


    private void scrollToRow(@NotNull CellCoordinate cellTo, @NotNull CellCoordinate cellFrom) {

        final int row = cellTo.getRow();

        final FrozenInsets frozenAreas = getSkinnable().getLayoutModel().propFrozenAreas().get();
        if (isRowVisible(row)) return;                              // the row is already visible


        final DoubleProperty verticalScrollPosition = getSkinnable().getScrollModel().propVerticalScrollPosition();
        if ((frozenAreas.isEmpty() && row == 0) || row == (frozenAreas.getTop() - 1)) {
            // [1] either we are on the very first row [or in case we are having visible frozen rows a pseudo first row]
            verticalScrollPosition.set(0);               // ... show the first row

        } else if ((frozenAreas.isEmpty() && row == getGridContentModel().getRowCount() - 1)
                || row == (getGridContentModel().getRowCount() - frozenAreas.getBottom() - 1)) {
            // [2] OR on the last-last row [or in case we are having visible frozen rows a pseudo last-one row]
            verticalScrollPosition.set(1);               // ... show the last row
            getSkinnable().getScrollModel().propVerticalScrollPosition().set(1);

        } else {

            alignRowInView(cellTo, cellFrom);
        }
    }

    /**
     * The scroll position is a fraction from 0 to 1 of the scrollable range, which is the height
     * of the non-frozen rows minus the visible center height. For example, if the top frozen rows
     * end at 40, the last non-frozen row ends at 1040 and the view is 200 high, the range is 1000
     * - 200 = 800.
     */
    private void alignRowInView(@NotNull CellCoordinate cellTo, @NotNull CellCoordinate cellFrom) {

        final int row = cellTo.getRow();

        final FXComplexGrid grid = this.getSkinnable();
        final FrozenInsets frozenAreas = grid.getLayoutModel().propFrozenAreas().get();

        // scroll the row into view
        final DoubleProperty verticalScrollPosition = grid.getScrollModel().propVerticalScrollPosition();

        // if we are moving from top to bottom on a cell that cannot be fit
        final RubikArea rubikCenter = this.rubikView.getCenter();

        // An empty cellFrom counts as moving up. In that case the row's bottom edge is aligned
        // with the bottom of the view.
        final boolean up = cellFrom.isEmpty() || cellFrom.getRow() > cellTo.getRow();

        final double visibleHeight = rubikCenter.getBoundsInParent().getHeight();

        // the y coordinate of the last non-frozen area on the top (in the case that there are top-frozen rows
        // that is the bottom of the last frozen row, in all other cases 0
        final double noFreezeYOffset = frozenAreas.getTop() > 0 ? layoutController.getEndOfRow(frozenAreas.getTop() - 1) : 0;

        // the y coordinate of the first non-frozen area on the bottom (in the case that there are bottom-frozen rows
        // that is the end of the last non-frozen row and thus the beginning of the first frozen row on the bottom, in all other cases the total height of
        // the scrollable area
        final double noFreezeFromYOffset = layoutController.getEndOfRow(getGridContentModel().getRowCount() - 1 - frozenAreas.getBottom()) - noFreezeYOffset;

        // the height of the row to scroll to
        final double heightOfRow = layoutController.getRowHeight(row);

        // When the scrollable height equals the visible height the range below is zero. Returning
        // early avoids dividing by it.
        if (noFreezeFromYOffset - visibleHeight == 0) {
            verticalScrollPosition.set(0);
            return;
        }

        // When moving up, a row that fits is aligned with its bottom edge at the bottom of the
        // view. With the numbers above, a row ending at 540 gives (540 - 40 - 200) / 800 = 0.375.
        // A row taller than the view, or a move down, aligns the row's top edge instead: a row
        // starting at 400 gives (400 - 40) / 800 = 0.45.
        if (up && heightOfRow <= visibleHeight) {    // if we move up and the row fits into the current view
            // scroll up without moving the row over the edge
            double bottom = layoutController.getEndOfRow(row) - noFreezeYOffset - visibleHeight;
            // then scroll to there
            // but clip
            double v = bottom / (noFreezeFromYOffset - visibleHeight);
            // The clamp keeps the first and last rows from producing positions outside 0 to 1.
            verticalScrollPosition.set(GridUtil.clamp(0.0, v, 1.0));
        } else {
            double v = (layoutController.getRowY(row) - noFreezeYOffset) / (noFreezeFromYOffset - visibleHeight);
            verticalScrollPosition.set(GridUtil.clamp(0.0, v, 1.0));
        }
    }


    private void scrollToColumn(@NotNull CellCoordinate cellTo, @NotNull CellCoordinate cellFrom) {

        final int column = cellTo.getColumn();

        final FrozenInsets frozenAreas = getSkinnable().getLayoutModel().propFrozenAreas().get();
        if (isColumnVisible(column)) return;                            // the column is already visible


        if ((frozenAreas.isEmpty() && column == 0) ||
                (column == (frozenAreas.getLeft() - 1))) {
            // [1] either we are on the very first column [or in case we are having visible frozen columns a pseudo first one]
            getSkinnable().getScrollModel().propHorizontalScrollPosition().set(0);    // ... show the first column

        } else if ((frozenAreas.isEmpty() && column == (getGridContentModel().getColumnCount() - 1))
                || (column == (getGridContentModel().getColumnCount() - frozenAreas.getRight() - 1))) {
            // [2] OR on the last column [or in case we are having visible frozen columns a pseudo last-one]
            getSkinnable().getScrollModel().propHorizontalScrollPosition().set(1);
        } else {
            alignColumnInView(cellTo, cellFrom);
        }
    }

    /**
     * Same scheme as alignRowInView, but noFreezeEndXOffset still includes the left frozen width,
     * so noFreezeXOffset is subtracted in each formula. For example, with the left frozen columns
     * ending at 100, the last non-frozen column ending at 1100 and a view 300 wide, the range is
     * 700. A column starting at 500 gives (500 - 100) / 700, about 0.571.
     */
    private void alignColumnInView(@NotNull CellCoordinate cellTo, @NotNull CellCoordinate cellFrom) {

        final int column = cellTo.getColumn();

        final FXComplexGrid grid = this.getSkinnable();
        final RubikArea rubikCenter = this.rubikView.getCenter();
        final FrozenInsets frozenAreas = grid.getLayoutModel().propFrozenAreas().get();

        final DoubleProperty scrollPosition = grid.getScrollModel().propHorizontalScrollPosition();
        // if we are moving from the right to the left on a cell that cannot be fit
        final boolean left = cellFrom.isEmpty() || cellFrom.getColumn() > cellTo.getColumn();

        final double visibleWidth = rubikCenter.getBoundsInParent().getWidth();

        // the x coordinate of the last non-frozen area on the left (in the case that there are left-frozen columns
        // that is the right end of the last frozen column, in all other cases 0
        final double noFreezeXOffset = frozenAreas.getLeft() > 0 ? layoutController.getEndOfColumn(frozenAreas.getLeft() - 1) : 0;

        // the x coordinate of the first non-frozen area on the right (in the case that there are right-frozen columns
        // that is the end of the last non-frozen column and thus the beginning of the first frozen column on the right, in all other cases the total width of
        // the scrollable area
        final double noFreezeEndXOffset = layoutController.getEndOfColumn(getGridContentModel().getColumnCount() - 1 - frozenAreas.getRight());

        // the total width of the given column
        final double widthOfColumn = layoutController.getColumnWidth(column);

        // A zero scrollable range would make the divisions below divide by zero, so the position
        // is set to 0 instead.
        if (noFreezeEndXOffset - noFreezeXOffset - visibleWidth == 0) {
            scrollPosition.set(0);
            return;
        }

        // When moving left, a column that fits is aligned with its right edge at the right of the
        // view. Otherwise its left edge is aligned with the left of the view.
        if (left && widthOfColumn <= visibleWidth) {    // if we move left and the column fits into the current view
            // scroll left without moving the column over the edge
            double right = layoutController.getEndOfColumn(column) - noFreezeXOffset - visibleWidth;
            // then scroll to there

            // but clip
            scrollPosition.set(GridUtil.clamp(0, right / (noFreezeEndXOffset - noFreezeXOffset - visibleWidth), 1.0));
        } else {
            scrollPosition.set(GridUtil.clamp(0.0, (layoutController.getColumnX(column) - noFreezeXOffset) /
                    (noFreezeEndXOffset - noFreezeXOffset - visibleWidth), 1.0));
        }
    }

    /**
     * @param row the row id that is to be checked for fully being in view
     * @return whether the given row is fully in the current view
     */
    private boolean isRowVisible(int row) {

        final FrozenInsets frozenInsets = getSkinnable().getLayoutModel().propFrozenAreas().get();

        // Frozen rows never scroll, so they are always reported as visible, whatever their pixel
        // position.
        if (row <= frozenInsets.getTop() - 1)
            return true;                            // all frozen rows on the top are visible
        if (row >= getGridContentModel().getRowCount() - frozenInsets.getBottom())
            return true;                            // all frozen rows on the bottom are visible

        // if row is not in CENTER row range --> not visible
        if (!rubikView.getVisibleRowsOf(RubikPos.CENTER).contains(row))
            return false;
        if (!rubikView.getVisibleColumnsOf(RubikPos.CENTER).hasContent()) return false;

        // try to get the cell from the center
        final CellCoordinate cellCoordinate = CellCoordinate.create(row, rubikView.getVisibleColumnsOf(RubikPos.CENTER).getStart());

        final FXGridCell displayedCell = containedCells.getOrNull(cellCoordinate);
        // Without a laid-out cell nothing can be measured, so the row counts as not visible and
        // the caller scrolls to it.
        if (displayedCell == null)
            return false;                       // we cannot be sure there is a cell visible in the current view

        final Bounds bounds = displayedCell.getBoundsInParent();                     // y and height
        final double y = bounds.getMinY();
        final double height = bounds.getHeight();
        final double parentHeight = displayedCell.getParent().getLayoutBounds().getHeight();

        // Only a fully contained row counts as visible. A row clipped at either edge therefore
        // still causes a scroll.
        return y >= 0 && y + height <= parentHeight;
    }


    /**
     * @param column the column id that is to be checked for fully being in view
     * @return whether the given column is fully in the current view
     */
    private boolean isColumnVisible(int column) {

        final FrozenInsets frozenAreas = getSkinnable().getLayoutModel().propFrozenAreas().get();

        if (column <= frozenAreas.getLeft() - 1)
            return true;                            // all frozen columns on the left are visible
        if (column >= getGridContentModel().getColumnCount() - frozenAreas.getRight())
            return true;                            // all frozen columns on the rights are visible


        // Columns shown in the left or right rubik areas do not scroll horizontally, so they count
        // as visible without measuring a cell.
        if (rubikView.getVisibleColumnsOf(RubikPos.LEFT).contains(column))
            return true;

        if (rubikView.getVisibleColumnsOf(RubikPos.RIGHT).contains(column))
            return true;


        // if the column is not in the CENTER range --> not visible
        if (!rubikView.getVisibleColumnsOf(RubikPos.CENTER).contains(column))
            return false;

        if (!rubikView.getVisibleRowsOf(RubikPos.CENTER).hasContent()) return false;

        // try to get the cell from the center
        final CellCoordinate cellCoordinate = CellCoordinate.create(
                rubikView.getVisibleRowsOf(RubikPos.CENTER).getStart(),
                column
                );

        final FXGridCell displayedCell = containedCells.getOrNull(cellCoordinate);
        if (displayedCell == null)
            return false;                       // we cannot be sure there is a cell visible in the current view

        final Bounds bounds = displayedCell.getBoundsInParent();                     // x and width
        final double x = bounds.getMinX();
        final double width = bounds.getWidth();
        final double parentWidth = displayedCell.getParent().getLayoutBounds().getWidth();

        // As with rows, a column cut off at either edge counts as not visible.
        return x >= 0 && x + width <= parentWidth;
    }


    @Override
    protected void widthChanged(Number width) {

        // The old clip width has to be read before updateClipBounds overwrites it, otherwise the
        // comparison below could never see a change.
        final double oldClipWidth = clipRect.getWidth();

        updateClipBounds();

        // only invalidate if the width has changed
        if (Double.compare(oldClipWidth, width.doubleValue()) != 0)
             invalidateAndRefresh(new ChangedWidthInvalidation());
    }  //// END_SKOPE_METHODE

    @Override
    protected void heightChanged(Number o, Number n) {
        updateClipBounds();

        // A height change always invalidates, unlike a width change, which is skipped when the
        // width is unchanged.
        invalidateAndRefresh(new ChangedHeightInvalidation());
    }  //// END_SKOPE_METHODE

    @Override
    protected void invalidateCaches() {
        // Caches are cleared only once while a recalculation is pending. Repeated invalidations
        // before the next validation do not redo the work.
        if (!validationState.needsRecalculate()) {
            GridUtil.debugOutput("    ClearCaches");
            getLayoutController().invalidate();
            gridCache.invalidate();
            validationState.requestRecalculate();
        }  //// END_IF
    }

    @Override
    public void checkStateAndValidate() {
        // check whether the state is incorrect (for example after an invalidation) and reset

        if (validationState.isInvalid()) {
            GridUtil.debugOutput("Check State Start");
            // The order matters: the layout is recalculated before cells are reassigned, because
            // the renderer places cells using the controller's row and column positions.
            invalidateGridSkin(false);
            GridUtil.debugOutput("  Validate");
            validationState.startValidation();
            recalculateLayout();
            reassignCells();
            // The state is marked valid before the validation phase ends.
            validationState.validate();
            validationState.endValidation();
            GridUtil.debugOutput("Check State End");
        }  //// END_IF
    }

    @Override
    protected void resizeChildren(double x, double y, double w, double h) {
        rubikView.resizeRelocate(x, y, w, h);
    }

    private void recalculateLayout() {
        // This is skipped when only a reassign was requested, for example after invalidateNodes,
        // so the layout is not recomputed.
        if (validationState.needsRecalculate()) {
            GridUtil.debugOutput("  Recalculate");
            getLayoutController().recalculate();
            validationState.recalculationComplete();
        }
    }

    @Override
    protected void invalidateNodes() {
        GridUtil.debugOutput("    ClearNodes");

        // The focus state is read once, before any node is released, so it reflects the grid
        // before this invalidation.
        final boolean keepFocus = getSkinnable().isUIFocused().isTrue();

        for (final Node node : rubikView.invalidate()) {
            if (node instanceof FXGridCell) {
                // Only docked cells are removed from containedCells and returned to the pool.
                // Cells that are not docked keep their entry.
                if (((FXGridCell) node).isDocked()) {
                    containedCells.extract(((FXGridCell) node).getLocation());
                    NodeCluster.getInstance().addCells((FXGridCell) node);
                }  //// END_IF
            }  else if (node instanceof HorizontalLine) {
                NodeCluster.getInstance().addHorizontalLine((HorizontalLine) node);
            } else if (node instanceof VerticalLine) {
                NodeCluster.getInstance().addVerticalLine((VerticalLine) node);
            } else {
                // Every node returned by rubikView.invalidate must be a cell or a grid line.
                // Anything else is treated as an error rather than being dropped silently.
                throw new IllegalStateException("unknown type of node: " + node.getClass());
            }  //// END_IF

            // request the focus again if the grid had it and no cell is being edited
            if (getGridEditModel().getEditingCellCoordinate().isEmpty() && keepFocus) {
                getSkinnable().requestFocus();
            }  //// END_IF
        }  //// END_IF_EACH

        // After the nodes are released, the next checkStateAndValidate must reassign cells even if
        // no recalculation is pending.
        validationState.requestReassign();
    }

    private void reassignCells() {
        if (validationState.needsReassign()) {
            GridUtil.debugOutput("  Reassign");
            reassigner.layoutCells();
            validationState.reassignComplete();
        }
    }

    private void updateClipBounds() {
        clipRect.setWidth(getSkinnable().getWidth());
        clipRect.setHeight(getSkinnable().getHeight());
    }

    @NotNull
    private GridEditModel getGridEditModel() {
        return getSkinnable().getEditModel();
    }

    @NotNull
    private GridContentModel getGridContentModel() {
        return getSkinnable().getContentModel();
    }

    @NotNull
    private GridLayoutModel getGridLayoutModel() {
        return getSkinnable().getLayoutModel();
    }

    private final class FrozenInsetsListener implements ValueChangeListener<FrozenInsets> {
        @Override
        public void changed(ObservableValue<FrozenInsets> propValue, FrozenInsets oldFrozenAreas,
                            FrozenInsets newFrozenAreas) {
            invalidateAndRefresh(new FrozenInsetsInvalidation());
        }
    }

    private class GridEditListener implements EditChangeListener {

        private boolean applyingChange = false;

        @Override
        public void gridCellEditStateChanged(@NotNull CellCoordinate anyCoordinate,
             @NotNull EditChange editChange) {

            // applyingChange ignores the CANCEL that this listener applies itself below, which
            // would otherwise re-enter this method.
            if (anyCoordinate.isEmpty() || applyingChange) return;

            // note --> in case that we are initiating a edit change from a cell front
            // node from the "outside" of the grid, the cell has not NECESSARILY been
            // made visible to the controller
            //     --> we need to guarantee that the cell is visible to the controller by ensuring visibility
            //       before applying the change

            // if the cell is indeed in the area of the view currently assigned to  the pool
            if (containedCells.containsKey(anyCoordinate)) {

                final FXGridCell fxGridCell = containedCells.get(anyCoordinate);
                assert fxGridCell != null : "snh: editing cell is null for " + editChange +
                        " at " + anyCoordinate;


                // handle the edit change immediately
                switch (editChange) {
                    case CANCEL:
                        assert fxGridCell.isEditing();
                        // cancel edits for the uicell
                        fxGridCell.cancelEdit(Bool.TRUE);

                        // request focus for the grid
                        getSkinnable().requestFocus();
                        break;

                    case EDIT:
                        assert !fxGridCell.isEditing();
                        fxGridCell.startEdit();

                        // request focus for the content node of the editing cell
                        final CellCoordinate editingCellCoordinate = getSkinnable().getEditModel().getEditingCellCoordinate();
                        // The target cell is looked up through the edit model's editing coordinate
                        // after startEdit, not taken from anyCoordinate.
                        final FXGridCell targetCell = getContainedCell(editingCellCoordinate);
                        final GridCellContent gridCellContent = targetCell.propContent().get();
                        assert gridCellContent != null: "gridCellContent must not be null";
                        final UINode cellContentNode = gridCellContent.getCellContentNode();

                        // Focus can only be requested once the content node belongs to a window.
                        // Otherwise a one-shot listener waits for the window and then removes
                        // itself.
                        if (cellContentNode.getUIWindow().get() != null) {
                            cellContentNode.requestFocus();
                        } else {
                            // wait until the node is part of a window
                            cellContentNode.getUIWindow()
                                    .addChangeListener(new ValueChangeListener<UIWindow>() {
                                        @Override
                                        public void changed(ObservableValue<UIWindow> propValue, UIWindow oldValue,
                                                UIWindow newValue) {
                                            cellContentNode.requestFocus();
                                            cellContentNode.getUIWindow().removeChangeListener(this);
                                        }
                                    });
                        }
                        break;

                    case COMMIT:
                        assert fxGridCell.isEditing();
                        fxGridCell.commitEdit();

                        // cause the grid to recalculate
                        dataChanged();

                        getSkinnable().requestFocus();
                        break;
                    default:
                        // do nothing
                        break;
                }  //// END_SWITCH
            } else {
                // the cell is not displayed: cancel, make it visible and restart the edit after the layout
                applyingChange = true;
                getSkinnable().getEditModel().applyChangeToCoordinate(anyCoordinate, EditChange.CANCEL);
                getSkinnable().ensureVisibility(anyCoordinate, CellCoordinate.EMPTY);
                getSkinnable().getAfterLayoutTaskManager().addDelayedTask(() ->
                    FXComplexGridSkin.this.getSkinnable().getEditModel()
                            .applyChangeToCoordinate(anyCoordinate,
                                EditChange.EDIT));

                applyingChange = false;
            }  //// END_IF
        }  //// END_SKOPE_METHODE
    }

    ///
    /// facility allowing conveniently creating display information (in a controlled fashion)
    /// without polluting the main interface
    ///
	public final class DisplayableNodeBuilder {

        /// returns a respective cell to be displayed at the given coordinate
        /// @param cellCoordinate coordinate to display at
        ///        {@code nonempty}
        /// @param displayPlace rubik place the cell to be initialized is placed
        /// @return a ready to use cell for the coordinate
        @NotNull
        public FXGridCell initCell(@NotNull CellCoordinate cellCoordinate, @Nullable RubikPos displayPlace) {

            // Cells already shown at this coordinate are reused, so repeated layouts do not take
            // new cells from the pool.
            final FXGridCell entry = containedCells.getOrNull(cellCoordinate);

            // the coordinate of the cell that is being edited if there is a cell being
            // edited
            final CellCoordinate editingCellCoordinate = getSkinnable().getEditModel().getEditingCellCoordinate();

            // there is no entry for the given key
            if (entry == null) {
                // the cell needs to be created
                final FXGridCell result = NodeCluster.getInstance().getCell();
                // The new cell is registered before updateCell runs, so the map already holds it
                // while its location and tags are set.
                containedCells.force(cellCoordinate, result);
                updateCell(result, cellCoordinate, displayPlace);
                return result;
            } else {
                // release the editor cell node if the previous entry is editing
                // and the editing cell coordinate is not equal to the cell coordinate
                if (entry.isEditing() && !EqualsAndHashCodeUtil.equals(editingCellCoordinate, cellCoordinate)) {
                    final GridCellContent content = entry.propContent().get();
                    assert content != null : "gridCellContent must not be null";
                    getSkinnable().releaseCellNode(cellCoordinate, content, true,
                            Bool.NIL);
                }
                updateCell(entry, cellCoordinate, displayPlace);
                return entry;
            }
        }  //// END_SKOPE_METHODE

        @NotNull
        VerticalLine createVerticalLine(@NotNull ColumnPair between, @NotNull RubikPos areaOfPair) {
            final IntermediateLine lineBetweenColumns = getLayoutController().getLineBetweenColumns(between);
            final VerticalLine line = NodeCluster.getInstance().getVerticalLine();
            line.updateLocation(getSkinnable(), between);
            line.setArea(areaOfPair);
            // The pooled line is relocated and placed in its area before transmute applies the
            // intermediate line returned by the layout controller.
            line.transmute(lineBetweenColumns);
            return line;
        }  //// END_SKOPE_METHODE

        @NotNull
        HorizontalLine createHorizontalLine(@NotNull RowPair between, @NotNull RubikPos areaOfPair) {
            final IntermediateLine lineBetweenRows = getLayoutController().getLineBetweenRows(between);
            final HorizontalLine line = NodeCluster.getInstance().getHorizontalLine();
            line.updateLocation(getSkinnable(), between);
            line.setArea(areaOfPair);
            line.transmute(lineBetweenRows);
            return line;
        }  //// END_SKOPE_METHODE

	}

}  //// END_CLASS
