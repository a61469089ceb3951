/*
 * Defines the action identifiers for tree cell operations (expand, collapse, create, delete,
 * duplicate, move, edit, commit) and a cell control with two nullable properties, one for a tree
 * node container and one for grid cell content. Every constant is built through the
 * ActionIdentifier constructor, so loading this interface registers sixteen identifiers. Any other
 * ActionIdentifier that reuses one of these identifier strings then fails its assertion when
 * assertions are enabled.
 */
package ln.ui_node.control.treetable;

import ln.base_binding.nullable.NullableProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.control.UIControl;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.event.ActionIdentifier;

public interface UITreeCellContent extends UIControl {

    /**
     * Interface fields are implicitly public static final and are created once, when the interface
     * is first initialized. All sixteen share the same description text, so only the identifier
     * tells them apart.
     */
    ActionIdentifier TREE_CELL_CONTENT_EXPAND = new ActionIdentifier(Identifier.valueOf("treeCellContentCellExpand"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_COLLAPSE = new ActionIdentifier(Identifier.valueOf("treeCellContentCellCollapse"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_CREATE_AFTER = new ActionIdentifier(Identifier.valueOf("treeCellContentCreateAfter"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_CREATE_BEFORE = new ActionIdentifier(Identifier.valueOf("treeCellContentCreateBefore"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_CREATE_FIRST_CHILD = new ActionIdentifier(Identifier.valueOf("treeCellContentCreateFirstChild"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_CREATE_LAST_CHILD = new ActionIdentifier(Identifier.valueOf("treeCellContentCreateLastChild"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_DELETE_ITEMS = new ActionIdentifier(Identifier.valueOf("treeCellContentDeleteItems"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_DELETE_CURRENT = new ActionIdentifier(Identifier.valueOf("treeCellContentDeleteCurrentItem"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_DUPLICATE_ITEM = new ActionIdentifier(Identifier.valueOf("treeCellContentDuplicateItem"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_MOVE_CHILDREN_UP = new ActionIdentifier(Identifier.valueOf("treeCellContentMoveChildrenUp"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_MOVE_CHILDREN_DOWN = new ActionIdentifier(Identifier.valueOf("treeCellContentMoveChildrenDown"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_MOVE_CHILDREN_RIGHT = new ActionIdentifier(Identifier.valueOf("treeCellContentMoveChildrenRight"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_MOVE_CHILDREN_LEFT = new ActionIdentifier(Identifier.valueOf("treeCellContentMoveChildrenLeft"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_START_EDIT = new ActionIdentifier(Identifier.valueOf("treeCellContentStartEdit"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_STOP_EDIT = new ActionIdentifier(Identifier.valueOf("treeCellContentStopEdit"), UIText.DE("comingSoon..."));

    ActionIdentifier TREE_CELL_CONTENT_COMMIT = new ActionIdentifier(Identifier.valueOf("treeCellContentCommit"), UIText.DE("comingSoon..."));


    /**
     * Uses the raw TreeNodeContainer type, so the item type of the bound container is not checked
     * here.
     */
    NullableProperty<TreeNodeContainer> propContainer();

    /**
     * Nullable, so a cell may exist with no content set.
     */
    NullableProperty<GridCellContent> propContent();
}
