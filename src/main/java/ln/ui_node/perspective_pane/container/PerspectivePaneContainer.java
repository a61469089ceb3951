/*
 * Defines a node in the tree of containers that lays out a perspective pane. Each node has a type,
 * an optional parent, a read-only observable child list and a context, with methods to add,
 * insert, remove and clear children. Static factories build tab-pane, split-pane and perspective
 * containers. Each node can create the UI handler that shows it and, through UIPersistable, write
 * itself to XML.
 */
package ln.ui_node.perspective_pane.container;

import com.lucanet.binding.collection.list.R_ObservableList;

import ln.ui_node.control.UISplitPane;
import ln.ui_node.perspective_pane.UIPersistable;
import ln.ui_node.perspective_pane.handler.UIHandler;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;
import ln.ui_node.perspective_pane.perspective.PerspectiveModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PerspectivePaneContainer extends UIPersistable {
  static @NotNull TabPaneContainer createTabPane(@NotNull PerspectiveContext context) {
    return new TabPaneContainer(context);
  }

  static @NotNull SplitPaneContainer createSplitPane(@NotNull PerspectiveContext context) {
    return new SplitPaneContainer(context);
  }

  /**
   * Overload that passes an initial split layout to the constructor; the one above takes no layout
   * argument.
   */
  static @NotNull SplitPaneContainer createSplitPane(@NotNull PerspectiveContext context, @NotNull UISplitPane.Layout layout) {
    return new SplitPaneContainer(context, layout);
  }

  static @NotNull PerspectiveContainer createPerspective(@NotNull PerspectiveContext context, @NotNull PerspectiveModel model) {
    return new PerspectiveContainer(context, model);
  }

  @NotNull AbstractPerspectiveContainer.ContainerType getContainerType();

  /**
   * Null when the container has no parent.
   */
  @Nullable PerspectivePaneContainer getParent();

  /**
   * Read-only view; change children through add, remove and clear.
   */
  @NotNull R_ObservableList<PerspectivePaneContainer> getChildren();

  void add(@NotNull PerspectivePaneContainer aContainer);

  void add(@NotNull PerspectivePaneContainer aContainer, int index);

  void remove(@NotNull PerspectivePaneContainer aContainer);

  PerspectiveContext getContext();

  void clear();

  UIHandler createNodeHandler();
}
