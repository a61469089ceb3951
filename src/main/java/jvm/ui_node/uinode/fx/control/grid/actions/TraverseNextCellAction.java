/*
 * Moves the lead cell one step forward in reading order, wrapping from the end of a row to the
 * start of the next. It then narrows the selection to that one cell and asks the grid to keep it
 * visible.
 */
package jvm.ui_node.uinode.fx.control.grid.actions;

import ln.ui_node.UINodeService;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

public final class TraverseNextCellAction extends AbstractAction {
    private final UIGrid grid;

    TraverseNextCellAction(UIGrid grid, ActionIdentifier actionIdentifier) {
        super(actionIdentifier);
        this.grid = grid;
    }
    @Override
    protected void doExecute(@NotNull ActionContext actionContext) {
        final CellCoordinate leadCellCoordinate = grid.getSelectionModel().getLeadSelectedCell().get();

        // With no lead cell, the action does nothing.
        if(leadCellCoordinate.nonEmpty()) {
            CellCoordinate cellCoordinate;

            if (leadCellCoordinate.getColumn() < grid.getContentModel().getColumnCount() - 1) {
                cellCoordinate = CellCoordinate.create(leadCellCoordinate.getRow(), leadCellCoordinate.getColumn() + 1);
            } else {
                if (leadCellCoordinate.getRow() < grid.getContentModel().getRowCount() - 1) {
                    cellCoordinate = CellCoordinate.create(leadCellCoordinate.getRow() + 1, 0);
                } else {
                    // On the last cell of the last row, it first triggers the add-row action and
                    // then reads the row count again. For example, with 2 rows of 3 columns and
                    // the lead at (1,2), an added row gives (2,0); if no row is added, the target
                    // is (1,0).
                    UINodeService.get().getActionManager().triggerAction(UIGrid.GRID_ADD_NEXT_ROW, UINodeUtil.buildUINodePath(grid));
                    cellCoordinate = CellCoordinate.create(grid.getContentModel().getRowCount() - 1, 0);
                }
            }

            grid.getSelectionModel().clearAndSelect(cellCoordinate);
            grid.ensureVisibility(cellCoordinate, leadCellCoordinate);
        }
    }
}
