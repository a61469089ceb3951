/*
 * Routes a typed character into grid cell editing. With a lead cell and no cell in edit, an
 * editable lead cell is switched to edit and the character is passed to its content; with a cell
 * already in edit, the character goes to that content only while its node lacks UI focus.
 * consumeEvent reports whether the last handle call had the content accept the character.
 */
package jvm.ui_node.uinode.fx.control.grid.body;

import jvm.ui_node.uinode.fx.control.grid.complex.FXComplexGrid;

import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.control.grid.cellnodefactory.KeyCharCapableGridCellContent;
import ln.ui_node.control.grid.model.EditChangeListener;
import ln.ui_node.event.KeyCharAction;

public class FXGridKeyCharAction implements KeyCharAction {
    private final FXComplexGrid grid;
    private boolean consumed;

    public FXGridKeyCharAction(final FXComplexGrid grid) {
        this.grid = grid;
    }

    @Override
    public void handle(final char character) {
        // Reset on each call so a true left over from the previous character is not reported.
        this.consumed = false;

        final CellCoordinate leadCoordinate = this.grid
            .getSelectionModel().getLeadSelectedCell().get();
        final CellCoordinate editingCellCoordinate = this.grid.getEditModel()
            .getEditingCellCoordinate();
        if (leadCoordinate.nonEmpty() && editingCellCoordinate.isEmpty()) {
            if (this.grid.getContentModel().isEditable(leadCoordinate)) {
                this.grid.getEditModel().applyChangeToCoordinate(leadCoordinate, EditChangeListener.EditChange.EDIT);
                // The cell is read after EDIT is applied, so this is the content it holds once
                // editing starts; the lead cell must be realized for this lookup.
                final GridCellContent cellContent = (GridCellContent) this.grid
                    .getSkin().getContainedCell(leadCoordinate).propContent().get();
                if (cellContent instanceof KeyCharCapableGridCellContent) {
                    this.consumed = ((KeyCharCapableGridCellContent) cellContent)
                        .handleCharacter(character);
                }
            }
        } else if (editingCellCoordinate.nonEmpty()) {
            final GridCellContent cellContent = (GridCellContent) this.grid
                .getSkin().getContainedCell(editingCellCoordinate).propContent().get();
            // When the content node itself has UI focus the character is not forwarded here and
            // consumed stays false.
            if (cellContent instanceof KeyCharCapableGridCellContent &&
                cellContent.getCellContentNode().isUIFocused().isFalse()) {
                this.consumed = ((KeyCharCapableGridCellContent) cellContent)
                    .handleCharacter(character);
            }
        }
    }

    @Override
    public boolean consumeEvent() {
        return this.consumed;
    }
}
