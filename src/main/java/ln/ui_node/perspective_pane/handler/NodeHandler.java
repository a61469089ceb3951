/*
 * Handler placed inside the tree, with a nullable link to the parent handler that holds it; null
 * means it has no parent.
 */
package ln.ui_node.perspective_pane.handler;

import ln.ui_node.UINode;
import ln.ui_node.perspective_pane.container.PerspectivePaneContainer;

import org.jetbrains.annotations.Nullable;

public interface NodeHandler<C extends PerspectivePaneContainer, UI extends UINode> extends UIHandler<C, UI> {
    @Nullable ParentHandler getParent();

    void setParent(@Nullable ParentHandler parent);
}
