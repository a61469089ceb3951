/*
 * Wraps a GridSelectionModel so grid code can read selection state and request selection changes
 * that either run at once or wait for the next layout pass. Queries and listener registration pass
 * straight through to the model. Each request method builds a task that captures its arguments and
 * hands it to runOrDefer. That method either runs the task on the spot or queues it with the
 * GridAfterLayoutTaskManager, and a queued change stays invisible to the query methods until that
 * manager runs it.
 */
package ln.ui_node.control.grid.model;

import java.util.Iterator;
import java.util.NavigableSet;

import ln.base_binding.notnull.ObservableNotNull;
import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;

public class GridSelectionManager {

    @NotNull
    private final GridSelectionModel     selectionModel;
    @NotNull
    private final GridAfterLayoutTaskManager afterLayoutTaskManager;

    public GridSelectionManager( @NotNull GridSelectionModel selectionModel, @NotNull GridAfterLayoutTaskManager afterLayoutTaskManager ) {
        this.selectionModel = selectionModel;
        this.afterLayoutTaskManager = afterLayoutTaskManager;
    }

    @NotNull
    public CellCoordinate getLeadSelectedCell() {
        // Unwraps the current value of the lead cell observable; use getObservableLeadSelectedCell
        // to react to later changes instead.
        return selectionModel.getLeadSelectedCell().get();
    }

    public boolean isLeadSelectedCell( @NotNull CellCoordinate coordinate ) {
        return selectionModel.isLeadSelected( coordinate );
    }

    @NotNull
    public ObservableNotNull<CellCoordinate> getObservableLeadSelectedCell() {
        return selectionModel.getLeadSelectedCell();
    }

    public boolean isSelected( @NotNull CellCoordinate coordinate ) {
        return selectionModel.isSelected( coordinate );
    }

    public boolean hasSingleSelectedArea() {
        return selectionModel.hasSingleSelectedArea();
    }

    @NotNull
    public CellArea getSingleSelection() {
        return selectionModel.getSingleSelection();
    }

    public void addSelectionListener( @NotNull GridSelectionModel.SelectionListener listener ) {
        selectionModel.addSelectionListener( listener );
    }

    public void removeSelectionListener( @NotNull GridSelectionModel.SelectionListener listener ) {
        selectionModel.removeSelectionListener( listener );
    }

    public NavigableSet<Integer> getSelectedRows() {
        return selectionModel.getSelectedRows();
    }

    public Iterator<CellCoordinate> getSelectedCoordinates() {
        return selectionModel.getSelectedCoordinates();
    }


    /*
     * Request interface to deal with potential pending ops after layout
     */

    public void requestClearAndSelectArea( boolean immediate, @NotNull CellArea area ) {
        // The lambda captures the area argument and touches selectionModel only when the task
        // runs. With immediate false, both the clear and the select therefore happen after layout,
        // never the clear now and the select later.
        runOrDefer( immediate, () -> selectionModel.clearAndSelectArea( area ) );
    }

    public void requestClearAndSelect( boolean immediate, @NotNull CellCoordinate coordinate ) {
        runOrDefer( immediate, () -> selectionModel.clearAndSelect( coordinate ) );
    }

    public void requestClearSelection( boolean immediate ) {
        runOrDefer( immediate, selectionModel::clearSelection );
    }

    public void requestSelectFull( boolean immediate, @NotNull CellCoordinate coordinate ) {
        runOrDefer( immediate, () -> selectionModel.select( coordinate, GridSelectionModel.SelectionOption.FULL ) );
    }

    public void requestSelectSimple( boolean immediate, @NotNull CellCoordinate coordinate ) {
        runOrDefer( immediate, () -> selectionModel.select( coordinate, GridSelectionModel.SelectionOption.SIMPLE ) );
    }

    public void requestResetLeadSelected( boolean immediate ) {
        runOrDefer( immediate, selectionModel::resetLeadSelected );
    }

    public void requestSetLeadSelected( boolean immediate, @NotNull CellCoordinate coordinate ) {
        runOrDefer( immediate, () -> selectionModel.setLeadSelected( coordinate ) );
    }

    /**
     * Example: requestClearSelection(true) clears before returning, while
     * requestClearSelection(false) only queues the task. In the second case isSelected still
     * reports the old selection until the task manager runs the work.
     */
    private void runOrDefer( boolean immediate, GridAfterLayoutTaskManager.AfterLayoutTask task ) {
        if ( immediate ) {
            task.work();
        } else {
            afterLayoutTaskManager.addTask( task );
        }
    }


}
