/*
 * Lays out the horizontal axis of an XY chart as one text label per series, each showing the
 * series title, set in equal slots along the axis. Each layout pass clears the children and builds
 * fresh labels. Preferred height builds a throwaway set the same way, lays it out, takes the
 * tallest rotated extent and removes the labels again. The nested placement helper fixes the slot
 * size from the base count and the spacing supplier. It then decides whether labels must rotate,
 * by how much, and where each one goes.
 */
package jvm.ui_node.fx.widgets.charting.xy.common;

import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import javafx.scene.transform.Rotate;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.FXXYChart;
import jvm.ui_node.fx.widgets.charting.xy.HorizontalAxis;
import jvm.ui_node.uinode.fx.control.FXLabel;

import ln.base_data.num.NumericData;
import ln.base_util.MathUtil;
import ln.ui_node.report.Series;
import ln.ui_node.report.XYChartModel;

import org.jetbrains.annotations.NotNull;

import static java.lang.Math.asin;
import static java.lang.Math.cos;
import static java.lang.Math.min;
import static java.lang.Math.sin;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

public class DefaultHorizontalAxisSkin<T extends NumericData<T>, M extends XYChartModel<T>, C extends FXXYChart<T, M>> extends LNSkin<HorizontalAxis<T, M, C>> {

  /**
   * The spacing scale will be multiplied with this base value. So, with a scaling factor of 3, the
   * gap between two labels will be 3 times this value.
   */
  private final int baseLabelCount;
  /**
   * Read on every placement; its value times baseLabelCount gives the gap between neighbouring
   * labels.
   */
  private final Supplier<Integer> spacingScale;

  public DefaultHorizontalAxisSkin(
          @NotNull HorizontalAxis<T, M, C> skinnable,
          final int baseLabelCount,
          final Supplier<Integer> spacingScale) {
    super(skinnable);
    this.baseLabelCount = baseLabelCount;
    this.spacingScale = spacingScale;
  }

  @Override
  protected double computePrefWidth(double h, double tI, double rI, double bI, double lI) {
    // With no children yet the axis asks for no width; otherwise it follows the chart's preferred
    // width.
    if (getChildren().isEmpty()) return 0D;
    return getSkinnable().getChart().getPrefWidth();
  }

  @Override
  protected double computePrefHeight(double w, double tI, double rI, double bI, double lI) {
    XYChartModel<T> m = getModel();
    var labels = createSeriesLabels(m.propSeriesList());
    final LabelPlacement placement = new LabelPlacement(m);
    double angle = 0D;
    if (placement.needsRotation(labels)) {
      angle = placement.computeRotationAngle(labels, m.propFix45Degrees().isTrue());
    }
    placement.layoutLabels(labels, angle);
    final double height = placement.computeLabelExtent(labels, angle);
    // createSeriesLabels added these labels to the children for measuring, so they are taken off
    // again before the height is returned.
    getChildren().removeAll(labels);
    return tI + height + bI;
  }

  @Override
  protected void layoutChildren(double x, double y, double w, double h) {
    // Labels are rebuilt on every pass, so the old ones must go first or they would pile up.
    getChildren().clear();
    final XYChartModel<T> m = getModel();
    var labels = createSeriesLabels(m.propSeriesList());

    //- configure series labels
    final LabelPlacement placement = new LabelPlacement(m);
    double angle = 0D;
    if (placement.needsRotation(labels)) {
      angle = placement.computeRotationAngle(labels, m.propFix45Degrees().isTrue());
    }
    placement.layoutLabels(labels, angle);
  }

  private List<FXLabel> createSeriesLabels(final W_ObservableList<Series> series) {
    final List<FXLabel> labels = new ArrayList<>();
    for (final Series s : series) {
      FXLabel l = new FXLabel(null);
      l.propText().set(s.propTitle().get());
      getChildren().add(l);
      labels.add(l);
    }
    return labels;
  }

  @NotNull
  private XYChartModel<T> getModel() {
    return getSkinnable().getChart().propModel().get();
  }

  /**
   * Calculates the label width depending on the existing categories.
   *
   * @param categoryCount The number of categories.
   * @return The width reserved for each label on the x-axis, at least 10.
   */
  private int calculateLabelCount(final int categoryCount) {
    // Example: with a base of 30 and 20 series there are 19 gaps, 7 over the limit of 12, so the
    // width is 23; the floor of 10 stops it shrinking further.
    int count = baseLabelCount;
    final int gaps = categoryCount - 1;
    if (gaps > 12) {
      count = count - (gaps - 12);
    }
    return Math.max(10, count);
  }

  private class LabelPlacement {

    private static final int ZERO = 0;
    private final int labelSpacing;
    private final int labelWidth;

    LabelPlacement(@NotNull final XYChartModel<T> model) {
      // Each label's slot is labelSpacing + labelWidth, both fixed once when the placement is
      // built.
      labelSpacing = baseLabelCount * spacingScale.get();
      labelWidth = calculateLabelCount(model.propSeriesList().size());
    }

    boolean needsRotation(@NotNull List<FXLabel> labels) {
      final double totalSpan = getTotalSpan();
      // Rotation is needed once any unrotated label is wider than its slot; an empty list never
      // rotates.
      return labels.stream().anyMatch(label -> label.prefWidth(-1D) > totalSpan);
    }

    double computeRotationAngle(@NotNull List<FXLabel> labels, boolean fix45Degrees) {
      final double labelSpan = getTotalSpan();
      final double maxHeight = labels.stream().map(label -> label.prefHeight(-1D)).max(Comparator.naturalOrder())
              .orElse(ZERO * 1D);
      // Example: a tallest label of 15 in a 30-wide slot gives asin(0.5), i.e. 30 degrees.
      return angleForHeight(maxHeight, labelSpan, fix45Degrees);
    }

    double computeLabelExtent(@NotNull List<FXLabel> labels, double angle) {
      // Height of the box a label fills after rotating by angle; the tallest one sets the axis
      // height, and it is 0 when there are no labels.
      return labels.stream()
              .map(label -> computeRotatedHeight(angle, label.prefWidth(-1), label.prefHeight(-1)))
              .max(Comparator.naturalOrder())
              .orElse(0.0);
    }

    void layoutLabels(@NotNull List<FXLabel> labels, double angle) {
      for (int i = 0; i < labels.size(); i++) {
        FXLabel label = labels.get(i);
        final double x = computeLabelPosition(i);
        final double y = 0.0;
        // Unrotated labels are centred in the gap, at half the spacing minus half their width;
        // rotated ones start at the middle of the gap and pivot from there.
        final double xOffset = MathUtil.isZero(angle) ? computeOffset(label.prefWidth(-1)) : getHalfSpacing();
        placeLabel(label, x + xOffset, y, angle);
      }
    }

    double measureLabel(@NotNull FXLabel l) {
      final double width = l.prefWidth(-1D);
      final double height = l.prefHeight(-1D);
      final double x = l.getLayoutX();
      // Relies on placeLabel having added the Rotate as the first transform.
      final double angle = ((Rotate) l.getTransforms().get(ZERO)).getAngle();
      return computeRotatedEnd(angle, x, width, height);
    }

    // =================================================================================================================
    // Helper methods
    //

    private double computeRotatedEnd(final double angle, final double x, final double width, final double height) {
      // Horizontal end of a label rotated about its top-left corner: the width's projection plus
      // the height's.
      return MathUtil.isZero(angle) ? x + width :
              x + cos(toRadians(angle)) * width + sin(toRadians(angle)) * height;
    }

    private void placeLabel(final FXLabel label, final double x, final double y, final double angle) {
      label.resizeRelocate(x, y, label.prefWidth(-1D), label.prefHeight(-1D));
      // Rotation pivots at the label's own top-left corner; labels are new on each pass, so each
      // carries only this one transform.
      label.getTransforms().add(new Rotate(angle, ZERO, ZERO));
    }

    private double computeRotatedHeight(final double angle, final double labelWidth, final double labelHeight) {
      return labelWidth * sin(toRadians(angle)) + labelHeight * cos(toRadians(angle));
    }

    private double angleForHeight(final double labelHeight, double totalWidth, boolean fix45degrees) {
      final double angle = toDegrees(asin(labelHeight / totalWidth));
      // A zero angle stays zero even when the 45 degree option is set; any result is capped at 90.
      return min(MathUtil.isZero(angle) ? 0.0 : (fix45degrees ? 45 : angle), 90);
    }

    private double getTotalSpan() {
      return labelSpacing + labelWidth;
    }

    private double getHalfSpacing() {
      return labelSpacing / 2.0;
    }

    private double computeOffset(final double labelWidth) {
      // labelSpacing / 2 is integer division, so an odd spacing loses a half before the label's
      // half width is taken off.
      return labelSpacing / 2 - labelWidth / 2.0;
    }

    private double computeLabelPosition(final int labelIndex) {
      // Example: labelWidth 20 and spacing 60 put label 1 at 10 + 60 + 20 = 90.
      return getHalfWidth() + labelIndex * labelSpacing + labelIndex * labelWidth;
    }

    private int getHalfWidth() {
      return labelWidth / 2;
    }
  }
}
