/*
 * Tab pane handler whose children are perspective handlers, with an int property giving the index
 * of the selected perspective.
 */
package ln.ui_node.perspective_pane.handler;

import ln.base_binding.int32.IntProperty;
import ln.ui_node.perspective_pane.UIPerspectiveTabPane;
import ln.ui_node.perspective_pane.container.TabPaneContainer;

import org.jetbrains.annotations.NotNull;

public interface TabPaneNodeHandler extends ParentHandler<TabPaneContainer, PerspectiveNodeHandler, UIPerspectiveTabPane> {
    @NotNull IntProperty propSelectedPerspectiveIndex();
}
