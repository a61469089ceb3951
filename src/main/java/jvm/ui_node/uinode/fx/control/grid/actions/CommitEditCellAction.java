/*
 * Commits the in-progress cell edit, and is enabled only while some cell is being edited.
 */
package jvm.ui_node.uinode.fx.control.grid.actions;

import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.control.grid.model.EditChangeListener;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.NonConsumingAbstractAction;

import org.jetbrains.annotations.NotNull;

final class CommitEditCellAction extends NonConsumingAbstractAction {

    private final UIGrid grid;
    
    CommitEditCellAction(UIGrid grid) {
        super(UIGrid.GRID_CELL_COMMIT);
        this.grid = grid;
    }
    
    @Override
    protected void doExecute(@NotNull ActionContext context) {
        // The COMMIT change is applied at the lead selected cell's coordinate, not at the editing
        // coordinate itself.
        grid.getEditModel().applyChangeToCoordinate(grid.getSelectionModel().getLeadSelectedCell().get(), EditChangeListener.EditChange.COMMIT);
    }

    @Override
    public boolean determineIfEnabled() {
        // Enabled exactly while the edit model reports a non-empty editing coordinate.
        return grid.getEditModel().getEditingCellCoordinate().nonEmpty();
    }
}
