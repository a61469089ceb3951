/*
 * Puts the lead selected cell into edit mode, provided no edit is already in progress.
 */
package jvm.ui_node.uinode.fx.control.grid.actions;

import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.control.grid.model.EditChangeListener;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.ActionContext;

import org.jetbrains.annotations.NotNull;

final class EditCellAction extends AbstractAction {

    private final UIGrid grid;

    EditCellAction(UIGrid grid) {
        super(UIGrid.GRID_CELL_EDIT);
        this.grid = grid;
    }

    @Override
    protected void doExecute(@NotNull ActionContext context) {
        // If an edit is already open, the action does nothing, so a second edit cannot start on
        // top of it.
        if (grid.getEditModel().getEditingCellCoordinate().isEmpty()) {
            CellCoordinate coordinate = grid.getSelectionModel().getLeadSelectedCell().get();
            // Cells that the content model reports as not editable are skipped silently.
            if (grid.getContentModel().isEditable(coordinate)) {
                grid.getEditModel().applyChangeToCoordinate(coordinate, EditChangeListener.EditChange.EDIT);
            }
        }
    }
}
