/*
 * Exposes one tree node's item together with observable children, child presence, expansion state
 * and level, plus expand and collapse operations for the node alone or with its children.
 */
package ln.ui_node.control.treetable;

import com.lucanet.binding.collection.list.R_ObservableList;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.int32.ObservableInt;

public interface TreeNodeContainer<T> {

    T getItem();

    R_ObservableList<T> getChildren();

    R_ObservableBoolean hasChildren();

    R_ObservableBoolean isExpanded();

    ObservableInt getLevel();

    void expand();

    void expandItselfAndChildren();

    void collapse();

    void collapseItselfAndChildren();
}
