/*
 * Common contract that ties a container to its UI object and its perspective context, plus a
 * lookup of the enclosing perspective pane, which may be null.
 */
package ln.ui_node.perspective_pane.handler;

import ln.ui_node.perspective_pane.UIPerspectivePane;
import ln.ui_node.perspective_pane.container.PerspectivePaneContainer;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UIHandler<C extends PerspectivePaneContainer, UI> {
    @Nullable UIPerspectivePane getPerspectivePane();

    @NotNull PerspectiveContext getContext();

    @NotNull C getContainer();

    @NotNull UI getUI();
}
