/*
 * Adds to expandable access a per-item observable boolean for whether the item is expandable.
 */
package ln.ui_node.control.treetable;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.ui_node.control.tree.ExpandableAccess;

public interface ObservableExpandableAccess<T> extends ExpandableAccess<T> {

    R_ObservableBoolean observeExpandable(T item);

}
