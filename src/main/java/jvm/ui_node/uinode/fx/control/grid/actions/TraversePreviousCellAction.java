/*
 * Moves the lead cell one step backward in reading order, wrapping from the start of a row to the
 * end of the previous one and from the first cell to the last. It then selects only that cell and
 * asks the grid to keep it visible.
 */
package jvm.ui_node.uinode.fx.control.grid.actions;

import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

public final class TraversePreviousCellAction extends AbstractAction {
    private final UIGrid grid;

    public TraversePreviousCellAction(UIGrid grid, ActionIdentifier identifier) {
        super(identifier);
        this.grid = grid;
    }

    @Override
    protected void doExecute(@NotNull ActionContext actionContext) {
        final CellCoordinate leadCellCoordinate = grid.getSelectionModel().getLeadSelectedCell().get();

        if(leadCellCoordinate.nonEmpty()) {
            CellCoordinate cellCoordinate;

            // With 4 rows and 3 columns, a lead at (2,0) moves to (1,2) and a lead at (0,0) moves
            // to (3,2). With no lead cell, nothing happens.
            if (leadCellCoordinate.getColumn() > 0) {
                cellCoordinate = CellCoordinate.create(leadCellCoordinate.getRow(), leadCellCoordinate.getColumn() - 1);
            } else {
                if (leadCellCoordinate.getRow() > 0) {
                    cellCoordinate = CellCoordinate.create(leadCellCoordinate.getRow() - 1, grid.getContentModel().getColumnCount() - 1);
                } else {
                    cellCoordinate = CellCoordinate.create(grid.getContentModel().getRowCount() - 1, grid.getContentModel().getColumnCount() - 1);
                }
            }

            grid.getSelectionModel().clearAndSelect(cellCoordinate);

            grid.ensureVisibility(cellCoordinate, leadCellCoordinate);
        }
    }
}
