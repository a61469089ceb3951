/*
 * Describes the split-pane control of a perspective layout, owned by a SplitPaneNodeHandler;
 * create hands that handler to the UINodeService node factory.
 */
package ln.ui_node.perspective_pane;

import ln.ui_node.UINodeService;
import ln.ui_node.control.UIControl;
import ln.ui_node.perspective_pane.handler.SplitPaneNodeHandler;

import org.jetbrains.annotations.NotNull;

public interface UIPerspectiveSplitPane extends UIControl, UIHandlerOwner<SplitPaneNodeHandler> {
  static @NotNull UIPerspectiveSplitPane create(@NotNull SplitPaneNodeHandler handler) {
    return UINodeService.get().getNodeFactory().newPerspectiveSplitPane(handler);
  }
}
