/*
 * Clears the content of every selected cell when the grid allows it.
 */
package jvm.ui_node.uinode.fx.control.grid.actions;

import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.ActionContext;

import org.jetbrains.annotations.NotNull;

final class DeleteCellValueAction extends AbstractAction {

    private final UIGrid grid;

    DeleteCellValueAction(UIGrid grid){
        super(UIGrid.GRID_DELETE_CELL_VALUE);
        this.grid = grid;
    }

    @Override
    protected void doExecute(@NotNull ActionContext context) {
        // Nothing happens while the grid is disabled or any cell is in edit mode; otherwise
        // deleteCellContent runs once per selected coordinate.
        if (grid.isEnabledState().isTrue() && grid.getEditModel().getEditingCellCoordinate().isEmpty()) {
            grid.getSelectionModel().getSelectedCoordinates().forEachRemaining(grid::deleteCellContent);
        }
    }
    
}
