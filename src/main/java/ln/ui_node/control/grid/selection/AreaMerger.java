/*
 * Simplifies the selection held in an AreaList. It first merges adjacent areas of equal size, then
 * drops areas that lie inside others. Each merge pass replaces exactly one pair and restarts from
 * the current holder until a full horizontal and vertical round finds nothing. Only removeEnhanced
 * and addEnhanced change the holder.
 */
package ln.ui_node.control.grid.selection;

import java.util.List;

import ln.ui_node.control.grid.CellArea;

import org.jetbrains.annotations.NotNull;

class AreaMerger {

    private static final boolean debug = false;

    @NotNull
    private final MultiSelectionModel.AreaList selectionHolder;

    public AreaMerger(@NotNull MultiSelectionModel.AreaList selectionHolder) {
        this.selectionHolder = selectionHolder;
    }

    void simplify() {
        this.mergeAreas();
        this.removeContainedAreas();
    }

    /**
     * Repeats until neither direction merged anything, because one merge can create a new
     * neighbour pair in the other direction.
     */
    private void mergeAreas() {
        boolean merged;
        do {
            merged = false;
            merged |= this.mergeHorizontalAreas();
            merged |= this.mergeVerticalAreas();
        } while (merged);
    }

    /**
     * Finds the first pair with the same height and start row where the second begins right after
     * the first's end column or on it. Example: columns 0–2 and 3–5 on rows 1–2 qualify because 2
     * + 1 == 3. The nested loop tries both orders, so the left area is always found as area1.
     */
    private boolean mergeHorizontalAreas() {
        List<CellArea> copy = SelectionUtil.copyAreas(this.selectionHolder);
        for (CellArea area1 : copy) {
            for (CellArea area2 : copy) {
                if (area1 == area2) {
                    continue;
                }
                if (area1.getHeight() != area2.getHeight()) {
                    continue;
                }
                if (area1.getStartCoordinateRow() != area2.getStartCoordinateRow()) {
                    continue;
                }
                if (area1.getEndCoordinateColumn() + 1 != area2.getStartCoordinateColumn() &&
                    area1.getEndCoordinateColumn() != area2.getStartCoordinateColumn()) {
                    continue;
                }
                this.replaceWithMerged(area1, area2);
                // Returns after one merge so the next pass reads the updated holder instead of
                // areas that were just removed.
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as the horizontal pass with rows and columns swapped: equal width and start
     * column, with the second starting at or right after the first's end row.
     */
    private boolean mergeVerticalAreas() {
        List<CellArea> copy = SelectionUtil.copyAreas(this.selectionHolder);
        for (CellArea area1 : copy) {
            for (CellArea area2 : copy) {
                if (area1 == area2) {
                    continue;
                }
                if (area1.getWidth() != area2.getWidth()) {
                    continue;
                }
                if (area1.getStartCoordinateColumn() != area2.getStartCoordinateColumn()) {
                    continue;
                }
                if (area1.getEndCoordinateRow() + 1 != area2.getStartCoordinateRow() &&
                    area1.getEndCoordinateRow() != area2.getStartCoordinateRow()) {
                    continue;
                }
                this.replaceWithMerged(area1, area2);
                return true;
            }
        }
        return false;
    }

    /**
     * Both originals are removed before their merge result is added, so the holder never keeps the
     * pieces next to the combined area.
     */
    private void replaceWithMerged(CellArea area1, CellArea area2) {
        this.selectionHolder.removeEnhanced(area1);
        this.selectionHolder.removeEnhanced(area2);
        this.selectionHolder.addEnhanced(area1.merge(area2));

    }

    /**
     * For each outer area, only the first contained area found is removed before moving on to the
     * next outer area.
     */
    private void removeContainedAreas() {
        List<CellArea> areas = SelectionUtil.copyAreas(this.selectionHolder);
        for (CellArea area1 : areas) {
            for (CellArea area2 : areas) {
                if (area1 == area2) {
                    continue;
                }
                if (area1.containsArea(area2)) {
                    this.selectionHolder.removeEnhanced(area2);
                    break;
                }
            }
        }
    }

}
