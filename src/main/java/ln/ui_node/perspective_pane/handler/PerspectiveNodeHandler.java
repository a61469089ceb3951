/*
 * Perspective handler that is both a tree node over a PerspectiveContainer and a TabContainer, so
 * tab panes can hold it; it exposes the backing model.
 */
package ln.ui_node.perspective_pane.handler;

import ln.ui_node.UINode;
import ln.ui_node.perspective_pane.container.PerspectiveContainer;
import ln.ui_node.perspective_pane.perspective.PerspectiveModel;
import ln.ui_node.tabpane.TabContainer;

import org.jetbrains.annotations.NotNull;

public interface PerspectiveNodeHandler extends NodeHandler<PerspectiveContainer, UINode>, TabContainer {
    @NotNull PerspectiveModel getPerspective();
}
