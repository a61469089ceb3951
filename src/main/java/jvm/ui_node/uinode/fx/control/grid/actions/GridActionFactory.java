/*
 * Builds the keyboard actions of a grid: traversal, clipboard, editing, select-all, and moves or
 * selection extensions in four directions and to the grid edges. Each move or extend action gets
 * an identifier, a predicate that is true while the coordinate still has room in that direction,
 * and a function that finds the target cell through GridUtil. Up and left use the coordinate's own
 * first-row and first-column checks. Down and right use predicates that read the grid's row and
 * column counts. The class holds only static factories and cannot be instantiated.
 */
package jvm.ui_node.uinode.fx.control.grid.actions;

import java.util.function.Predicate;

import jvm.ui_node.uinode.fx.control.grid.GridUtil;

import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.event.Action;

import org.jetbrains.annotations.NotNull;

public final class GridActionFactory {
    @NotNull
    public static Action traverseToNext(@NotNull UIGrid grid) {
        // Traversal actions take their identifier as a constructor argument rather than fixing it
        // themselves.
        return new TraverseNextCellAction(grid, UIGrid.GRID_TRAVERSE_LEAD_CELL_NEXT);
    }

    @NotNull
    public static Action traverseToPrevious(@NotNull UIGrid grid) {
        return new TraversePreviousCellAction(grid, UIGrid.GRID_TRAVERSE_LEAD_CELL_PREVIOUS);
    }

    @NotNull
    public static Action cutCellValue(@NotNull UIGrid grid) {
        // Cut, copy and paste actions receive only the grid's clipboard handler, not the grid.
        return new CutCellValueAction(grid.getClipboardHandler());
    }

    @NotNull
    public static Action copyCellValue(@NotNull UIGrid grid) {
        return new CopyCellValueAction(grid.getClipboardHandler());
    }

    @NotNull
    public static Action pasteCellValue(@NotNull UIGrid grid) {
        return new PasteValuesAction(grid.getClipboardHandler());
    }

    @NotNull
    public static Action deleteCellValue(@NotNull UIGrid grid) {
        return new DeleteCellValueAction(grid);
    }

    @NotNull
    public static Action editCellValue(@NotNull UIGrid grid) {
        return new EditCellAction(grid);
    }

    @NotNull
    public static Action cancelEditCell(@NotNull UIGrid grid) {
        return new CancelEditCellAction(grid);
    }

    @NotNull
    public static Action commitEditCell(@NotNull UIGrid grid) {
        return new CommitEditCellAction(grid);
    }

    @NotNull
    public static Action selectAll(@NotNull UIGrid grid) {
        return new SelectAllAction(grid);
    }

    @NotNull
    public static Action expandSelectionUp(@NotNull UIGrid grid) {
        // For each direction, extending and moving share the same predicate and target function;
        // only the action class and identifier differ.
        return new ExpandSelectionAction(grid,
                UIGrid.GRID_SELECT_UP,
                CellCoordinate::notFirstRow,
                coordinate -> GridUtil.getNextSelectableCell(grid, coordinate, CellCoordinate.RelDir.UP));
    }

    @NotNull
    public static Action expandSelectionDown(@NotNull UIGrid grid) {
        return new ExpandSelectionAction(grid,
                UIGrid.GRID_SELECT_DOWN,
                GridActionFactory.notLastRow(grid),
                coordinate -> GridUtil.getNextSelectableCell(grid, coordinate, CellCoordinate.RelDir.DOWN));
    }

    @NotNull
    public static Action expandSelectionLeft(@NotNull UIGrid grid) {
        return new ExpandSelectionAction(grid,
                UIGrid.GRID_SELECT_LEFT,
                CellCoordinate::notFirstCol,
                coordinate -> GridUtil.getNextSelectableCell(grid, coordinate, CellCoordinate.RelDir.LEFT));
    }

    @NotNull
    public static Action expandSelectionRight(@NotNull UIGrid grid) {
        return new ExpandSelectionAction(grid,
                UIGrid.GRID_SELECT_RIGHT,
                GridActionFactory.notLastColumn(grid),
                coordinate -> GridUtil.getNextSelectableCell(grid, coordinate, CellCoordinate.RelDir.RIGHT));
    }

    @NotNull
    public static Action moveLeadSelectionUp(@NotNull UIGrid grid) {
        return new MoveLeadSelectionAction(grid,
                UIGrid.GRID_MOVE_LEAD_CELL_UP,
                CellCoordinate::notFirstRow,
                coordinate -> GridUtil.getNextSelectableCell(grid, coordinate, CellCoordinate.RelDir.UP));
    }

    @NotNull
    public static Action moveLeadSelectionDown(@NotNull UIGrid grid) {
        return new MoveLeadSelectionAction(grid,
                UIGrid.GRID_MOVE_LEAD_CELL_DOWN,
                GridActionFactory.notLastRow(grid),
                coordinate -> GridUtil.getNextSelectableCell(grid, coordinate, CellCoordinate.RelDir.DOWN));
    }

    @NotNull
    public static Action moveLeadSelectionLeft(@NotNull UIGrid grid) {
        return new MoveLeadSelectionAction(grid,
                UIGrid.GRID_MOVE_LEAD_CELL_LEFT,
                CellCoordinate::notFirstCol,
                coordinate -> GridUtil.getNextSelectableCell(grid, coordinate, CellCoordinate.RelDir.LEFT));
    }

    @NotNull
    public static Action moveLeadSelectionRight(@NotNull UIGrid grid) {
        return new MoveLeadSelectionAction(grid,
                UIGrid.GRID_MOVE_LEAD_CELL_RIGHT,
                GridActionFactory.notLastColumn(grid),
                coordinate -> GridUtil.getNextSelectableCell(grid, coordinate, CellCoordinate.RelDir.RIGHT));
    }

    @NotNull
    public static Action moveLeadSelectionFirstRow(@NotNull UIGrid grid) {
        // Starts at row 0 of the current column and gives GridUtil the direction DOWN to look in
        // from there.
        return new MoveLeadSelectionAction(grid,
                UIGrid.GRID_MOVE_LEAD_CELL_TO_FIRST_ROW,
                CellCoordinate::notFirstRow,
                coordinate ->
                        GridUtil.getThisOrNextSelectableCell(grid, CellCoordinate.create(0, coordinate.getColumn()), CellCoordinate.RelDir.DOWN));
    }

    @NotNull
    public static Action moveLeadSelectionLastRow(@NotNull UIGrid grid) {
        // Starts at the last row, the row count minus 1, and looks UP. With 5 rows and the lead in
        // row 2, the search starts at row 4.
        return new MoveLeadSelectionAction(grid,
                UIGrid.GRID_MOVE_LEAD_CELL_TO_LAST_ROW,
                GridActionFactory.notLastRow(grid),
                coordinate ->
                        GridUtil.getThisOrNextSelectableCell(grid, CellCoordinate.create(grid.getContentModel().getRowCount() - 1, coordinate.getColumn()), CellCoordinate.RelDir.UP));
    }

    @NotNull
    public static Action moveLeadSelectionFirstCol(@NotNull UIGrid grid) {
        // Same idea for columns: starts at column 0 of the current row and looks RIGHT.
        return new MoveLeadSelectionAction(grid,
                UIGrid.GRID_MOVE_LEAD_CELL_TO_FIRST_COLUMN,
                CellCoordinate::notFirstCol, coordinate -> GridUtil.getThisOrNextSelectableCell(grid, CellCoordinate.create(coordinate.getRow(), 0), CellCoordinate.RelDir.RIGHT));
    }

    @NotNull
    public static Action moveLeadSelectionLastCol(@NotNull UIGrid grid) {
        // Starts at the last column and looks LEFT; it is paired with the predicate that is false
        // in the last column.
        return new MoveLeadSelectionAction(grid,
                UIGrid.GRID_MOVE_LEAD_CELL_TO_LAST_COLUMN,
                GridActionFactory.notLastColumn(grid),
                coordinate ->
                        GridUtil.getThisOrNextSelectableCell(grid, CellCoordinate.create(coordinate.getRow(), grid.getContentModel().getColumnCount() - 1), CellCoordinate.RelDir.LEFT));
    }

    @NotNull
    private static Predicate<CellCoordinate> notLastRow(@NotNull UIGrid grid) {
        // The count is read each time the predicate runs, so later row changes count. With 5 rows,
        // row 3 passes (3 < 4) and row 4 fails. An empty grid makes the bound -1, so no row
        // passes.
        return coordinate -> coordinate.getRow() < grid.getContentModel().getRowCount() - 1;
    }

    @NotNull
    private static Predicate<CellCoordinate> notLastColumn(@NotNull UIGrid grid) {
        // Same check for columns, again reading the current column count on each test.
        return coordinate -> coordinate.getColumn() < grid.getContentModel().getColumnCount() - 1;
    }

    private GridActionFactory() {
    }
}
