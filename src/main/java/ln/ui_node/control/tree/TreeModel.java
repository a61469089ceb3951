/*
 * Describes a tree for a view. It has an observable root, and accessors that walk from a node to
 * its parent and children. An observable set holds the expanded nodes, with a flag for an
 * expansion in progress, and a function maps each node to its cell content supplier.
 */
package ln.ui_node.control.tree;

import com.lucanet.binding.collection.set.W_ObservableSet;

import java.util.function.Function;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.ui_node.control.access.ChildrenAccess;
import ln.ui_node.control.access.ParentAccess;
import ln.ui_node.control.grid.cellnodefactory.GridCellContentSupplier;
import ln.ui_node.control.menu.ContextMenuAccess;

import org.jetbrains.annotations.NotNull;

public interface TreeModel<T,S extends GridCellContentSupplier<T>> {

    @NotNull ObservableNullsafe<T> getRoot();

    /**
     * Defaults to true, so the root is shown unless an implementation overrides this.
     */
    default boolean showRoot() {
        return true;
    }

    @NotNull ParentAccess<T> getParentAccess();

    @NotNull ChildrenAccess<T> getChildrenAccess();

    @NotNull W_ObservableSet<T> propExpandedNodes();

    @NotNull W_ObservableBoolean propExpansionIsRunning();

    @NotNull ExpandableAccess<T> getExpandableAccess();

    default @NotNull ContextMenuAccess<T> getContextMenuAccess() {
        return ContextMenuAccess.withoutContextMenu();
    }

    @NotNull Function<T,S> cellContentSupplierFunction();
}
