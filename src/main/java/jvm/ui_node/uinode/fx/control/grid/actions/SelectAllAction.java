/*
 * Selects the rectangle between the first and last selectable cells of the grid.
 */
package jvm.ui_node.uinode.fx.control.grid.actions;

import jvm.ui_node.uinode.fx.control.grid.GridUtil;

import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.ActionContext;

import org.jetbrains.annotations.NotNull;

final class SelectAllAction extends AbstractAction {

    private final UIGrid grid;

    SelectAllAction(UIGrid grid) {
        super(UIGrid.GRID_SELECT_ALL);
        this.grid = grid;
    }

    @Override
    protected void doExecute(@NotNull ActionContext context) {
        System.out.println("SELECTING ALL");
        // The selection is cleared first, so it stays empty when no selectable corner is found.
        grid.getSelectionModel().clearSelection();
        // Starts from the last cell; with 10 rows and 5 columns this is (9,4).
        CellCoordinate bottomRight = CellCoordinate.create(grid.getContentModel().getRowCount() - 1, grid.getContentModel().getColumnCount() - 1);
        CellCoordinate topLeft = GridUtil.getThisOrNextSelectableCell(grid, CellCoordinate.INITIAL, CellCoordinate.RelDir.DOWN_RIGHT);
        // Searches up and left from the raw last cell until a selectable cell is found.
        bottomRight = GridUtil.getThisOrNextSelectableCell(grid, bottomRight, CellCoordinate.RelDir.UP_LEFT);

        // If either search yields an empty coordinate, only the cleared selection remains.
        if (topLeft.nonEmpty() && bottomRight.nonEmpty()) {
            grid.getSelectionModel().clearAndSelectArea(CellArea.create(topLeft, bottomRight));
        }
    }
}
