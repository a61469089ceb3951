package ln.ui_node.control.table;

import ln.base_binding.object.ObjectProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.control.UIControl;
import ln.ui_node.control.selection.UISelectionModel;
import ln.ui_node.event.ActionIdentifier;

/**
 * Base definition of view component table.
 */
public interface UITable<T> extends UIControl {

    /**
     * Interface fields are implicitly public, static and final, so each action identifier is one
     * shared constant created when the interface is initialized. Each pairs an identifier key with
     * a German display text, and actions on a table refer to these instances.
     */
    static final ActionIdentifier
            /**
             * Forward traversion of the focus in the table. Content of the current edited cell will be committed. In
             * case of edge case that no cell editing mode is possible just the focus traversed, no value committed.
             */
            TABLE_TRAVERSE_CELL_FORWARD = new ActionIdentifier(Identifier.valueOf("tableCellTraverseForward"), UIText.DE("Tabelle: Nächste Zelle fokussieren")),
            /**
             * Back traversion of the focus in the table. Content of the current edited cell will be committed. In
             * case of edge case that no cell editing mode is possible just the focus traversed, no value committed.
             */
            TABLE_TRAVERSE_CELL_BACK = new ActionIdentifier(Identifier.valueOf("tableCellTraverseBack"), UIText.DE("Tabelle: Vorherige Zelle fokussieren")),
            /**
             * Will set focus to the next row of the current selection and return to model that can handle events
             * according to traversion. In case of edge case adding a row due this event not allowed, there remain
             * no focus and the model will not be activated.
             */
            TABLE_NEXT_ROW = new ActionIdentifier(Identifier.valueOf("tableNextRow"), UIText.DE("Tabelle: Nächste Zeile selektieren")),
            /**
             * Will set focus to the previous row of the current selection and return to model that can handle events
             * according to traversion. May not go back into a selection mode
             */
            TABLE_PREVIOUS_ROW = new ActionIdentifier(Identifier.valueOf("tablePreviousRow"), UIText.DE("Tabelle: Vorherige Zeile selektieren"));

    /**
     * @return Model that can handle input events (can be switch e.g. in selection mode) and that contains the cell
     * currently selected or edited
     */
    UISelectionModel<TablePosition> getTableSelectionModel();

    /**
     * Data model for this table, will be used for cell access
     * @return the model
     */
    ObjectProperty<TableModel<T>> propModel();

    static <T> UITable<T> create()
    {
        return null;
    }
}
