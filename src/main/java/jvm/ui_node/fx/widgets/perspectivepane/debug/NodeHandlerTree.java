/*
 * Adapts the handler hierarchy to ForestTree. It starts from a UIHandler or from the handler of a
 * UIHandlerOwner, walks parents through NodeHandler.getParent and walks children through
 * ParentHandler.getChildren. Other handler types have no parent and no children, so they appear as
 * a root or a leaf. Labels show the class name for tab pane handlers, the orientation for split
 * pane handlers, a bracketed list for observable lists, and toString otherwise.
 */
package jvm.ui_node.fx.widgets.perspectivepane.debug;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.R_ObservableList;

import java.util.ArrayList;
import java.util.List;

import ln.base_util.StringUtil;
import ln.ui_node.perspective_pane.UIHandlerOwner;
import ln.ui_node.perspective_pane.handler.NodeHandler;
import ln.ui_node.perspective_pane.handler.ParentHandler;
import ln.ui_node.perspective_pane.handler.SplitPaneNodeHandler;
import ln.ui_node.perspective_pane.handler.TabPaneNodeHandler;
import ln.ui_node.perspective_pane.handler.UIHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A single-constant enum, so one stateless instance can be passed to ForestUtil.printTree.
 */
public enum NodeHandlerTree implements ForestTree<UIHandler> {
  INSTANCE;

  @Override
  public String getTitle() {
    return "NodeHandlerTree";
  }

  @Override
  public boolean canHandle(@Nullable Object object) {
    return (object instanceof UIHandlerOwner) || (object instanceof UIHandler);
  }

  @Override
  public UIHandler getRootSearchStart(@Nullable Object object) {
    // The UIHandlerOwner check comes first, so an object that is both an owner and a handler is
    // replaced by the handler it owns.
    if(object instanceof UIHandlerOwner) {
      return ((UIHandlerOwner) object).getUIHandler();
    } else if (object instanceof UIHandler) {
      return (UIHandler) object;
    } else {
      throw new UnsupportedOperationException("snh");
    }
  }

  @Override
  @NotNull
  public String getStringRepresentation(UIHandler object) {
    // The type checks run in order and the first match wins; a tab pane handler shows only its
    // simple class name.
    if(object instanceof TabPaneNodeHandler) {
      return object.getClass().getSimpleName();
    } else if (object instanceof SplitPaneNodeHandler) {
      String orientationString = ((SplitPaneNodeHandler) object).propOrientation().get().isHorizontal()
        ? "Horizontal"
        : "Vertical";
      return object.getClass().getSimpleName()
        + " "
        + ForestTree.LESS_THAN
        + orientationString
        + ForestTree.GREATER_THAN;
    } else if(object instanceof R_ObservableList) {
      // Each element is labelled by a recursive call, so list elements keep their own format; the
      // labels are joined by StringUtil with ForestTree.DELIMITER and wrapped in the bracket
      // constants.
      List<String> stringList = new ArrayList();
      for(UIHandler handler : (R_ObservableList<UIHandler>) object) {
        stringList.add(getStringRepresentation(handler));
      }
      return ForestTree.BRACKET_OPEN
        + StringUtil.transformStringListToString(stringList, ForestTree.DELIMITER)
        + ForestTree.BLACKET_CLOSE;
    } else {
      return object.toString();
    }
  }

  @Override
  @Nullable
  public UIHandler getParent(@NotNull UIHandler element) {
    // Only a NodeHandler exposes a parent; any other handler counts as a root, which stops
    // ForestUtil.findRoot there.
    if (element instanceof NodeHandler) {
      return ((NodeHandler) element).getParent();
    } else {
      return null;
    }
  }

  @Override
  @NotNull
  public RList<UIHandler> getChildren(@NotNull UIHandler element) {
    // Children are taken straight from the ParentHandler, and ForestUtil also uses that list to
    // find a node's index among its siblings.
    if(element instanceof ParentHandler) {
      return ((ParentHandler) element).getChildren();
    } else {
      return IList.of();
    }
  }
}
