/*
 * Tracks a multi-cell grid selection as a list of rectangular cell areas, plus a lead cell, an
 * anchor and an optional working area that previews a drag before it is applied. Every add or
 * remove on the area list fires an AREA change; the suppressFireChanges flag mutes these and the
 * simplify step during bulk edits, after which callers fire one FULL or AREA change. Queries that
 * must reflect the final list, such as getSelectedRows and getSingleSelection, commit the working
 * area first, while isSelected and the coordinate iterator overlay it without committing.
 * Deselecting a cell splits each area containing it into up to four rectangles.
 */
package ln.ui_node.control.grid.selection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.UIGridUtil;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.model.GridSelectionMode;
import ln.ui_node.control.grid.model.GridSelectionModel;
import ln.ui_node.control.grid.model.GridSpanningModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MultiSelectionModel extends AbstractSelectionModel2 {

    /**
     * Stays EMPTY while nothing is selected; ensureLeadSelected fills it after additions and
     * clearSelection resets it.
     */
    private final NotNullProperty<CellCoordinate> leadSelectedCell = new SimpleNotNullProperty<>(CellCoordinate.EMPTY);
    private final AreaList selectedAreas = new AreaList();
    /**
     * Runs its simplify step over selectedAreas whenever refreshSelection is called outside a
     * suppressed bulk edit.
     */
    private final AreaMerger selectionUpdater = new AreaMerger(selectedAreas);
    /**
     * Fixed corner for drags: editWorkingArea builds the working area between this cell and the
     * pointer cell.
     */
    private @NotNull CellCoordinate anchor = CellCoordinate.EMPTY;
    /**
     * Non-null only during a drag; it holds the pending rectangle and whether committing it
     * selects or deselects.
     */
    private WorkingArea workingArea = null;
    /**
     * While true, fireChanges and refreshSelection do nothing, so a bulk edit can make many list
     * changes and report them once.
     */
    private boolean suppressFireChanges = false;
    private final @NotNull GridSpanningModel spanningModel;

    public MultiSelectionModel(@NotNull GridContentModel contentModel, @NotNull GridSpanningModel spanningModel) {
        super(contentModel);
        this.spanningModel = spanningModel;
    }

    @Override
    public void moveSelection(CellCoordinate.RelDir dir) {
        CellArea oldLead = selectedAreas.get(0);
        CellArea newLead = CellArea.create(oldLead.getStartCoordinate().translate(dir), oldLead.getEndCoordinate().translate(dir));
        clearAndSelectArea(newLead);
        leadSelectedCell.set(selectedAreas.get(0).getStartCoordinate());
    }

    @Override
    public GridSelectionMode getMode() {
        return GridSelectionMode.MULTIPLE;
    }

    @Override
    public boolean isSelected(@NotNull CellCoordinate coordinate) {
        // Inside a pending drag rectangle its mode decides the answer, so a deselecting drag hides
        // cells that are still stored as selected.
        if(workingArea != null) {
            if(workingArea.getCellArea().containsCoordinate(coordinate)) {
                return workingArea.isSelection();
            }
        }
        return isInSelectedAreas(coordinate);
    }

    @Override
    public @NotNull NavigableSet<Integer> getSelectedRows() {
        commitWorkingArea();
        // The TreeSet sorts and deduplicates rows, so areas covering rows 2-3 and 3-5 yield {2, 3,
        // 4, 5}.
        return selectedAreas.stream().flatMap(MultiSelectionModel::streamRows).collect(Collectors.toCollection(TreeSet::new));
    }

    private static Stream<Integer> streamRows(@NotNull CellArea cellArea) {
        return IntStream.rangeClosed(cellArea.getStartCoordinateRow(), cellArea.getEndCoordinateRow()).mapToObj(Integer::valueOf);
    }

    @Override
    public boolean hasSingleSelectedArea() {
        if(workingArea == null) {
            return selectedAreas.size() == 1;
        }
        // An empty list with a drag in progress counts as a single area.
        if(selectedAreas.isEmpty()) {
            return true;
        }
        if(selectedAreas.size() == 1) {
            CellArea selected = workingArea.getCellArea();
            CellArea previous = selectedAreas.get(0);
            // A deselecting drag over exactly the stored area would remove everything, which gives
            // false.
            if(workingArea.isSelection() || !selected.equals(previous)) {
                // A selecting drag that covers the stored area absorbs it, which gives true.
                if(!workingArea.isSelection() || !selected.containsArea(previous)) {
                    boolean sameRows = selected.getStartCoordinateRow() == previous.getStartCoordinateRow() && selected.getEndCoordinateRow() == previous.getEndCoordinateRow();
                    // Together these two tests mean the drag starts in the column where the stored
                    // area ends; previous columns 0-3 and drag columns 3-6 on the same rows give
                    // true.
                    boolean adjacentLeft = selected.getStartCoordinateColumn() >= previous.getEndCoordinateColumn() && selected.getStartCoordinateColumn() <= previous.getEndCoordinateColumn();
                    boolean adjacentRight = previous.getStartCoordinateColumn() >= selected.getEndCoordinateColumn() && previous.getStartCoordinateColumn() <= selected.getEndCoordinateColumn();
                    if(sameRows && (adjacentLeft || adjacentRight)) {
                        return true;
                    }
                    boolean sameColumns = selected.getStartCoordinateColumn() == previous.getStartCoordinateColumn() && selected.getEndCoordinateColumn() == previous.getEndCoordinateColumn();
                    boolean adjacentTop = selected.getStartCoordinateRow() >= previous.getEndCoordinateRow() && selected.getStartCoordinateRow() <= previous.getEndCoordinateRow();
                    boolean adjacentBottom = previous.getStartCoordinateRow() >= selected.getEndCoordinateRow() && previous.getStartCoordinateRow() <= selected.getEndCoordinateRow();
                    return sameColumns && (adjacentBottom || adjacentTop);
                } else {
                    return true;
                }
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    @Override
    public @NotNull CellArea getSingleSelection() {
        commitWorkingArea();
        // The assert only runs with assertions enabled; otherwise the first area is returned
        // whatever the count.
        assert selectedAreas.size() == 1;
        return selectedAreas.get(0);
    }

    @Override
    public @NotNull java.util.Iterator<CellCoordinate> getSelectedCoordinates() {
        return new SelectedCellIterator();
    }

    @Override
    public void select(@NotNull CellCoordinate coordinate, @NotNull GridSelectionModel.SelectionOption selectionOption) {
        // Cells already covered by some area are not added again, but the option, lead check and
        // simplify still run.
        if (isSelectable(coordinate) && !isInSelectedAreas(coordinate)) {
            CellArea cellArea = CellArea.singleArea(coordinate);
            selectedAreas.add(cellArea);
        }
        this.applySelectionOption(coordinate, selectionOption);
        ensureLeadSelected(coordinate);
        refreshSelection();
    }

    @Override
    public void selectArea(@NotNull CellArea area) {
        // Adds the area unchecked for selectability or overlap; refreshSelection runs simplify
        // afterwards.
        selectedAreas.add(area);
        ensureLeadSelected(area.getStartCoordinate());
        refreshSelection();
    }

    @Override
    public void clearSelection() {
        // Computed before clearing so a FULL change fires only if something was selected. The
        // list's clear is not overridden, so no per-area events fire and the working area is left
        // as it is.
        boolean updated = leadSelectedCell.get().nonEmpty() || !selectedAreas.isEmpty();
        leadSelectedCell.set(CellCoordinate.EMPTY);
        this.anchor = CellCoordinate.EMPTY;
        this.selectedAreas.clear();
        if (updated) {
            this.fireChanges(ChangeTarget.FULL, null);
        }
    }

    @Override
    public void clearSelection(@NotNull CellCoordinate coordinate, boolean updateAnchor) {
        if (isInSelectedAreas(coordinate)) {
            // Removing the cell may leave the lead pointing at it, so the lead moves to the
            // top-left of what remains.
            deselectCoordinate(coordinate); // this will require refreshSelection()
            if (leadSelectedCell.get().equals(coordinate)) {
                resetLeadSelected();
            }
            if (updateAnchor) {
                this.anchor = coordinate;
            }
            refreshSelection();
        }
    }

    @Override
    public void clearAndSelect(@NotNull CellCoordinate coordinate) {
        if (isSelectable(coordinate)) {
            // isOnlySelectedCell calls getSingleSelection, which commits any working area before
            // the comparison.
            if (!isOnlySelectedCell(coordinate)) { // this check prevents from unnecessary removal of all selections and adding it back
                commitWorkingArea();
                // The anchor is cleared first, then applySelectionOption with FULL sets both
                // anchor and lead to the new cell.
                this.anchor = CellCoordinate.EMPTY;
                this.selectedAreas.clear();
                CellArea selectedArea = CellArea.singleArea(coordinate);
                this.applySelectionOption(coordinate, SelectionOption.FULL);
                this.selectedAreas.add(selectedArea);
                this.fireChanges(ChangeTarget.FULL, null);
            }
        }
    }

    @Override
    public void clearAndSelect(@NotNull Collection<CellCoordinate> coordinates) {
        // Suppression also mutes the FULL change that clearSelection would fire and the per-cell
        // AREA changes.
        suppressFireChanges = true;
        commitWorkingArea();
        clearSelection();
        // Coordinates already covered by an earlier entry are skipped, so duplicates in the
        // collection add one area.
        coordinates.stream().filter(this::isSelectable).forEach(position -> {
            if (isSelectable(position) && !isInSelectedAreas(position)) {
                CellArea cellArea = CellArea.singleArea(position);
                selectedAreas.add(cellArea);
            }
        });
        suppressFireChanges = false;
        // clearSelection emptied the lead, so this sets it to a selected cell whenever any area
        // was added.
        ensureLeadSelected(CellCoordinate.EMPTY);
        refreshSelection();
        fireChanges(ChangeTarget.FULL, null);
    }

    @Override
    public void clearAndSelectArea(@NotNull CellArea area) {
        // Unlike the other bulk edits, this one neither commits the working area nor runs
        // simplify.
        suppressFireChanges = true;
        selectedAreas.clear();
        selectedAreas.add(area);
        // A lead inside the new area is kept; otherwise it is cleared so ensureLeadSelected can
        // pick the area's start cell.
        if (!area.containsCoordinate(leadSelectedCell.get())) {
            leadSelectedCell.set(CellCoordinate.EMPTY);
        }
        ensureLeadSelected(area.getStartCoordinate());
        suppressFireChanges = false;
        fireChanges(ChangeTarget.FULL, null);
    }

    @Override
    public @NotNull NotNullProperty<CellCoordinate> getLeadSelectedCell() {
        return leadSelectedCell;
    }

    @Override
    public boolean isLeadSelected(@NotNull CellCoordinate coordinate) {
        CellCoordinate leadSelectedCellValue = leadSelectedCell.get();
        // The nonEmpty check keeps an empty lead from ever matching.
        return leadSelectedCellValue.nonEmpty() && leadSelectedCellValue.equals(coordinate);
    }

    @Override
    public void resetLeadSelected() {
        // Becomes EMPTY if no area remains.
        leadSelectedCell.set(this.findTopLeftCell());
    }

    @Override
    public void setLeadSelected(@NotNull CellCoordinate coordinate) {
        // Uses isSelected, so a cell inside a selecting drag can become lead before the drag is
        // committed.
        if (!isSelected(coordinate)) {
            return;
        }
        leadSelectedCell.set(coordinate);
    }

    @Override
    public void editWorkingArea(@NotNull CellCoordinate coordinate) {
        // Callers must set the anchor first, typically via select with the ANCHOR or FULL option.
        assert (anchor.nonEmpty()) : "no anchor is set, so it's not possible to edit a WorkingArea";
        if (workingArea == null) {
            // The mode is fixed once per drag from the anchor's state at its start: selecting if
            // the anchor is selected, deselecting otherwise.
            workingArea = new WorkingArea(isSelected(anchor));
        }
        CellArea cellArea = UIGridUtil.createCellArea(this.spanningModel, coordinate, anchor);
        // The change reports the previous and new working area merged together rather than only
        // the new one.
        CellArea oldSelection = cellArea.merge(workingArea.getCellArea());
        workingArea.setCellArea(cellArea);
        fireChanges(ChangeTarget.AREA, oldSelection);
    }

    @Override
    public @NotNull CellCoordinate getWorkingAreaTarget() {
        if (workingArea == null || anchor.isEmpty()) {
            return CellCoordinate.EMPTY;
        }
        // The corner of the working area across from the anchor, i.e. where the drag currently
        // points.
        return workingArea.getCellArea().getOppositeSide(anchor);
    }

    @Override
    public void commitWorkingArea() {
        if (workingArea == null) {
            return;
        }
        boolean selection = workingArea.isSelection();
        CellArea cellArea = workingArea.getCellArea();
        // Cleared before applying so that isSelected, used during selectArea and deselectArea,
        // answers from stored areas only and a nested commit finds nothing pending.
        workingArea = null;
        if (selection) {
            selectArea(cellArea);
        } else {
            deselectArea(cellArea);
        }
    }

    @Override
    public boolean inDragMode() {
        return workingArea != null;
    }

    @Override
    public boolean isDragAllowed() {
        return true;
    }

    @Override
    public @NotNull CellCoordinate getAnchor() {
        return anchor;
    }

    @Override
    protected void fireChanges(@NotNull ChangeTarget changedItem, @Nullable CellArea cellArea) {
        if (suppressFireChanges) {
            return;
        }
        super.fireChanges(changedItem, cellArea);
    }

    /**
     * Has the side effect of committing any working area, through getSingleSelection.
     */
    private boolean isOnlySelectedCell(@NotNull CellCoordinate coordinate) {
        if (this.hasSingleSelectedArea()) {
            CellArea currentSelection = this.getSingleSelection();
            return currentSelection.isSingleCell() && currentSelection.getStartCoordinate().equals(coordinate);
        } else {
            return false;
        }
    }

    private void deselectArea(@NotNull CellArea cellArea) {
        // Visits every cell of the area, so cost grows with its cell count; each clearSelection
        // splits areas while events and simplify stay muted, then one simplify and one AREA change
        // follow.
        suppressFireChanges = true;
        for (int r = cellArea.getStartCoordinateRow(); r <= cellArea.getEndCoordinateRow(); r++) {
            for (int c = cellArea.getStartCoordinateColumn(); c <= cellArea.getEndCoordinateColumn(); c++) {
                CellCoordinate releasedCoordinate = CellCoordinate.create(r, c);
                if (isInSelectedAreas(releasedCoordinate)) {
                    clearSelection(releasedCoordinate, false);
                }
            }
        }
        suppressFireChanges = false;
        refreshSelection();
        fireChanges(ChangeTarget.AREA, cellArea);
    }

    private void deselectCoordinate(@NotNull CellCoordinate coordinate) {
        // Iterates a copy because splitArea removes and adds on selectedAreas, which would break
        // an iterator over the live list. Overlapping areas are each split.
        SelectionUtil.copyAreas(selectedAreas).stream().filter(area -> area.containsCoordinate(coordinate)).forEach(area -> {
            splitArea(area, coordinate);
        });
    }

    private boolean isInSelectedAreas(@NotNull CellCoordinate coordinate) {
        for (CellArea area : selectedAreas) {
            if (area.containsCoordinate(coordinate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the area with up to four pieces: full-width bands above and below the cell's row,
     * and left and right strips within that row. Deselecting (1,1) from rows 0-2, columns 0-2
     * gives row 0, cell (1,0), cell (1,2) and row 2.
     */
    private void splitArea(@NotNull CellArea area, @NotNull CellCoordinate coordinateToDeselect) {
        int rowBottom = area.getEndCoordinateRow();
        int columnLeft = area.getStartCoordinateColumn();
        int columnRight = area.getEndCoordinateColumn();
        int rowToDeselect = coordinateToDeselect.getRow();
        int columnToDeselect = coordinateToDeselect.getColumn();
        selectedAreas.remove(area);
        int rowTop = area.getStartCoordinateRow();
        if (rowTop < rowToDeselect) {
            CellCoordinate cc1 = CellCoordinate.create(rowTop, columnLeft);
            CellCoordinate cc2 = CellCoordinate.create(rowToDeselect - 1, columnRight);
            selectedAreas.add(CellArea.create(cc1, cc2));
        }
        if (columnLeft < columnToDeselect) {
            CellCoordinate cc1 = CellCoordinate.create(rowToDeselect, columnLeft);
            CellCoordinate cc2 = CellCoordinate.create(rowToDeselect, columnToDeselect - 1);
            selectedAreas.add(CellArea.create(cc1, cc2));
        }
        if (columnToDeselect < columnRight) {
            CellCoordinate cc1 = CellCoordinate.create(rowToDeselect, columnToDeselect + 1);
            CellCoordinate cc2 = CellCoordinate.create(rowToDeselect, columnRight);
            selectedAreas.add(CellArea.create(cc1, cc2));
        }
        if (rowToDeselect < rowBottom) {
            CellCoordinate cc1 = CellCoordinate.create(rowToDeselect + 1, columnLeft);
            CellCoordinate cc2 = CellCoordinate.create(rowBottom, columnRight);
            selectedAreas.add(CellArea.create(cc1, cc2));
        }
    }

    private void refreshSelection() {
        if (suppressFireChanges) {
            return;
        }
        selectionUpdater.simplify();
    }

    private @NotNull CellCoordinate findTopLeftCell() {
        // Picks the area start with the smallest row, breaking ties by smallest column; EMPTY when
        // no area exists.
        CellCoordinate topLeftCell = CellCoordinate.EMPTY;
        for (CellArea area : selectedAreas) {
            if (topLeftCell.isEmpty()) {
                topLeftCell = area.getStartCoordinate();
            } else if (topLeftCell.getRow() > area.getStartCoordinateRow()) {
                topLeftCell = area.getStartCoordinate();
            } else if (topLeftCell.getRow() == area.getStartCoordinateRow()) {
                if (topLeftCell.getColumn() > area.getStartCoordinateColumn()) {
                    topLeftCell = area.getStartCoordinate();
                }
            }
        }
        return topLeftCell;
    }

    private void applySelectionOption(@NotNull CellCoordinate when, @NotNull GridSelectionModel.SelectionOption what) {
        // LEAD moves only the lead, ANCHOR only the anchor, FULL both; any other option changes
        // neither.
        switch (what) {
            case LEAD:
                leadSelectedCell.set(when);
                break;
            case ANCHOR:
                this.anchor = when;
                break;
            case FULL:
                this.anchor = when;
                leadSelectedCell.set(when);
        }
    }

    private void ensureLeadSelected(@NotNull CellCoordinate coordinate) {
        // Acts only when areas exist and the lead is empty, preferring the given cell if selected,
        // else the top-left start.
        if(!selectedAreas.isEmpty()) {
            if(!leadSelectedCell.get().nonEmpty()) {
                CellCoordinate whoBecomesLead = isSelected(coordinate) ? coordinate : this.findTopLeftCell();
                assert whoBecomesLead.nonEmpty() : "there are cells selected, but none of those is top left";
                leadSelectedCell.set(whoBecomesLead);
            }
        }

    }

    /**
     * Only add, remove and the two enhanced methods fire changes; clear and other list methods
     * fire nothing.
     */
    final class AreaList extends ArrayList<CellArea> {

        @Override
        public boolean add(CellArea cellArea) {
            boolean result = super.add(cellArea);
            fireChanges(ChangeTarget.AREA, cellArea);
            return result;
        }

        // adds an area and fires an ENHANCE change instead of an AREA change
        void addEnhanced(CellArea cellArea) {
            super.add(cellArea);
            fireChanges(ChangeTarget.ENHANCE, cellArea);
        }

        @Override
        public boolean remove(Object o) {
            boolean result = super.remove(o);
            // Fires even when the object was not in the list.
            fireChanges(ChangeTarget.AREA, (CellArea)o);
            return result;
        }

        void removeEnhanced(CellArea area) {
            super.remove(area);
            fireChanges(ChangeTarget.ENHANCE, area);
        }
    }

    /**
     * The cell area is null until the first setCellArea call.
     */
    static final class WorkingArea {

        private final boolean selection;
        private CellArea cellArea;

        private WorkingArea(boolean selection) {
            this.selection = selection;
        }

        public CellArea getCellArea() {
            return cellArea;
        }

        public void setCellArea(CellArea cellArea) {
            this.cellArea = cellArea;
        }

        public boolean isSelection() {
            return selection;
        }
    }

    /**
     * Takes a snapshot at construction; later selection changes are not seen by an existing
     * iterator.
     */
    private final class SelectedCellIterator implements Iterator<CellCoordinate> {

        private final Iterator<CellCoordinate> cells;

        private SelectedCellIterator() {
            SortedSet<CellCoordinate> selection = new TreeSet<>(toCellSet(selectedAreas));
            if (workingArea != null) {
                Set<CellCoordinate> workingAreaSet = toCellSet(Collections.singletonList(workingArea.getCellArea()));
                // A selecting drag adds its cells to the stored ones, a deselecting drag removes
                // them.
                if (workingArea.selection) {
                    selection.addAll(workingAreaSet);
                } else {
                    selection.removeAll(workingAreaSet);
                }
            }
            cells = selection.iterator();
        }

        @Override
        public boolean hasNext() {
            return cells.hasNext();
        }

        @Override
        public CellCoordinate next() {
            return cells.next();
        }

        private Set<CellCoordinate> toCellSet(List<CellArea> areas) {
            // The HashSet collapses cells covered by overlapping areas, so each coordinate is
            // returned once.
            Set<CellCoordinate> set = new HashSet<>();
            for (CellArea area : areas) {
                for (int c = area.getStartCoordinateColumn(); c <= area.getEndCoordinateColumn(); c++) {
                    for (int r = area.getStartCoordinateRow(); r <= area.getEndCoordinateRow(); r++) {
                        set.add(CellCoordinate.create(r, c));
                    }
                }
            }
            return set;
        }
    }
}
