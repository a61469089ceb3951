/*
 * Decides per item whether a tree node may be expanded.
 */
package ln.ui_node.control.tree;

@FunctionalInterface
public interface ExpandableAccess<T> {

    boolean isExpandable(T item);

}
