/*
 * Defines the contract of a grid control, which is also a UIControl and a UIContextMenuOwner. Its
 * constants name the commands a grid responds to: navigation, selection, editing, row insertion,
 * deletion and cell moves. Its accessors expose separate models for content, layout, editing,
 * spanning, scrolling and selection, which an implementation coordinates. Cell content is obtained
 * with getCellContent and handed back through releaseCellNode with the same coordinate. Clipboard
 * data enters through pasteAndSelectContent and removeCutOutContent.
 */
package ln.ui_node.control.grid.impl;

import ln.base_data.i18n.UIText;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_node.control.UIControl;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.GridClipboardHandler;
import ln.ui_node.control.grid.GridDataChangeListener;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.model.GridAfterLayoutTaskManager;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.model.GridEditModel;
import ln.ui_node.control.grid.model.GridScrollModel;
import ln.ui_node.control.grid.model.GridSelectionManager;
import ln.ui_node.control.grid.model.GridSelectionModel;
import ln.ui_node.control.grid.model.GridSpanningModel;
import ln.ui_node.control.grid.observer.SizeObserver;
import ln.ui_node.control.menu.UIContextMenuOwner;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

public interface UIGrid extends UIControl, UIContextMenuOwner {

    /**
     * Interface fields are implicitly public static final, so each ActionIdentifier is built once
     * when the interface initializes. Each pairs an Identifier, made from its string key by
     * Identifier.valueOf, with a display text built by UIText.DE.
     */
    ActionIdentifier GRID_TRAVERSE_LEAD_CELL_NEXT = new ActionIdentifier(Identifier.valueOf("gridTraverseLeadCellNext"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_TRAVERSE_LEAD_CELL_PREVIOUS = new ActionIdentifier(Identifier.valueOf("gridTraverseLeadCellPrevious"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_CELL_COMMIT = new ActionIdentifier(Identifier.valueOf("gridCommit"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_CELL_CANCEL = new ActionIdentifier(Identifier.valueOf("gridCancel"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_CELL_EDIT = new ActionIdentifier(Identifier.valueOf("gridEdit"), UIText.DE("comingSoon..."));

    /**
     * A single action covers the whole grid, with no directional variant.
     */
    ActionIdentifier GRID_SELECT_ALL = new ActionIdentifier(Identifier.valueOf("gridSelectAll"), UIText.DE("comingSoon..."));

    /**
     * These directional selection actions are distinct identifiers from the GRID_MOVE_LEAD_CELL_*
     * group below, so a handler can tell them apart only by identifier.
     */
    ActionIdentifier GRID_SELECT_UP = new ActionIdentifier(Identifier.valueOf("gridSelectUp"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_SELECT_DOWN = new ActionIdentifier(Identifier.valueOf("gridSelectDown"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_SELECT_LEFT = new ActionIdentifier(Identifier.valueOf("gridSelectLeft"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_SELECT_RIGHT = new ActionIdentifier(Identifier.valueOf("gridSelectRight"), UIText.DE("comingSoon..."));

    ActionIdentifier GRID_MOVE_LEAD_CELL_UP = new ActionIdentifier(Identifier.valueOf("gridMoveLeadCellUp"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_MOVE_LEAD_CELL_DOWN = new ActionIdentifier(Identifier.valueOf("gridMoveLeadCellDown"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_MOVE_LEAD_CELL_LEFT = new ActionIdentifier(Identifier.valueOf("gridMoveLeadCellLeft"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_MOVE_LEAD_CELL_RIGHT = new ActionIdentifier(Identifier.valueOf("gridMoveLeadCellRight"), UIText.DE("comingSoon..."));
    /**
     * The first-row, last-row, first-column and last-column variants jump to an edge in one step
     * instead of moving one cell.
     */
    ActionIdentifier GRID_MOVE_LEAD_CELL_TO_FIRST_ROW = new ActionIdentifier(Identifier.valueOf("gridMoveLeadCellToFirstRow"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_MOVE_LEAD_CELL_TO_LAST_ROW = new ActionIdentifier(Identifier.valueOf("gridMoveLeadCellToLastRow"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_MOVE_LEAD_CELL_TO_FIRST_COLUMN = new ActionIdentifier(Identifier.valueOf("gridMoveLeadCellToFirstColumn"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_MOVE_LEAD_CELL_TO_LAST_COLUMN = new ActionIdentifier(Identifier.valueOf("gridMoveLeadCellToLastColumn"), UIText.DE("comingSoon..."));

    ActionIdentifier GRID_INSERT_ROW = new ActionIdentifier(Identifier.valueOf("gridInsertRow"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_ADD_NEXT_ROW = new ActionIdentifier(Identifier.valueOf("gridAddNextRow"), UIText.DE("comingSoon..."));


    /**
     * There are two delete actions: one names only cell values, the other names values together
     * with rows.
     */
    ActionIdentifier GRID_DELETE_CELL_VALUE = new ActionIdentifier(Identifier.valueOf("gridDeleteCellValue"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_DELETE_CELL_VALUES_AND_ROWS = new ActionIdentifier(Identifier.valueOf("gridDeleteCellValuesAndRows"), UIText.DE("comingSoon..."));

    ActionIdentifier GRID_MOVE_CELL_DOWN = new ActionIdentifier(Identifier.valueOf("gridMoveCellDown"), UIText.DE("comingSoon..."));
    ActionIdentifier GRID_MOVE_CELL_UP = new ActionIdentifier(Identifier.valueOf("gridMoveCellUp"), UIText.DE("comingSoon..."));


    @NotNull
    GridContentModel getContentModel();

    @NotNull
    GridCellContent getCellContent(@NotNull CellCoordinate cell, boolean isForEditing);

    void releaseCellNode(@NotNull CellCoordinate cell, @NotNull GridCellContent node, boolean isRemoved, Bool isSelected);

    @NotNull
    GridLayoutModel getLayoutModel();

    @NotNull
    GridEditModel getEditModel();

    @NotNull
    GridSpanningModel getSpanningModel();

    @NotNull
    GridScrollModel getScrollModel();

    @NotNull
    GridSelectionManager getSelectionManager();

    void setSelectionModel(GridSelectionModel selectionModel);

    GridSelectionModel getSelectionModel();

    /**
     * The UIGridClipboardContent supplies both the copied values and their top-left anchor cell.
     */
    void pasteAndSelectContent(UIGridClipboardContent content);

    /**
     * Takes the same content type as paste, so the cells that were cut can be cleared once their
     * values are pasted.
     */
    void removeCutOutContent(UIGridClipboardContent content);

    @NotNull
    SizeObserver getSizeObserver();

    GridClipboardHandler getClipboardHandler();

    @NotNull
    GridAfterLayoutTaskManager getAfterLayoutTaskManager();

    void addGridDataChangeListener(@NotNull GridDataChangeListener gridDataChangeListener);

    void removeGridDataChangeListener(@NotNull GridDataChangeListener gridDataChangeListener);

    /**
     * The two coordinates are opposite corners of the rectangle of cells to bring into view.
     */
    void ensureVisibility(@NotNull CellCoordinate topLeftCoordinate, @NotNull CellCoordinate bottomRightCoordinate);

    void deleteCellContent(@NotNull CellCoordinate cell);
}
