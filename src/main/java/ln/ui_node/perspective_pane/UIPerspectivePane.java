/*
 * Describes the control that hosts perspectives. It exposes a root split-pane handler, an
 * observable list of window containers and a flag for whether it is the main pane. Both create
 * methods go through the UINodeService node factory with the given owner and context.
 */
package ln.ui_node.perspective_pane;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_binding.notnull.NotNullProperty;
import ln.ui_node.UINodeOwner;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIControl;
import ln.ui_node.perspective_pane.container.WindowContainer;
import ln.ui_node.perspective_pane.handler.SplitPaneNodeHandler;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UIPerspectivePane extends UIControl {
  static @NotNull UIPerspectivePane create(@Nullable UINodeOwner master, @NotNull PerspectiveContext context) {
    return UINodeService.get().getNodeFactory().newPerspectivePane(master, context);
  }

  static UIPerspectivePane create(final @Nullable UINodeOwner master, final @NotNull PerspectiveContext context, @NotNull String cssPath) {
    return UINodeService.get().getNodeFactory().newPerspectivePane(master, context);
  }

  @NotNull NotNullProperty<SplitPaneNodeHandler> propRoot();

  @NotNull W_ObservableList<WindowContainer> propWindowContainers();

  boolean isMain();
}
