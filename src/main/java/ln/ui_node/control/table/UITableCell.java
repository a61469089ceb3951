/*
 * Styleable table cell node that declares the two action identifiers for finishing cell editing.
 */
package ln.ui_node.control.table;

import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.styling.StyleableUINode;

public interface UITableCell extends StyleableUINode {

    /**
     * The identifiers commit and cancel an edit, and each carries a German display text.
     */
    final static ActionIdentifier
            TABLE_CELL_COMMIT = new ActionIdentifier(Identifier.valueOf("tableCellCommit"), UIText.DE("Tabellenzelle: Bearbeiten bestätigen")),
            TABLE_CELL_CANCEL = new ActionIdentifier(Identifier.valueOf("tableCellCancel"), UIText.DE("Tabellenzelle: Bearbeiten abbrechen"));
}
