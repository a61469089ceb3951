/*
 * Adapts the container hierarchy to ForestTree. A start can be a container, a UIHandler or a
 * UIHandlerOwner; the latter two are reduced to the container their handler reports. The tree is
 * then walked through the container's own getParent and getChildren. Only split pane containers
 * get a special label, showing their orientation.
 */
package jvm.ui_node.fx.widgets.perspectivepane.debug;

import com.lucanet.base.collection.list.RList;

import ln.ui_node.perspective_pane.UIHandlerOwner;
import ln.ui_node.perspective_pane.container.PerspectivePaneContainer;
import ln.ui_node.perspective_pane.container.SplitPaneContainer;
import ln.ui_node.perspective_pane.handler.UIHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum PerspectivePaneContainerTree implements ForestTree<PerspectivePaneContainer> {
  INSTANCE;

  @Override
  public String getTitle() {
    return "PerspectivePaneContainerTree";
  }

  @Override
  public boolean canHandle(@Nullable Object object) {
    // Accepting handlers and owners as well as containers lets the same object be printed as
    // either a handler tree or a container tree.
    return (object instanceof PerspectivePaneContainer) ||
      (object instanceof UIHandler) ||
      (object instanceof UIHandlerOwner);
  }

  @Override
  public PerspectivePaneContainer getRootSearchStart(@Nullable Object object) {
    if(object instanceof PerspectivePaneContainer) {
      return (PerspectivePaneContainer) object;
    } else if (object instanceof UIHandler) {
      return ((UIHandler) object).getContainer();
    } else if (object instanceof UIHandlerOwner) {
      // An owner is resolved in two steps, first to its UIHandler and then to that handler's
      // container.
      return ((UIHandlerOwner) object).getUIHandler().getContainer();
    } else {
      throw new UnsupportedOperationException("snh");
    }
  }

  @Override
  @NotNull
  public String getStringRepresentation(PerspectivePaneContainer object) {
    // A split pane container reads as its simple class name followed by " <Horizontal>" or "
    // <Vertical>"; every other container uses toString.
    if(object instanceof SplitPaneContainer) {
      String orientationString = ((SplitPaneContainer) object).propOrientation().get().isHorizontal()
        ? "Horizontal" : "Vertical";
      return object.getClass().getSimpleName()
        + " " + ForestTree.LESS_THAN
        + orientationString
        + ForestTree.GREATER_THAN;
    } else {
      return object.toString();
    }
  }

  @Override
  @Nullable
  public PerspectivePaneContainer getParent(@NotNull PerspectivePaneContainer element) {
    return element.getParent();
  }

  @Override
  @NotNull
  public RList<PerspectivePaneContainer> getChildren(@NotNull PerspectivePaneContainer element) {
    // The returned list drives both the recursion in ForestUtil.printNode and the sibling index
    // check in ForestUtil.isLastChild.
    return element.getChildren();
  }
}
