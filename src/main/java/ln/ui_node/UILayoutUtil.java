/*
 * Static helpers that wrap nodes into rows, columns, scroll panes and stack panes; the inner
 * variants also add the inner tag used for styling. asStack either builds a new stack pane or
 * reuses the given one. In both cases it records the node's alignment in that node's layout
 * properties.
 */
package ln.ui_node;

import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.StackLayout;
import ln.ui_node.pane.UIHorizontalPane;
import ln.ui_node.pane.UIStackPane;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UILayoutUtil {

    private UILayoutUtil() {
        // Throws even when reached by reflection, so the class stays a pure namespace of static
        // methods.
        throw new UnsupportedOperationException("Initializing " + getClass().getSimpleName() + " is forbidden!");
    }

    @NotNull
    public static UIHorizontalPane asRow(UINode... uiNodes) {
        final UIHorizontalPane myRow = UIHorizontalPane.createInner();
        myRow.addAll(uiNodes);
        return myRow;
    }

    @NotNull
    public static UIVerticalPane asColumn(UINode... uiNodes) {
        // The owner comes from the first node, so the column needs at least one node; an empty
        // array throws ArrayIndexOutOfBoundsException here.
        final UIVerticalPane myColumn = UINodeService.get().getNodeFactory().newVerticalPane(uiNodes[0].getOwner());
        myColumn.addAll(uiNodes);
        return myColumn;
    }

    @NotNull
    public static UIHorizontalPane asInnerRow(UINode... uiNodes) {
        final UIHorizontalPane myRow = asRow(uiNodes);
        myRow.addTag(TagIdentifiers.TAG_INNER);
        return myRow;
    }

    @NotNull
    public static UIVerticalPane asInnerColumn(UINode... uiNodes) {
        final UIVerticalPane myColumn = asColumn(uiNodes);
        myColumn.addTag(TagIdentifiers.TAG_INNER);
        return myColumn;
    }

    @NotNull
    public static UIScrollPane asScrollable(@NotNull UINode node) {
        final UIScrollPane uiScrollPane = UIScrollPane.create(node);
        uiScrollPane.addTag(TagIdentifiers.TAG_INNER);
        return uiScrollPane;
    }

    @NotNull
    public static UIStackPane asStack(@Nullable UIStackPane stackPane, @NotNull UINode node, @NotNull LayoutAlignment align) {
        if (stackPane == null) {
            final UIStackPane myStack = UIStackPane.create(null);
            myStack.add(node);
            // Alignment lives in the child's own layout properties store, where the stack layout
            // reads it, so each child keeps its own alignment. For example, asStack(pane, label,
            // a) followed by asStack(pane, icon, b) aligns the two children of one pane
            // differently.
            StackLayout.setAlign(node.getLayoutPropertiesStore(), align);
            return myStack;
        } else {
            stackPane.add(node);
            StackLayout.setAlign(node.getLayoutPropertiesStore(), align);
            return stackPane;
        }
    }

    @NotNull
    public static UIStackPane asStack(@NotNull UINode node, @NotNull LayoutAlignment align) {
        return asStack(null, node, align);
    }

}
