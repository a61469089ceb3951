/*
 * Declares a UI node that holds children of type T in an observable list.
 */
package ln.ui_node.pane;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

public interface UIContainer<T> extends UINode {
    @NotNull
    W_ObservableList<T> propContainerChildren();
}
