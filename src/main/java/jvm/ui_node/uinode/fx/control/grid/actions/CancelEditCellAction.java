/*
 * Cancels the cell edit in progress when the grid's cancel action fires.
 */
package jvm.ui_node.uinode.fx.control.grid.actions;

import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.control.grid.model.EditChangeListener;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.ActionContext;

import org.jetbrains.annotations.NotNull;

final class CancelEditCellAction extends AbstractAction {
    private final UIGrid grid;

    CancelEditCellAction(UIGrid grid) {
        super(UIGrid.GRID_CELL_CANCEL);
        this.grid = grid;
    }

    @Override
    protected void doExecute(@NotNull ActionContext actionContext) {
        // Does nothing unless a cell is being edited. The cancel is then applied to the lead
        // selected cell, not to the editing coordinate.
        if (grid.getEditModel().getEditingCellCoordinate().nonEmpty()) {
            grid.getEditModel().applyChangeToCoordinate((CellCoordinate) grid.getSelectionModel().getLeadSelectedCell().get(), EditChangeListener.EditChange.CANCEL);
        }
    }
}
