/*
 * Builds, for each instance, one observable map from key strokes to sets of action identifiers:
 * the default keyboard shortcuts. Static KeyStroke constants define each key combination once. The
 * constructor runs four register groups, and each group passes these constants to bind along with
 * the actions of the controls they should reach. bind puts each action's identifier into the set
 * held under its stroke, so one stroke can carry actions of many controls and one action can sit
 * under several strokes. Callers read the filled map through getShortCutMapping.
 */
package ln.ui_node.event;

import com.lucanet.base.collection.set.WSet;
import com.lucanet.binding.collection.map.W_ObservableMap;

import ln.base_data.text.Identifier;
import ln.ui_data.keyboard.KeyCode;
import ln.ui_data.keyboard.KeyModifiers;
import ln.ui_data.keyboard.KeyStroke;
import ln.ui_node.UINode;
import ln.ui_node.control.UIButtonBase;
import ln.ui_node.control.UICheckBox;
import ln.ui_node.control.UIInputArea;
import ln.ui_node.control.UIInputField;
import ln.ui_node.control.UIPasswordField;
import ln.ui_node.control.UITextArea;
import ln.ui_node.control.chooser.data.UISlider;
import ln.ui_node.control.chooser.item.UIFilteredItemChooser;
import ln.ui_node.control.chooser.node.UINodeChooser;
import ln.ui_node.control.chooser.node.tabbed.UITabbedNodeChooser;
import ln.ui_node.control.grid.GridClipboardHandler;
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.control.menu.UIMenuButton;
import ln.ui_node.control.radiobutton.UIRadioButton;
import ln.ui_node.control.table.UITable;
import ln.ui_node.control.table.UITableCell;
import ln.ui_node.control.treetable.UITreeCellContent;
import ln.ui_node.pane.UIAccordion;
import ln.ui_node.pane.UIHorizontalPane;
import ln.ui_node.pane.UITitledPane;
import ln.ui_node.theater.UIScene;
import ln.ui_node.window.UIWindow;
import ln.ui_node.window.master.UIDialog;

import org.jetbrains.annotations.NotNull;

public class DefaultShortCutAssignment {
	
	/**
	 * Shared by every instance, and each constant is passed to bind exactly once below. A bare
	 * KeyStroke.valueOf(code) is the stroke without modifiers, so up, ctrlUp, shiftUp and
	 * shiftCtrlUp are four distinct keys. SHIFT_CONTROL is one modifier value meaning both keys
	 * held: redo is Z with it, while undo is Z with CONTROL alone.
	 */
	private static final KeyStroke
		selectAll = KeyStroke.valueOf(KeyCode.A, KeyModifiers.CONTROL),
		copy = KeyStroke.valueOf(KeyCode.C, KeyModifiers.CONTROL),
		duplicateItem = KeyStroke.valueOf(KeyCode.D, KeyModifiers.CONTROL),
		binaryExport = KeyStroke.valueOf(KeyCode.E, KeyModifiers.CONTROL),
		inspectUiNodes = KeyStroke.valueOf(KeyCode.I, KeyModifiers.CONTROL),
		generateAddressLink = KeyStroke.valueOf(KeyCode.L, KeyModifiers.CONTROL),
		showDebugViewer = KeyStroke.valueOf(KeyCode.P, KeyModifiers.SHIFT_CONTROL),
		showNewDialog = KeyStroke.valueOf(KeyCode.Q, KeyModifiers.SHIFT_CONTROL),
		showFxTree = KeyStroke.valueOf(KeyCode.R, KeyModifiers.SHIFT_CONTROL),
		commitChanges = KeyStroke.valueOf(KeyCode.S, KeyModifiers.CONTROL),
		paste = KeyStroke.valueOf(KeyCode.V, KeyModifiers.CONTROL),
		cut = KeyStroke.valueOf(KeyCode.X, KeyModifiers.CONTROL),
		undo = KeyStroke.valueOf(KeyCode.Z, KeyModifiers.CONTROL),
		redo = KeyStroke.valueOf(KeyCode.Z, KeyModifiers.SHIFT_CONTROL),
		up = KeyStroke.valueOf(KeyCode.UP),
		ctrlUp = KeyStroke.valueOf(KeyCode.UP, KeyModifiers.CONTROL),
		shiftUp = KeyStroke.valueOf(KeyCode.UP, KeyModifiers.SHIFT),
		shiftCtrlUp = KeyStroke.valueOf(KeyCode.UP, KeyModifiers.SHIFT_CONTROL),
		down = KeyStroke.valueOf(KeyCode.DOWN),
		ctrlDown = KeyStroke.valueOf(KeyCode.DOWN, KeyModifiers.CONTROL),
		shiftDown = KeyStroke.valueOf(KeyCode.DOWN, KeyModifiers.SHIFT),
		shiftCtrlDown = KeyStroke.valueOf(KeyCode.DOWN, KeyModifiers.SHIFT_CONTROL),
		left = KeyStroke.valueOf(KeyCode.LEFT),
		ctrlLeft = KeyStroke.valueOf(KeyCode.LEFT, KeyModifiers.CONTROL),
		shiftLeft = KeyStroke.valueOf(KeyCode.LEFT, KeyModifiers.SHIFT),
		shiftCtrlLeft = KeyStroke.valueOf(KeyCode.LEFT, KeyModifiers.SHIFT_CONTROL),
		right = KeyStroke.valueOf(KeyCode.RIGHT),
		ctrlRight = KeyStroke.valueOf(KeyCode.RIGHT, KeyModifiers.CONTROL),
		shiftRight = KeyStroke.valueOf(KeyCode.RIGHT, KeyModifiers.SHIFT),
		shiftCtrlRight = KeyStroke.valueOf(KeyCode.RIGHT, KeyModifiers.SHIFT_CONTROL),
		edit = KeyStroke.valueOf(KeyCode.F2),
		enterEditMode = KeyStroke.valueOf(KeyCode.F6),
		tab = KeyStroke.valueOf(KeyCode.TAB),
		ctrlTab = KeyStroke.valueOf(KeyCode.TAB, KeyModifiers.CONTROL),
		shiftTab = KeyStroke.valueOf(KeyCode.TAB, KeyModifiers.SHIFT),
		shiftCtrlTab = KeyStroke.valueOf(KeyCode.TAB, KeyModifiers.SHIFT_CONTROL),
		space = KeyStroke.valueOf(KeyCode.SPACE),
		backSpace = KeyStroke.valueOf(KeyCode.BACK_SPACE),
		ctrlBackSpace = KeyStroke.valueOf(KeyCode.BACK_SPACE, KeyModifiers.CONTROL),
		enter = KeyStroke.valueOf(KeyCode.ENTER),
		ctrlEnter = KeyStroke.valueOf(KeyCode.ENTER, KeyModifiers.CONTROL),
		shiftEnter = KeyStroke.valueOf(KeyCode.ENTER, KeyModifiers.SHIFT),
		escape = KeyStroke.valueOf(KeyCode.ESCAPE),
		insert = KeyStroke.valueOf(KeyCode.INSERT),
		delete = KeyStroke.valueOf(KeyCode.DELETE),
		ctrlDelete = KeyStroke.valueOf(KeyCode.DELETE, KeyModifiers.CONTROL),
		home = KeyStroke.valueOf(KeyCode.HOME),
		ctrlHome = KeyStroke.valueOf(KeyCode.HOME, KeyModifiers.CONTROL),
		shiftHome = KeyStroke.valueOf(KeyCode.HOME, KeyModifiers.SHIFT),
		shiftCtrlHome = KeyStroke.valueOf(KeyCode.HOME, KeyModifiers.SHIFT_CONTROL),
		end = KeyStroke.valueOf(KeyCode.END),
		ctrlEnd = KeyStroke.valueOf(KeyCode.END, KeyModifiers.CONTROL),
		shiftEnd = KeyStroke.valueOf(KeyCode.END, KeyModifiers.SHIFT),
		shiftCtrlEnd = KeyStroke.valueOf(KeyCode.END, KeyModifiers.SHIFT_CONTROL),
		pageUp = KeyStroke.valueOf(KeyCode.PAGE_UP),
		pageDown = KeyStroke.valueOf(KeyCode.PAGE_DOWN),
		ctrlPageUp = KeyStroke.valueOf(KeyCode.PAGE_UP, KeyModifiers.CONTROL),
		ctrlPageDown = KeyStroke.valueOf(KeyCode.PAGE_DOWN, KeyModifiers.CONTROL),
		shiftPageUp = KeyStroke.valueOf(KeyCode.PAGE_UP, KeyModifiers.SHIFT),
		shiftPageDown = KeyStroke.valueOf(KeyCode.PAGE_DOWN, KeyModifiers.SHIFT);
	
	/**
	 * Filled by the constructor; each value set holds the Identifier taken from every bound
	 * action, not the ActionIdentifier objects themselves.
	 */
	private final W_ObservableMap<KeyStroke, WSet<Identifier>> shortCutMapping =
			W_ObservableMap.of();
	
	/**
	 * The map is complete once this returns, because the register methods are private and called
	 * only from here.
	 */
	public DefaultShortCutAssignment() {
		registerAll();
	}
	
	/**
	 * Returns the field itself rather than a copy, so every caller reads and can change the one
	 * map this instance filled.
	 */
	public W_ObservableMap<KeyStroke, WSet<Identifier>> getShortCutMapping() {
		return shortCutMapping;
	}
	
	/**
	 * For each action, stores identifier.getIdentifier() in the set that presentReturningValue
	 * returns for keyStroke, with WSet::of supplied as its factory. With no identifiers the loop
	 * never runs and the stroke gets no entry.
	 */
	private void bind(@NotNull KeyStroke keyStroke, ActionIdentifier... identifiers) {
		for (ActionIdentifier identifier : identifiers) {
			shortCutMapping.presentReturningValue(
					keyStroke, WSet::of).inject(identifier.getIdentifier());
		}
	}
	
	/**
	 * Each stroke constant is bound by exactly one call across these four groups, so no group adds
	 * to another's sets and their order does not change the finished map.
	 */
	private void registerAll() {
		registerGlobalKeys();
		registerArrowKeys();
		registerFunctionKeys();
		registerEditingKeys();
	}
	
	private void registerGlobalKeys() {
		bind(selectAll,
				UIGrid.GRID_SELECT_ALL,
				UIInputArea.INPUT_SELECT_ALL);
		bind(copy,
				GridClipboardHandler.CLIPBOARD_COPY,
				UIInputArea.INPUT_COPY);
		bind(duplicateItem,
				UITreeCellContent.TREE_CELL_CONTENT_DUPLICATE_ITEM);
		bind(binaryExport,
				UIHorizontalPane.BINARY_IO_EXPORT);
		bind(inspectUiNodes,
				ActionManager.APP_INSPECT_UI_NODES,
				UIHorizontalPane.BINARY_IO_IMPORT);
		bind(generateAddressLink,
				ActionManager.APP_GENERATE_ADDRESS_LINK);
		bind(showDebugViewer,
				UIScene.SCENE_SHOW_DEBUG_VIEWER);
		bind(showNewDialog,
				ActionManager.APP_SHOW_NEW_DIALOG,
				ActionManager.APP_SHOW_UI_TREE);
		bind(showFxTree,
				ActionManager.APP_SHOW_FX_TREE);
		bind(commitChanges,
				UIScene.SCENE_COMMIT_CHANGES);
		bind(paste,
				GridClipboardHandler.CLIPBOARD_PASTE,
				UIInputArea.INPUT_PASTE);
		bind(cut,
				GridClipboardHandler.CLIPBOARD_CUT,
				UIInputArea.INPUT_CUT);
		// undo and redo differ only by Shift, and each carries a single UINode action.
		bind(undo,
				UINode.UNDO);
		bind(redo,
				UINode.REDO);
	}
	
	/**
	 * up alone carries eight identifiers from different controls. One identifier may also appear
	 * under two arrows: SLIDER_INCREMENT is bound to both up and right, and SLIDER_DECREMENT to
	 * both down and left.
	 */
	private void registerArrowKeys() {
		// INPUT_FIELD_START is also bound to home and ctrlHome, so all three strokes lead to the
		// same field action.
		bind(up,
				UIAccordion.ACCORDION_FOCUS_PREVIOUS_TITLE,
				UIFilteredItemChooser.CHOOSER_PREVIOUS_ROW,
				UIGrid.GRID_MOVE_LEAD_CELL_UP,
				UITextArea.INPUT_AREA_PREVIOUS_LINE,
				UIInputField.INPUT_FIELD_START,
				UITabbedNodeChooser.TABBED_NODE_CHOOSER_PREVIOUS_ROW,
				UITable.TABLE_PREVIOUS_ROW,
				UISlider.SLIDER_INCREMENT);
		bind(shiftUp,
				UIGrid.GRID_SELECT_UP,
				UITextArea.INPUT_AREA_SELECT_PREVIOUS_LINE,
				UIInputField.INPUT_FIELD_SELECT_TO_START);
		// ctrlUp puts two grid actions, GRID_MOVE_CELL_UP and GRID_MOVE_LEAD_CELL_TO_FIRST_ROW, in
		// one set; ctrlDown mirrors this with the down variants.
		bind(ctrlUp,
				UIGrid.GRID_MOVE_CELL_UP,
				UIGrid.GRID_MOVE_LEAD_CELL_TO_FIRST_ROW,
				UITextArea.INPUT_AREA_PREVIOUS_PARAGRAPH,
				UITreeCellContent.TREE_CELL_CONTENT_MOVE_CHILDREN_UP);
		bind(shiftCtrlUp,
				UITextArea.INPUT_AREA_SELECT_TO_PREVIOUS_PARAGRAPH);
		
		// left and right mirror each other control by control: the accordion, grid, input area,
		// both node choosers, table, tree cell and slider each get one action of a pair on left
		// and the other on right.
		bind(left,
				UIAccordion.ACCORDION_FOCUS_PREVIOUS_TITLE,
				UIGrid.GRID_MOVE_LEAD_CELL_LEFT,
				UIInputArea.INPUT_PREVIOUS_CHAR,
				UINodeChooser.NODE_CHOOSER_COLLAPSE,
				UITabbedNodeChooser.TABBED_NODE_CHOOSER_COLLAPSE,
				UITable.TABLE_TRAVERSE_CELL_BACK,
				UITreeCellContent.TREE_CELL_CONTENT_COLLAPSE,
				UISlider.SLIDER_DECREMENT);
		bind(shiftLeft,
				UIGrid.GRID_SELECT_LEFT,
				UIInputArea.INPUT_SELECT_PREVIOUS_CHAR);
		bind(ctrlLeft,
				UIGrid.GRID_MOVE_LEAD_CELL_TO_FIRST_COLUMN,
				UIInputArea.INPUT_PREVIOUS_WORD,
				UITabbedNodeChooser.TABBED_NODE_CHOOSER_PREVIOUS_TAB,
				UITreeCellContent.TREE_CELL_CONTENT_MOVE_CHILDREN_LEFT);
		bind(shiftCtrlLeft,
				UIInputArea.INPUT_SELECT_PREVIOUS_WORD);
		
		bind(right,
				UIAccordion.ACCORDION_FOCUS_NEXT_TITLE,
				UIGrid.GRID_MOVE_LEAD_CELL_RIGHT,
				UIInputArea.INPUT_NEXT_CHAR,
				UINodeChooser.NODE_CHOOSER_EXPAND,
				UITabbedNodeChooser.TABBED_NODE_CHOOSER_EXPAND,
				UITable.TABLE_TRAVERSE_CELL_FORWARD,
				UITreeCellContent.TREE_CELL_CONTENT_EXPAND,
				UISlider.SLIDER_INCREMENT);
		bind(shiftRight,
				UIGrid.GRID_SELECT_RIGHT,
				UIInputArea.INPUT_SELECT_NEXT_CHAR);
		bind(ctrlRight,
				UIGrid.GRID_MOVE_LEAD_CELL_TO_LAST_COLUMN,
				UIInputArea.INPUT_NEXT_WORD,
				UITabbedNodeChooser.TABBED_NODE_CHOOSER_NEXT_TAB,
				UITreeCellContent.TREE_CELL_CONTENT_MOVE_CHILDREN_RIGHT);
		bind(shiftCtrlRight,
				UIInputArea.INPUT_SELECT_NEXT_WORD);
		
		// down holds two UIFilteredItemChooser identifiers, CHOOSER_NEXT_ROW and CHOOSER_SHOW, and
		// up has no counterpart to the second; CHOOSER_SHOW also sits under space.
		bind(down,
				UIAccordion.ACCORDION_FOCUS_NEXT_TITLE,
				UIFilteredItemChooser.CHOOSER_NEXT_ROW,
				UIFilteredItemChooser.CHOOSER_SHOW,
				UIGrid.GRID_MOVE_LEAD_CELL_DOWN,
				UITextArea.INPUT_AREA_NEXT_LINE,
				UIInputField.INPUT_FIELD_END,
				UITabbedNodeChooser.TABBED_NODE_CHOOSER_NEXT_ROW,
				UITable.TABLE_NEXT_ROW,
				UISlider.SLIDER_DECREMENT);
		bind(shiftDown,
				UIGrid.GRID_SELECT_DOWN,
				UITextArea.INPUT_AREA_SELECT_NEXT_LINE,
				UIInputField.INPUT_FIELD_SELECT_TO_END);
		bind(ctrlDown,
				UIGrid.GRID_MOVE_CELL_DOWN,
				UIGrid.GRID_MOVE_LEAD_CELL_TO_LAST_ROW,
				UITextArea.INPUT_AREA_NEXT_PARAGRAPH,
				UITreeCellContent.TREE_CELL_CONTENT_MOVE_CHILDREN_DOWN);
		bind(shiftCtrlDown, UITextArea.INPUT_AREA_SELECT_TO_NEXT_PARAGRAPH);
	}
	
	/**
	 * F2 and F6 carry no modifiers, and F6 maps to a single scene action.
	 */
	private void registerFunctionKeys() {
		bind(edit,
				UIGrid.GRID_CELL_EDIT,
				UITreeCellContent.TREE_CELL_CONTENT_START_EDIT);
		bind(enterEditMode,
				UIScene.SCENE_ENTER_EDIT_MODE);
	}
	
	/**
	 * enter gets ten identifiers, the largest set in this class, and escape gets nine, each spread
	 * over text fields, grids, tables, tree cells, dialogs and choosers.
	 */
	private void registerEditingKeys() {
		// tab puts UIWindow.SCENE_FOCUS_NEXT in the same set as commit actions for the table cell,
		// input field and grid cell. shiftTab repeats GRID_CELL_COMMIT beside the backward
		// traversals.
		bind(tab,
				UIWindow.SCENE_FOCUS_NEXT,
				UITable.TABLE_TRAVERSE_CELL_FORWARD,
				UITableCell.TABLE_CELL_COMMIT,
				UIInputField.INPUT_FIELD_COMMIT,
				UIGrid.GRID_TRAVERSE_LEAD_CELL_NEXT,
				UIGrid.GRID_CELL_COMMIT);
		// ctrlTab and ctrlPageDown both hold ACCORDION_EXPAND_NEXT_TITLE_WITH_INNER_FOCUS, while
		// shiftCtrlTab and ctrlPageUp share its previous-title counterpart.
		bind(ctrlTab,
				UIAccordion.ACCORDION_EXPAND_NEXT_TITLE_WITH_INNER_FOCUS,
				UITextArea.INPUT_AREA_TRAVERSE_NEXT);
		bind(shiftTab,
				UIGrid.GRID_CELL_COMMIT,
				UIGrid.GRID_TRAVERSE_LEAD_CELL_PREVIOUS,
				UIWindow.SCENE_FOCUS_PREVIOUS,
				UITable.TABLE_TRAVERSE_CELL_BACK);
		bind(shiftCtrlTab,
				UIAccordion.ACCORDION_EXPAND_PREVIOUS_TITLE_WITH_INNER_FOCUS);
		bind(space,
				UITitledPane.TITLED_PANE_COLLAPSE,
				UIButtonBase.BUTTON_TRIGGER_ACTION,
				UIRadioButton.RADIO_BUTTON_SELECT,
				UIMenuButton.MENU_BUTTON_SHOW,
				UICheckBox.CHECK_BOX_SWITCH,
				UIFilteredItemChooser.CHOOSER_SHOW,
				UITabbedNodeChooser.TABBED_NODE_CHOOSER_SHOW);
		// enter holds both TREE_CELL_CONTENT_COMMIT and TREE_CELL_CONTENT_CREATE_AFTER. shiftEnter
		// and ctrlEnter give the tree cell CREATE_BEFORE and CREATE_FIRST_CHILD, and insert
		// repeats CREATE_FIRST_CHILD.
		bind(enter,
				UIFilteredItemChooser.CHOOSER_COMMIT,
				UIDialog.DIALOG_COMMIT,
				UIGrid.GRID_CELL_COMMIT,
				UIInputField.INPUT_FIELD_COMMIT,
				UIPasswordField.PASSWORD_FIELD_COMMIT,
				UIInputArea.INPUT_AREA_COMMIT,
				UITabbedNodeChooser.TABBED_NODE_CHOOSER_COMMIT,
				UITableCell.TABLE_CELL_COMMIT,
				UITreeCellContent.TREE_CELL_CONTENT_COMMIT,
				UITreeCellContent.TREE_CELL_CONTENT_CREATE_AFTER);
		bind(ctrlEnter,
				UITreeCellContent.TREE_CELL_CONTENT_CREATE_FIRST_CHILD);
		bind(shiftEnter,
				UITreeCellContent.TREE_CELL_CONTENT_CREATE_BEFORE);
		bind(escape,
				UIFilteredItemChooser.CHOOSER_CANCEL,
				UIDialog.DIALOG_CANCEL,
				UIMenuButton.MENU_BUTTON_HIDE,
				UIInputArea.INPUT_AREA_CANCEL,
				UIInputField.INPUT_FIELD_CANCEL,
				UIGrid.GRID_CELL_CANCEL,
				UITabbedNodeChooser.TABBED_NODE_CHOOSER_CANCEL,
				UITableCell.TABLE_CELL_CANCEL,
				UITreeCellContent.TREE_CELL_CONTENT_STOP_EDIT);
		bind(insert,
				UIGrid.GRID_INSERT_ROW,
				UITreeCellContent.TREE_CELL_CONTENT_CREATE_FIRST_CHILD);
		bind(backSpace,
				UIInputArea.INPUT_DELETE_PREVIOUS_CHAR);
		bind(ctrlBackSpace,
				UIInputArea.INPUT_DELETE_PREVIOUS_WORD);
		// delete holds two grid identifiers in one set, GRID_DELETE_CELL_VALUE and
		// GRID_DELETE_CELL_VALUES_AND_ROWS.
		bind(delete,
				UIHorizontalPane.BINARY_IO_DELETE,
				UICheckBox.CHECK_BOX_CLEAR,
				UIFilteredItemChooser.CHOOSER_DELETE,
				UIGrid.GRID_DELETE_CELL_VALUE,
				UIGrid.GRID_DELETE_CELL_VALUES_AND_ROWS,
				UIInputArea.INPUT_DELETE_NEXT_CHAR,
				UITabbedNodeChooser.TABBED_NODE_CHOOSER_DELETE,
				UITreeCellContent.TREE_CELL_CONTENT_DELETE_ITEMS);
		bind(ctrlDelete,
				UIInputArea.INPUT_DELETE_NEXT_WORD);
		// For an input field, home and ctrlHome give the same INPUT_FIELD_START, and shiftHome and
		// shiftCtrlHome give the same INPUT_FIELD_SELECT_TO_START. The End strokes below mirror
		// this with the END identifiers.
		bind(home,
				UIAccordion.ACCORDION_EXPAND_FIRST_TITLE,
				UITextArea.INPUT_AREA_LINE_START,
				UIInputField.INPUT_FIELD_START);
		bind(ctrlHome,
				UITextArea.INPUT_AREA_HOME,
				UIInputField.INPUT_FIELD_START);
		bind(shiftHome,
				UITextArea.INPUT_AREA_SELECT_LINE_START,
				UIInputField.INPUT_FIELD_SELECT_TO_START);
		bind(shiftCtrlHome,
				UITextArea.INPUT_AREA_SELECT_HOME,
				UIInputField.INPUT_FIELD_SELECT_TO_START);
		bind(end,
				UIAccordion.ACCORDION_EXPAND_LAST_TITLE,
				UITextArea.INPUT_AREA_LINE_END,
				UIInputField.INPUT_FIELD_END);
		bind(ctrlEnd,
				UITextArea.INPUT_AREA_END,
				UIInputField.INPUT_FIELD_END);
		bind(shiftEnd,
				UITextArea.INPUT_AREA_SELECT_LINE_END,
				UIInputField.INPUT_FIELD_SELECT_TO_END);
		bind(shiftCtrlEnd,
				UITextArea.INPUT_AREA_SELECT_END,
				UIInputField.INPUT_FIELD_SELECT_TO_END);
		// Plain pageUp and pageDown reach both the accordion and the text area; with Control they
		// reach only the accordion, and with Shift only the text area.
		bind(pageUp,
				UIAccordion.ACCORDION_EXPAND_PREVIOUS_TITLE,
				UITextArea.INPUT_AREA_PREVIOUS_PAGE);
		bind(pageDown,
				UIAccordion.ACCORDION_EXPAND_NEXT_TITLE,
				UITextArea.INPUT_AREA_NEXT_PAGE);
		bind(ctrlPageUp,
				UIAccordion.ACCORDION_EXPAND_PREVIOUS_TITLE_WITH_INNER_FOCUS);
		bind(ctrlPageDown,
				UIAccordion.ACCORDION_EXPAND_NEXT_TITLE_WITH_INNER_FOCUS);
		bind(shiftPageUp,
				UITextArea.INPUT_AREA_SELECT_PREVIOUS_PAGE);
		bind(shiftPageDown,
				UITextArea.INPUT_AREA_SELECT_NEXT_PAGE);
	}
}
