/*
 * Wraps one item of a TreeModel as a tree grid node holding the item, its parent node and an
 * observable depth, while children and expansion state are read from the model on each call.
 * Expanding and collapsing edit the model's set of expanded nodes, with the model's
 * expansion-running flag raised around each change so whole-subtree operations run as one batch.
 */
package ln.ui_node.control.tree;

import com.lucanet.binding.collection.list.R_ObservableList;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.ObservableInt;
import ln.base_binding.int32.SimpleIntProperty;
import ln.ui_node.control.selection.TreePath;
import ln.ui_node.control.treetable.TreeGridNodeContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultTreeGridNodeContainer<T> implements TreeGridNodeContainer<T> {

    private final TreeModel<T, ?> model;

    private final TreeGridNodeContainer<T> parent;

    private final T item;

    /**
     * Observable, so updateLevel notifies whatever watches getLevel.
     */
    private final IntProperty level;

    public DefaultTreeGridNodeContainer(@NotNull TreeModel<T, ?> model, @Nullable TreeGridNodeContainer<T> parent,
                                        @NotNull T item, int level) {
        this.model = model;
        this.parent = parent;
        this.item = item;
        this.level = new SimpleIntProperty(level);
    }

    @Override
    public String toString() {
        // Appends the parent's own toString, so the text runs up the whole chain to the root.
        return item + " [" + level + "] _" + parent;
    }

    @Override
    public final T getItem() {
        return item;
    }

    @Override
    public final ObservableInt getLevel() {
        return level;
    }

    @Override
    @Nullable
    public final TreeGridNodeContainer<T> getParent() {
        return parent;
    }

    @Override
    public final R_ObservableBoolean hasChildren() {
        // True while the model's children list for this item is not empty.
        return model.getChildrenAccess().getChildren(item).legacyObserveIsEmpty().not();
    }

    @Override
    public final R_ObservableList<T> getChildren() {
        return model.getChildrenAccess().getChildren(item);
    }

    @Override
    public final R_ObservableBoolean isExpanded() {
        return model.propExpandedNodes().legacyObserveContains(item);
    }

    @Override
    public final void collapseItselfAndChildren() {
        // Raising the flag first makes the nested collapse see it set and leave it, so it drops
        // only after the whole subtree is done.
        model.propExpansionIsRunning().set(true);
        collapseChildren(getChildren());
        collapse();
        model.propExpansionIsRunning().set(false);
    }

    /**
     * Depth first: each descendant leaves the expanded set after its own children; a null list
     * ends that branch.
     */
    private void collapseChildren(@Nullable R_ObservableList<T> children) {
        if (children == null) {
            return;
        }
        for (T child : children) {
            collapseChildren(model.getChildrenAccess().getChildren(child));
            model.propExpandedNodes().absent(child);
        }
    }

    @Override
    public final void collapse() {
        // Inside a batch only the set changes; otherwise the single change gets its own raise and
        // lower of the flag.
        if (model.propExpansionIsRunning().isTrue()) {
            model.propExpandedNodes().absent(item);
        } else {
            model.propExpansionIsRunning().set(true);
            model.propExpandedNodes().absent(item);
            model.propExpansionIsRunning().set(false);
        }
    }

    @Override
    public final void expandItselfAndChildren() {
        // Only this item's expandability is checked; if it is not expandable nothing changes and
        // the flag is never raised.
        if (model.getExpandableAccess().isExpandable(item)) {
            model.propExpansionIsRunning().set(true);
            expand();
            expandChildren(getChildren());
            model.propExpansionIsRunning().set(false);
        }
    }

    /**
     * Marks each child expanded before descending, the reverse order of collapseChildren.
     */
    private void expandChildren(@Nullable R_ObservableList<T> children) {
        if (children == null) {
            return;
        }
        for (T child : children) {
            model.propExpandedNodes().present(child);
            expandChildren(model.getChildrenAccess().getChildren(child));
        }
    }

    @Override
    public final void expand() {
        if (model.getExpandableAccess().isExpandable(item)) {
            if (model.propExpansionIsRunning().isTrue()) {
                model.propExpandedNodes().present(item);
            } else {
                model.propExpansionIsRunning().set(true);
                model.propExpandedNodes().present(item);
                model.propExpansionIsRunning().set(false);
            }
        }
    }

    @Override
    public final TreePath<T> createTreePath() {
        // Recurses to the root, whose null parent gives a null prefix; for root A and child B the
        // result is TreePath(TreePath(null, A), B).
        TreePath<T> parentPart = parent == null ? null : parent.createTreePath();
        return new TreePath<>(parentPart, item);
    }

    @Override
    public final void updateLevel(int level) {
        this.level.set(level);
    }

    protected final TreeModel<T, ?> getTreeModel() {
        return model;
    }

}
