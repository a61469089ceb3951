/*
 * Keeps a grid selection of at most one cell, held in the lead-selected-cell property, which also
 * serves as the anchor and the working-area target. Every selection request collapses to one
 * coordinate: area calls take the single cell or the corner opposite the current lead, and
 * collection calls take the first element. Mutators write the property first and then fire change
 * notifications for the single-cell areas that changed. Dragging and working-area editing are
 * turned off.
 */
package ln.ui_node.control.grid.selection;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.TreeSet;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.base_util.IteratorUtil;
import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.model.GridSelectionMode;
import ln.ui_node.control.grid.model.GridSelectionModel;

import org.jetbrains.annotations.NotNull;

/**
 * Only allows to select a single cell, or nothing.
 */
public class SingleSelectionModel extends AbstractSelectionModel2 {
    /**
     * The single source of selection state; CellCoordinate.EMPTY means nothing is selected, so the
     * value itself is never null.
     */
    private final NotNullProperty<CellCoordinate> leadSelectedCell = new SimpleNotNullProperty<>(CellCoordinate.EMPTY);

    public SingleSelectionModel(@NotNull GridContentModel contentModel) {
        super(contentModel);
    }

    @Override
    public GridSelectionMode getMode() {
        return GridSelectionMode.SINGLE;
    }

    @Override
    public boolean isSelected(@NotNull CellCoordinate coordinate) {
        return coordinate.equals(this.getLeadSelectedCell().get());
    }

    @Override
    @NotNull
    public NavigableSet<Integer> getSelectedRows() {
        CellCoordinate currentSelection = this.getLeadSelectedCell().get();
        // Builds a new set on each call, for example a selection at row 3 gives the set {3}, and
        // an empty selection gives an empty set.
        return currentSelection.isEmpty() ? Collections.emptyNavigableSet() : new TreeSet<>(Collections.singleton(currentSelection.getRow()));
    }

    @Override
    public boolean hasSingleSelectedArea() {
        return this.getLeadSelectedCell().get().nonEmpty();
    }

    @Override
    @NotNull
    public CellArea getSingleSelection() {
        // Callers must check hasSingleSelectedArea first; with an EMPTY lead, the assertion fails
        // when assertions are enabled.
        assert this.hasSingleSelectedArea();
        return CellArea.singleArea(this.getLeadSelectedCell().get());
    }

    @Override
    @NotNull
    public Iterator<CellCoordinate> getSelectedCoordinates() {
        CellCoordinate currentSelection = this.getLeadSelectedCell().get();
        return currentSelection.isEmpty() ? IteratorUtil.getEmptyIterator() : IteratorUtil.getSingleIterator(currentSelection);
    }


    @Override
    public void select(@NotNull CellCoordinate coordinate, @NotNull SelectionOption option) {
        // The option is ignored, so any select replaces the previous cell instead of adding to it.
        this.selectCoordinate(coordinate);
    }

    private void selectCoordinate(@NotNull CellCoordinate coordinate) {
        // Unselectable coordinates leave the current selection and listeners untouched.
        if (!this.isSelectable(coordinate)) {
            return;
        }
        // Reselecting the current cell returns early so no redundant notifications are fired.
        if (EqualsAndHashCodeUtil.equals(this.leadSelectedCell.get(), coordinate)) {
            return;
        }
        CellCoordinate oldSelection = this.leadSelectedCell.get();
        this.leadSelectedCell.set(coordinate);
        // Moving from (1,1) to (2,4) fires two AREA changes, but a first selection from EMPTY
        // fires only one, for the new cell.
        if (oldSelection.nonEmpty()) {
            this.fireChanges(ChangeTarget.AREA, CellArea.singleArea(oldSelection));
        }
        this.fireChanges(ChangeTarget.AREA, CellArea.singleArea(coordinate));
    }

    @Override
    public void clearAndSelect(@NotNull CellCoordinate coordinate) {
        this.selectCoordinate(coordinate);
    }

    @Override
    public void clearAndSelect(@NotNull Collection<CellCoordinate> coordinates) {
        // An empty collection clears the selection; otherwise only the first element returned by
        // the collection's iterator is used.
        if (coordinates.size() == 0) {
            this.clearSelection();
        } else {
            this.clearAndSelect(coordinates.iterator().next());
        }
    }

    @Override
    public void clearSelection() {
        CellCoordinate currentSelection = this.leadSelectedCell.get();
        if (currentSelection.nonEmpty()) {
            this.leadSelectedCell.set(CellCoordinate.EMPTY);
            // Reports a FULL change target, where the other mutators report AREA.
            this.fireChanges(ChangeTarget.FULL, CellArea.singleArea(currentSelection));

        }
    }

    @Override
    public void clearSelection(@NotNull CellCoordinate coordinate, boolean row) {
        // The row flag is ignored, and only an exact match with the selected cell clears it.
        if (EqualsAndHashCodeUtil.equals(this.leadSelectedCell.get(), coordinate)) {
            this.leadSelectedCell.set(CellCoordinate.EMPTY);
            this.fireChanges(ChangeTarget.AREA, CellArea.singleArea(coordinate));
        }
    }

    @Override
    public void selectArea(@NotNull CellArea area) {
        if (area.isSingleCell()) {
            this.select(area.getStartCoordinate(), SelectionOption.FULL);
        } else {
            // A multi-cell area keeps its corner opposite the anchor, which here is the lead cell,
            // so an anchor must already exist.
            CellCoordinate anchor = this.getAnchor();
            assert anchor.nonEmpty() : "anchor isn't allowed to be EMPTY here";
            CellCoordinate secondCorner = area.getOppositeSide(anchor);
            // An EMPTY opposite corner leaves the selection unchanged.
            if (secondCorner.nonEmpty()) {
                this.select(secondCorner, SelectionOption.FULL);
            }
        }
    }

    @Override
    public void clearAndSelectArea(@NotNull CellArea area) {
        if (area.isSingleCell()) {
            this.clearAndSelect(area.getStartCoordinate());
            return;
        }
        // No anchor assertion here; the lead is passed as it is, even when EMPTY, and an EMPTY
        // result changes nothing.
        CellCoordinate secondCorner = area.getOppositeSide(this.getLeadSelectedCell().get());
        if (secondCorner.nonEmpty()) {
            this.clearAndSelect(secondCorner);
        }
    }

    @Override
    @NotNull
    public NotNullProperty<CellCoordinate> getLeadSelectedCell() {
        return this.leadSelectedCell;
    }

    @Override
    public boolean isLeadSelected(@NotNull CellCoordinate coordinate) {
        return coordinate.equals(this.leadSelectedCell.get());
    }

    @Override
    public void resetLeadSelected() {
        if (this.leadSelectedCell.get().nonEmpty()) {
            CellCoordinate old = this.leadSelectedCell.get();
            this.leadSelectedCell.set(CellCoordinate.EMPTY);
            this.fireChanges(ChangeTarget.AREA, CellArea.singleArea(old));
        }
    }

    @Override
    public void setLeadSelected(@NotNull CellCoordinate lead) {
        // isSelected only matches the current lead, so this accepts only the cell already held,
        // and the stored value stays the same.
        if (!this.isSelected(lead)) {
            return;
        }
        CellCoordinate oldLead = this.leadSelectedCell.get();
        this.leadSelectedCell.set(lead);
        if (oldLead.nonEmpty()) {
            this.fireChanges(ChangeTarget.AREA, CellArea.singleArea(oldLead));
        }
    }

    @Override
    public boolean isDragAllowed() {
        // Single-cell selection never enters drag mode, which matches the no-op working-area
        // methods below.
        return false;
    }

    @Override
    public void editWorkingArea(@NotNull CellCoordinate target) {
        // does nothing
    }

    @Override
    @NotNull
    public final CellCoordinate getWorkingAreaTarget() {
        // The working-area target always equals the lead, because editWorkingArea never changes
        // any state.
        return this.leadSelectedCell.get();
    }

    @Override
    public void commitWorkingArea() {
        // does nothing
    }

    @Override
    public boolean inDragMode() {
        return false;
    }

    @Override
    @NotNull
    public CellCoordinate getAnchor() {
        // The anchor is the lead cell, which is why selectArea measures opposite corners from the
        // current selection.
        return this.leadSelectedCell.get();
    }

}
