/*
 * Base for grid selection models: it keeps the selection listeners, asks the content model whether
 * a cell is selectable, and reacts to row removal in the content model. When a REMOVE row change
 * arrives, the lead selected cell's row is passed to clearSelectionForRow, which calls
 * clearSelection if that cell is non-empty. Subclasses report changes through fireChanges, which
 * notifies every registered listener.
 */
package ln.ui_node.control.grid.selection;

import java.util.HashSet;
import java.util.Set;

import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.model.GridSelectionModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class AbstractSelectionModel2 implements GridSelectionModel {

    /**
     * A set, so adding the same listener twice has no effect when assertions are off, and
     * notification order is not defined.
     */
    private final Set<SelectionListener> listeners = new HashSet<>();

    private final GridContentModel contentModel;

    public AbstractSelectionModel2(@NotNull GridContentModel contentModel) {
        this.contentModel = contentModel;
        // This listener reads getLeadSelectedCell().get() on every REMOVE, so subclasses must
        // return a usable value from it once construction is done.
        contentModel.addRowListener(contentChange -> {
            if (contentChange == GridContentModel.ContentChange.REMOVE) {
                clearSelectionForRow(this.getLeadSelectedCell().get().getRow());
            }

        });
    }

    @Override
    public final void addSelectionListener(SelectionListener listener) {
        assert !this.listeners.contains(listener) : "the listener is already added.";
        this.listeners.add(listener);
    }

    @Override
    public final void removeSelectionListener(SelectionListener listener) {
        assert this.listeners.contains(listener) : "the listener wasn't part of the listener set.";
        this.listeners.remove(listener);
    }

    @Override
    public final boolean isSelectable(@NotNull CellCoordinate coordinate) {
        return this.contentModel.isSelectable(coordinate);
    }

    /**
     * Iterates the listener set directly, so a listener that adds or removes listeners inside
     * onChange makes the HashSet iterator throw ConcurrentModificationException.
     */
    protected void fireChanges(@NotNull ChangeTarget target, @Nullable CellArea area) {
        for (SelectionListener listener : this.listeners) {
            listener.onChange(target, area);
        }
    }

    private void clearSelectionForRow(int row) {
        CellCoordinate leadSelected = this.getLeadSelectedCell().get();
        if (leadSelected.nonEmpty() && leadSelected.getRow() == row) {
            this.clearSelection();
        }
    }
}
