/*
 * Describes the tab-pane control of a perspective layout, typed over PerspectiveNodeHandler items
 * and owned by a TabPaneNodeHandler. Besides the factory method, it exposes an observable list of
 * the perspectives available to the pane.
 */
package ln.ui_node.perspective_pane;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.ui_node.UINodeService;
import ln.ui_node.perspective_pane.handler.PerspectiveNodeHandler;
import ln.ui_node.perspective_pane.handler.TabPaneNodeHandler;
import ln.ui_node.perspective_pane.perspective.PerspectiveModel;
import ln.ui_node.tabpane.UIBaseTabPane;

import org.jetbrains.annotations.NotNull;

public interface UIPerspectiveTabPane extends UIBaseTabPane<PerspectiveNodeHandler>, UIHandlerOwner<TabPaneNodeHandler> {
  static @NotNull UIPerspectiveTabPane create(@NotNull TabPaneNodeHandler handler) {
    return UINodeService.get().getNodeFactory().newPerspectiveTabPane(handler);
  }

  @NotNull W_ObservableList<PerspectiveModel> propAvailablePerspectives();
}
