/*
 * Handler with an ordered, read-only observable list of child handlers, plus add, insert at index,
 * remove and clear; lastChildrenRemoved is a hook that AbstractParentHandler.clear calls after
 * emptying the list.
 */
package ln.ui_node.perspective_pane.handler;

import com.lucanet.binding.collection.list.R_ObservableList;

import ln.ui_node.UINode;
import ln.ui_node.perspective_pane.container.PerspectivePaneContainer;

import org.jetbrains.annotations.NotNull;

public interface ParentHandler<PC extends PerspectivePaneContainer, C extends NodeHandler, UI extends UINode> extends NodeHandler<PC, UI> {
    R_ObservableList<C> getChildren();

    void add(@NotNull C child);

    void add(@NotNull C child, int index);

    void remove(@NotNull C child);

    void clear();

    void lastChildrenRemoved();
}
