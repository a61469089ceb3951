/*
 * Adapts the JavaFX scene graph to ForestTree so ForestUtil can print it. Any Node is accepted as
 * a start. Parents come from Node.getParent, and children come from a Parent's unmodifiable child
 * list. Labels add the orientation for an FXSplitPane, the quoted text for a Text and the column
 * and row for an FXGridCell, and fall back to toString otherwise.
 */
package jvm.ui_node.fx.widgets.perspectivepane.debug;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.text.Text;

import jvm.ui_node.uinode.fx.control.FXSplitPane;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;

import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A single-constant enum, so one stateless instance can be handed to ForestUtil.printTree.
 */
public enum FXTree implements ForestTree<Node> {
  INSTANCE;

  @Override
  public String getTitle() {
    return "FXTree";
  }

  @Override
  public boolean canHandle(@Nullable Object object) {
    return object instanceof Node;
  }

  @Override
  public Node getRootSearchStart(@Nullable Object object) {
    // ForestUtil.printTree calls this only after canHandle has accepted the object, so the throw
    // is reached only by a caller that skips that check.
    if(object instanceof Node) {
      return (Node) object;
    } else {
      throw new UnsupportedOperationException("snh");
    }
  }

  @Override
  @NotNull
  public String getStringRepresentation(@NotNull Node object) {
    // The checks run in order and the first matching type picks the label; a horizontal
    // FXSplitPane reads as its simple class name followed by " <Horizontal>".
    if(object instanceof FXSplitPane) {
      String orientationString = ((FXSplitPane) object).propOrientation().get().isHorizontal()
              ? "Horizontal" : "Vertical";
      return object.getClass().getSimpleName()
              + " " + ForestTree.LESS_THAN
              + orientationString
              + ForestTree.GREATER_THAN;
    } else if(object instanceof Text) {
      return object.getClass().getSimpleName()
              + " "
              + ForestTree.BRACKET_OPEN
              + "\""
              + ((Text) object).getText()
              + "\""
              + ForestTree.BLACKET_CLOSE;
    } else if(object instanceof FXGridCell) {
      // The label shows the cell location, so a cell at column 2, row 5 reads as its class name
      // followed by " (C:2|R:5)".
      CellCoordinate coordinate = ((FXGridCell) object).getLocation();
      return object.getClass().getSimpleName()
              + " (C:"
              + coordinate.getColumn()
              + "|R:"
              + coordinate.getRow()
              + ")";
    } else {
      return object.toString();
    }
  }

  @Override
  @Nullable
  public Node getParent(@NotNull Node element) {
    return element.getParent();
  }

  @Override
  @NotNull
  public RList<Node> getChildren(@NotNull Node element) {
    // A node that is not a Parent is a leaf and gets an empty list, which ends the recursion in
    // ForestUtil.printNode.
    if(element instanceof Parent) {
      //noinspection unchecked
      return IList.ofAll(JdkCollectionBridge.asYdkObjectIterable(((Parent) element).getChildrenUnmodifiable()));
    } else {
      return IList.of();
    }
  }
}
