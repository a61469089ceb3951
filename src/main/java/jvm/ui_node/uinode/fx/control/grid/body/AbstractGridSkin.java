/*
 * Base skin for grid controls. It wires the grid's scroll, selection, size and content models to a
 * ValidationState and leaves the actual cell layout to subclasses. Scroll and content changes go
 * through invalidateAndRefresh, which requests a layout, lets the cause mark the state and runs
 * the node and cache invalidation hooks. layoutChildren and every size computation first let the
 * subclass validate; a layout pass that has work then restyles, resizes children and schedules the
 * grid's after-layout tasks. Realized cells live in containedCells, keyed by coordinate, and
 * containedCellList mirrors its values so selection and focus updates can reach them.
 */
package jvm.ui_node.uinode.fx.control.grid.body;

import com.lucanet.binding.collection.list.W_ObservableList;
import com.lucanet.binding.collection.map.MapChange;
import com.lucanet.binding.collection.map.MapChangeListener;
import com.lucanet.binding.collection.map.R_ObservableMap;
import com.lucanet.binding.collection.map.W_ObservableMap;

import javafx.beans.value.ChangeListener;

import jvm.ui_node.fx.widgets.base.LNBehaviorSkin;
import jvm.ui_node.uinode.fx.control.grid.GridUtil;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.ContentInvalidation;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.InvalidationCause;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.ScrollInvalidation;
import jvm.ui_node.uinode.fx.control.grid.body.skin.GridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_data.num.Float64;
import ln.ui_node.UINodeService;
import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.GridDataChangeListener;
import ln.ui_node.control.grid.model.EditChangeListener;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.model.GridSelectionModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractGridSkin<GRID extends AbstractFXGrid>
    extends LNBehaviorSkin<GRID, GridBehavior<GRID>> {

    public static final boolean PERFORMANCE_MODE = false;
    /**
     * Counts layout passes that did work; it is static, so all grid skins share one counter, and
     * it only appears in debug output.
     */
    private static int layoutPassCount = 0;

    @NotNull
    protected final W_ObservableMap<CellCoordinate, FXGridCell> containedCells = W_ObservableMap.of();
    @NotNull
    private final W_ObservableList<FXGridCell> containedCellList = W_ObservableList.of();
    @NotNull
    public final ValidationState validationState = new ValidationState();
    /**
     * Each listener is created once and kept in a field so deactivateSkin can remove the very
     * instance that activateSkin added.
     */
    @NotNull
    private final SelectionChangeListener selectionListener = new SelectionChangeListener();
    @NotNull
    private final LeadSelectionListener leadSelectionListener = new LeadSelectionListener();
    @NotNull
    private final ValueChangeListener<Float64> horizontalScrollListener = new HorizontalScrollListener();
    @NotNull
    private final ValueChangeListener<Float64> verticalScrollListener = new VerticalScrollListener();
    // listens to changes inside the model
    @NotNull
    private final ContentChangeListener contentListener = new ContentChangeListener();
    @NotNull
    private final ChangeListener<Number> heightListener = new HeightChangeListener();
    @NotNull
    private final ChangeListener<Number> widthListener = new WidthChangeListener();
    @SuppressWarnings("null")
    private GridDataChangeListener dataChangeListener;

    protected AbstractGridSkin(@NotNull final GRID projection,
                               @NotNull final GridBehavior<GRID> behavior) {
        super(projection, behavior);
        // The map listener is added in the constructor, not in activateSkin, so containedCellList
        // stays in step with containedCells whether or not the skin is active.
        this.containedCells.addChangeListener(new ContainedCellsListener());
    }

    @NotNull
    public FXGridCell getContainedCell(@NotNull final CellCoordinate coordinate) {
        return this.containedCells.get(coordinate);
    }

    @NotNull
    public W_ObservableList<FXGridCell> getContainedCellList() {
        return this.containedCellList;
    }

    @Override
    protected void activateSkin() {
        super.activateSkin();
        this.getSkinnable().getScrollModel().propHorizontalScrollPosition().
            addChangeListener(this.horizontalScrollListener);
        this.getSkinnable().getScrollModel().propVerticalScrollPosition()
            .addChangeListener(this.verticalScrollListener);

        this.getSkinnable().getSelectionModel().getLeadSelectedCell()
            .addChangeListener(this.leadSelectionListener);
        this.getSkinnable().getSelectionModel().addSelectionListener(this.selectionListener);

        this.getSkinnable().widthProperty().addListener(this.widthListener);
        this.getSkinnable().heightProperty().addListener(this.heightListener);

        this.getSkinnable().getContentModel().addRowListener(this.contentListener);
    }

    @Override
    protected void deactivateSkin() {
        super.deactivateSkin();
        this.getSkinnable().getScrollModel().propHorizontalScrollPosition().
            removeChangeListener(this.horizontalScrollListener);
        this.getSkinnable().getScrollModel().propVerticalScrollPosition()
            .removeChangeListener(this.verticalScrollListener);

        this.getSkinnable().getSelectionModel().getLeadSelectedCell()
            .removeChangeListener(this.leadSelectionListener);
        this.getSkinnable().getSelectionModel().removeSelectionListener(this.selectionListener);

        this.getSkinnable().widthProperty().removeListener(this.widthListener);
        this.getSkinnable().heightProperty().removeListener(this.heightListener);

        this.getSkinnable().getContentModel().removeRowListener(this.contentListener);
    }

    void setDataChangeListener(@NotNull final GridDataChangeListener listener) {
        this.dataChangeListener = listener;
    }

    protected void dataChanged() {
        this.dataChangeListener.dataChanged();
    }

    public abstract void scrollVisible(@NotNull CellCoordinate origin,
                                       @NotNull CellCoordinate target);

    /**
     * Entry point for scroll and content changes. A layout is requested only while the state is
     * not yet invalid, so a burst of scroll events between two passes leads to a single request;
     * then the cause marks the state and the invalidation hooks run with refresh set.
     */
    public void invalidateAndRefresh(@NotNull final InvalidationCause cause) {
        GridUtil.debugOutput("-- InvalidateAndRefresh [" + cause.getClass() + "] " + layoutPassCount);

        if (!this.validationState.isInvalid()) {
            this.getSkinnable().requestLayout();
        }

        // The cause must mark the state before invalidateGridSkin queries it, otherwise the
        // queries would still see the old flags.
        cause.invalidateState(this.validationState);
        this.invalidateGridSkin(true);
    }

    protected void invalidateGridSkin(final boolean refresh) {
        // startPerforming and endPerforming bracket the hooks; when both flags are set, nodes are
        // invalidated before caches.
        this.validationState.startPerforming();
        if (this.validationState.getNodesInvalidated(refresh)) {
            this.invalidateNodes();
        }
        if (this.validationState.getAllInvalidated(refresh)) {
            this.invalidateCaches();
        }
        this.validationState.endPerforming();
    }

    protected abstract void checkStateAndValidate();

    protected abstract void resizeChildren(final double x,
                                           final double y, final double w, final double h);

    protected abstract void invalidateCaches();

    protected abstract void invalidateNodes();

    protected abstract void widthChanged(final Number newValue);

    protected abstract void heightChanged(final Number oldValue,
                                          final Number newValue);

    @Override
    protected
    void layoutChildren(final double x, final double y, final double w, final double h) {
        // Validate first so the dirty flag reflects every invalidation recorded since the last
        // pass.
        this.checkStateAndValidate();

        // Pending after-layout tasks force a pass even when nothing is dirty, since the tasks are
        // only scheduled from here.
        if (this.validationState.isDirty() || this.getSkinnable().getAfterLayoutTaskManager().hasPendingTasks()) {
            GridUtil.debugOutput("LAYOUT_CHILDREN: " + (layoutPassCount++));
            this.getSkinnable().restyle();
            // The refresh state is reset before resizeChildren rather than after it, so anything
            // marked while resizing is not cleared by this pass.
            this.validationState.resetRefreshState();
            this.resizeChildren(x, y, w, h);
            // The tasks run later through runLater, after this layout call has returned and the
            // children have their new bounds.
            UINodeService.get().runLater(() -> this.getSkinnable().getAfterLayoutTaskManager().runTasks());
        }
    }

    public abstract GridLayoutController getLayoutController();

    /**
     * Each size query validates first so the layout controller computes from current state; all of
     * them are final except computePrefWidth.
     */
    @Override
    protected final double computeMinWidth(final double height,
                                           final double top,
                                           final double right,
                                           final double bottom,
                                           final double left) {
        this.checkStateAndValidate();

        return this.getLayoutController().getMinWidth(height, top, right, bottom, left);
    }

    @Override
    protected final double computeMinHeight(final double width,
                                            final double top,
                                            final double right,
                                            final double bottom,
                                            final double left) {
        this.checkStateAndValidate();

        return this.getLayoutController().getMinHeight(width, top, right, bottom, left);
    }

    /**
     * Not final, unlike the other size queries, so a subclass may override only the preferred
     * width.
     */
    @Override
    protected double computePrefWidth(final double height,
                                      final double top,
                                      final double right,
                                      final double bottom,
                                      final double left) {
        this.checkStateAndValidate();

        return this.getLayoutController().getPrefWidth(height, top, right, bottom, left);
    }

    @Override
    protected final double computePrefHeight(final double width,
                                             final double top,
                                             final double right,
                                             final double bottom,
                                             final double left) {
        this.checkStateAndValidate();

        return this.getLayoutController().getPrefHeight(width, top, right, bottom, left);
    }

    @Override
    protected final double computeMaxWidth(final double height,
                                           final double top,
                                           final double right,
                                           final double bottom,
                                           final double left) {
        this.checkStateAndValidate();

        return this.getLayoutController().getMaxWidth(height, top, right, bottom, left);
    }

    @Override
    protected final double computeMaxHeight(final double width,
                                            final double top,
                                            final double right,
                                            final double bottom,
                                            final double left) {
        this.checkStateAndValidate();

        return this.getLayoutController().getMaxHeight(width, top, right, bottom, left);
    }

    private final class ContentChangeListener
        implements GridContentModel.ContentChangeListener {

        @Override
        public void onChange(@NotNull final GridContentModel.ContentChange change) {
            // Every content change except MOVE passes true to ContentInvalidation.
            AbstractGridSkin.this.invalidateAndRefresh(
                new ContentInvalidation(change != GridContentModel.ContentChange.MOVE));
        }
    }

    private final class SelectionChangeListener
        implements GridSelectionModel.SelectionListener {

        public SelectionChangeListener() {
            super();
        }

        /**
         * FULL rechecks every realized cell, AREA rechecks the given rectangle, ENHANCE leaves the
         * cells unchanged, and any other target throws.
         */
        @Override
        public void onChange(@NotNull final GridSelectionModel.ChangeTarget changeTarget,
                             @SuppressWarnings(
                                 "TypeMayBeWeakened") @Nullable final CellArea area) {
            final GridSelectionModel model = AbstractGridSkin.this.getSkinnable().getSelectionModel();

            switch (changeTarget) {
                case FULL:
                    for (final CellCoordinate coordinate : AbstractGridSkin.this.containedCells
                        .keys()) {
                        this.setCellSelected(coordinate, model.isSelected(coordinate));
                    }
                    break;

                case AREA:
                    // AREA changes must carry an area; the assert only checks this when assertions
                    // are enabled.
                    assert area != null;

                    // Both bounds are inclusive: rows 2 to 3 and columns 0 to 1 visit four
                    // coordinates, and those without a realized cell are skipped by
                    // setCellSelected.
                    for (int rowIndex = area.getStartCoordinateRow();
                         rowIndex <= area.getEndCoordinateRow(); rowIndex++) {
                        for (int colIndex = area.getStartCoordinateColumn();
                             colIndex <= area.getEndCoordinateColumn(); colIndex++) {
                            final CellCoordinate coordinate = CellCoordinate.create(rowIndex,
                                colIndex);
                            this.setCellSelected(coordinate, model.isSelected(coordinate));
                        }
                    }
                    break;

                case ENHANCE:
                    break;

                default:
                    throw new IllegalStateException("unexpected type of change: " + changeTarget);
            }

        }

        /**
         * Uses getOrNull so coordinates without a realized cell are ignored instead of failing.
         */
        private void setCellSelected(@NotNull final CellCoordinate cellCoordinate,
                                     final boolean isSelected) {
            final FXGridCell cell = AbstractGridSkin.this.containedCells
                .getOrNull(cellCoordinate);

            if (cell != null) {
                cell.setSelected(isSelected);
            }
        }
    }

    private class LeadSelectionListener implements ValueChangeListener<CellCoordinate> {
        /**
         * Moves the lead marker from the old cell to the new one; if either coordinate is empty or
         * has no realized cell, that side is skipped.
         */
        @Override
        public void changed(final ObservableValue<CellCoordinate> obs,
                            @NotNull final CellCoordinate oldValue,
                            @NotNull final CellCoordinate newValue) {
            final boolean isFocused = AbstractGridSkin.this.getSkinnable().isUIFocused().isTrue();
            final FXGridCell oldCell;
            final FXGridCell newCell;

            oldCell = (oldValue.nonEmpty()) ?
                AbstractGridSkin.this.containedCells.getOrNull(oldValue) : null;
            if (oldCell != null) {
                oldCell.setLeadSelected(false);
                // Focus is cleared on the old cell whether or not the grid has UI focus.
                oldCell.propFocused().set(false);
                if (oldCell.isEditing()) {
                    // if it is still in edit mode the change must be applied
                    AbstractGridSkin.this.getSkinnable().getEditModel().applyChangeToCoordinate(oldValue, EditChangeListener.EditChange.COMMIT);
                }
            }

            newCell = (newValue.nonEmpty()) ?
                AbstractGridSkin.this.containedCells.getOrNull(newValue) : null;
            if (newCell != null) {
                newCell.setLeadSelected(true);
                // The new cell takes focus only while the grid itself holds UI focus.
                if (isFocused) {
                    newCell.propFocused().set(true);
                }
            } else {
                // Without a realized lead cell, focus falls back to the grid so it is not lost
                // along with the old cell.
                if (isFocused) {
                    AbstractGridSkin.this.getSkinnable().requestFocus();
                }
            }
        }
    }

    private final class WidthChangeListener implements ChangeListener<Number> {
        @Override
        public void changed(final javafx.beans.value.ObservableValue<? extends Number> obs,
                            final Number oldValue,
                            final Number newValue) {
            // Only the new width is passed on, while height changes pass both the old and the new
            // value.
            AbstractGridSkin.this.widthChanged(newValue);
        }
    }

    private final class HeightChangeListener implements ChangeListener<Number> {
        @Override
        public void changed(final javafx.beans.value.ObservableValue<? extends Number> obs,
                            final Number oldValue,
                            final Number newValue) {
            AbstractGridSkin.this.heightChanged(oldValue, newValue);
        }
    }

    private final class HorizontalScrollListener implements ValueChangeListener<Float64> {
        @Override
        public void changed(final ObservableValue<Float64> obs, final Float64 oldValue,
                            final Float64 newValue) {
            // Both scroll directions invalidate the same way; the old and new positions are not
            // used.
            AbstractGridSkin.this
                .invalidateAndRefresh(new ScrollInvalidation());
        }
    }

    private final class VerticalScrollListener implements ValueChangeListener<Float64> {
        @Override
        public void changed(final ObservableValue<Float64> obs, final Float64 oldValue,
                            final Float64 newValue) {
            AbstractGridSkin.this.invalidateAndRefresh(new ScrollInvalidation());
        }
    }

    private final class ContainedCellsListener
        implements MapChangeListener<CellCoordinate, FXGridCell> {

        @Override
        public void change(@NotNull final R_ObservableMap<CellCoordinate, FXGridCell> map,
                           @NotNull final MapChange mapChange,
                           @NotNull final CellCoordinate cellCoordinate,
                           @Nullable final FXGridCell oldCell,
                           @Nullable final FXGridCell newCell_) {
            // Skips notifications for which happened() is false, so the list is touched only for
            // real changes.
            if (!mapChange.happened()) {
                return;
            }
            // REPLACED extracts the old cell before injecting the new one, keeping one list entry
            // per map entry.
            switch (mapChange) {
                case ADDED:
                    AbstractGridSkin.this.containedCellList.inject(newCell_);
                    break;

                case REMOVED:
                    AbstractGridSkin.this.containedCellList.extract(oldCell);
                    break;

                case REPLACED:
                    AbstractGridSkin.this.containedCellList.extract(oldCell);
                    AbstractGridSkin.this.containedCellList.inject(newCell_);
                    break;

                default:
                    throw new IllegalStateException("unexpected type of change: " + mapChange);
            }

        }
    }
}
