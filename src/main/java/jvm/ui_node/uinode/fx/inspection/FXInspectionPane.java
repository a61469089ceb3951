/*
 * Wraps a JavaFX content node in a StackPane and lays four unmanaged lines over it to outline a
 * chosen UINode during inspection. showIndicator turns the node's local origin into scene
 * coordinates and stores them in a shared two-element array. It then draws a coloured rectangle of
 * the given size at that point. If some node on the way up has a collapsed FXTitledPane as its
 * parent, it redraws the same lines as four dashes along the top edge instead. showLayoutData puts
 * layout, property and margin rows at the head of a caller's list, and clear hides the lines.
 */
package jvm.ui_node.uinode.fx.inspection;

import com.lucanet.binding.collection.list.W_ObservableList;

import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

import jvm.ui_node.uinode.fx.pane.FXTitledPane;

import ln.base_binding.ObservableValue;
import ln.base_data.other.Bool;
import ln.ui_layout.LayoutComponent;
import ln.ui_node.UINode;
import ln.ui_node.inspection.UINodeIndicator;

/**
 * This pane wrapper should be used on JVM runtime during component inspection.
 */
public class FXInspectionPane extends StackPane implements UINodeIndicator {

  public static final String INSPECTION_PANE_ID = "$rootStackPane";

  private final Node content;

  /** Nodes for rectangle representation **/
  private final Line topLine = new Line();
  private final Line rightLine = new Line();
  private final Line bottomLine = new Line();
  private final Line leftLine = new Line();

  /**
   * Index 0 holds x and index 1 holds y of the last inspected node's scene origin.
   * getAbsoluteNodeCoords returns this same array, so callers see later updates to it.
   */
  private final double[] absoluteCoords = new double[2];

  public FXInspectionPane(Node content) {
    super(content);

    this.content = content;

    // Unmanaged children are not resized or moved by StackPane layout, so the lines stay at the
    // start and end points set on them.
    topLine.setManaged(false);
    rightLine.setManaged(false);
    bottomLine.setManaged(false);
    leftLine.setManaged(false);

    // The lines are added after the content, so they are drawn on top of it.
    getChildren().addAll(topLine, leftLine, rightLine, bottomLine);
  }

  public Node getContent() {
    return content;
  }

  @Override
  public void clear() {
    // Only hides the lines; their coordinates stay until the next showIndicator.
    toggleLineVisibility(Bool.FALSE);
  }

  @Override
  public void showIndicator(UINode uiNode, double w, double h) {
    updateAbsoluteCoords(uiNode);

    // The width and height come from the caller, not from the node's own bounds.
    drawRectangle(absoluteCoords[0], absoluteCoords[1], w, h);

    // Drawing the ticks overwrites the rectangle just drawn but keeps the stroke colours set by
    // drawRectangle.
    if (hasCollapsedAncestor(uiNode)) drawTicks(absoluteCoords[0], absoluteCoords[1], w);
  }

  @Override
  public void toggleLineVisibility(Bool visibility) {
    // showIndicator does not change visibility, so the lines appear only after this is called with
    // a true value.
    topLine.setVisible(visibility.isTrue());
    rightLine.setVisible(visibility.isTrue());
    bottomLine.setVisible(visibility.isTrue());
    leftLine.setVisible(visibility.isTrue());
  }

  @Override
  public double[] getAbsoluteNodeCoords() {
    return absoluteCoords;
  }

  @Override
  public void showLayoutData(UINode component,
                             LayoutComponent node,
                             Bool visibility,
                             W_ObservableList<UINode.ValueRow> info,
                             double[] absoluteNodeCoords) {

    // Rows are inserted at indices 0 to 11, ahead of any rows already in the list. Nothing is
    // added when visibility is false.
    int i = 0;

    if (visibility.isTrue()) {
      info.injectAt(i++, new UINode.ValueRow("rel(X, Y)", node.getLayoutX() + ", " + node.getLayoutY()));
      info.injectAt(i++, new UINode.ValueRow("abs(X, Y)", absoluteNodeCoords[0] + ", " + absoluteNodeCoords[1]));
      info.injectAt(i++, new UINode.ValueRow("Width", String.valueOf(node.getLayoutWidth())));
      info.injectAt(i++, new UINode.ValueRow("Height", String.valueOf(node.getLayoutHeight())));
      info.injectAt(i++, new UINode.ValueRow("isManaged", String.valueOf(node.isLayoutManaged())));

      /** Show UIComponent property's bound values... **/
      info.injectAt(i++, new UINode.ValueRow("propVisible", (ObservableValue) component.propVisible()));
      info.injectAt(i++, new UINode.ValueRow("propInternal", (ObservableValue) component.propInternal()));
      info.injectAt(i++, new UINode.ValueRow("propEnable", (ObservableValue) component.propEnableFlag()));

      info.injectAt(i++, new UINode.ValueRow("marginTop", node.getLayoutMargin().getTop() + ""));
      info.injectAt(i++, new UINode.ValueRow("marginRight", node.getLayoutMargin().getRight() + ""));
      info.injectAt(i++, new UINode.ValueRow("marginBottom", node.getLayoutMargin().getBottom() + ""));
      info.injectAt(i, new UINode.ValueRow("marginLeft", node.getLayoutMargin().getLeft() + ""));
    }
  }

  /** Private calculations and rectangle-drawing functionality... **/
  private void updateAbsoluteCoords(UINode uiNode) {
    // A UINode that is not a JavaFX Node leaves the previous coordinates in place.
    if (uiNode instanceof Node) {
      /** Always update the absolute coords for a selected UINode... **/
      final Bounds absoluteBounds =
          ((Node) uiNode).localToScene(new BoundingBox(0, 0, 0, 0));

      absoluteCoords[0] = absoluteBounds.getMinX();
      absoluteCoords[1] = absoluteBounds.getMinY();
    }
  }

  /**
   * The sides run top, right, bottom, left, and each starts where the previous one ends, so this
   * order of assignments must be kept.
   */
  private void drawRectangle(double x, double y, double w, double h) {
    topLine.setStroke(Color.RED);
    topLine.setStartX(x);
    topLine.setStartY(y);
    topLine.setEndX(x + w);
    topLine.setEndY(y);

    rightLine.setStroke(Color.BLUE);
    rightLine.setStartX(topLine.getEndX());
    rightLine.setStartY(topLine.getEndY());
    rightLine.setEndX(x + w);
    rightLine.setEndY(y + h);

    bottomLine.setStroke(Color.ORANGE);
    bottomLine.setStartX(rightLine.getEndX());
    bottomLine.setStartY(rightLine.getEndY());
    bottomLine.setEndX(x);
    bottomLine.setEndY(y + h);

    leftLine.setStroke(Color.GREEN);
    leftLine.setStartX(bottomLine.getEndX());
    leftLine.setStartY(bottomLine.getEndY());
    leftLine.setEndX(topLine.getStartX());
    leftLine.setEndY(topLine.getStartY());
  }

  /**
   * Splits the width into four w/4 dashes at height y. For w = 200 and x = 0, the dashes cover
   * 0–50, 50–100, 100–150 and 150–200.
   */
  private void drawTicks(double x, double y, double w) {
    topLine.setStartX(x);
    topLine.setStartY(y);
    topLine.setEndX(x + w / 4d);
    topLine.setEndY(y);

    rightLine.setStartX(topLine.getEndX());
    rightLine.setStartY(y);
    rightLine.setEndX(topLine.getEndX() + w / 4d);
    rightLine.setEndY(y);

    bottomLine.setStartX(rightLine.getEndX());
    bottomLine.setStartY(y);
    bottomLine.setEndX(rightLine.getEndX() + w / 4d);
    bottomLine.setEndY(y);

    leftLine.setStartX(bottomLine.getEndX());
    leftLine.setStartY(y);
    leftLine.setEndX(bottomLine.getEndX() + w / 4d);
    leftLine.setEndY(y);
  }

  /**
   * Walks up from the node itself and stops at the first level whose parent is a collapsed
   * FXTitledPane. Otherwise the walk ends when the parent value is null.
   */
  private boolean hasCollapsedAncestor(UINode uiNode) {
    boolean hasCollapsedAncestor = false;

    UINode ancestor = uiNode;

    while (ancestor != null) {
      if (isHiddenByCollapsedParent(ancestor)) {
        hasCollapsedAncestor = true;
        break;
      } else ancestor = (UINode) ancestor.getUIParent().getValueAsObject();
    }

    return hasCollapsedAncestor;
  }

  private boolean isHiddenByCollapsedParent(UINode uiNode) {
    boolean isHidden = false;
    /** React to a collapsed FXTitledPane parent... **/
    UINode immediateParent = (UINode) uiNode.getUIParent().getValueAsObject();

    if (immediateParent != null) {
      // The result is true only when the immediate parent is an FXTitledPane whose isExpanded
      // returns false.
      if (immediateParent instanceof FXTitledPane && !((FXTitledPane) immediateParent).isExpanded())
        isHidden = true;
      else isHiddenByCollapsedParent(immediateParent);
    }

    return isHidden;
  }
}
