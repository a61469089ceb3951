/*
 * Draws a vertical value axis for an XY chart. Each layout pass rebuilds the children as one label
 * and one tick line per tick, splitting a fixed pixel height between ticks above and below zero in
 * proportion to their counts. Tick distance, extrema and tick counts come from ChartUtilities, and
 * tick values are rounded to the tick distance's decimal places before formatting. Preferred width
 * is found by measuring every label text on a temporary label, and preferred height adds label
 * room to the fixed graph height.
 */
package jvm.ui_node.fx.widgets.charting.xy.common;

import java.util.function.BooleanSupplier;
import java.util.function.Function;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.ChartUtilities;
import jvm.ui_node.fx.widgets.charting.xy.FXXYChart;
import jvm.ui_node.fx.widgets.charting.xy.GraphArea;
import jvm.ui_node.fx.widgets.charting.xy.VerticalAxis;
import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.shape.FXLine;

import ln.base_data.Data;
import ln.base_data.num.NumericData;
import ln.ui_node.report.XYChartModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * Default representation of a vertical axis. The height of this axis is statically defined by a constant
 * which determines the total height of the axis. The distribution of axis parts between positive and
 * negative values is calculated from the number of ticks above and below zero.
 *
 * @param <T> The number type to be shown on the y-axis
 * @param <M> The data model type
 */
public class DefaultVerticalAxisSkin<T extends NumericData<T>, M extends XYChartModel<T>,
        C extends FXXYChart<T, M>>
        extends LNSkin<VerticalAxis<T, C>> {

  public static final int GRAPH_HEIGHT_PX = 300;
  private final static double TICK_LENGTH = 5D;
  private final static double LABEL_PADDING = 8D;

  /**
   * Formatting flag passed on when creating the value labels.
   */
  private final BooleanSupplier formatFlagSupplier;

  /**
   * When <code>true</code>, 1px will be added to the vertical offset of the tick marks.
   */
  private final BooleanSupplier offsetFlagSupplier;

  public DefaultVerticalAxisSkin(
          @NotNull VerticalAxis<T, C> chart,
          BooleanSupplier formatFlagSupplier,
          BooleanSupplier offsetFlagSupplier) {
    super(chart);
    this.formatFlagSupplier = formatFlagSupplier;
    this.offsetFlagSupplier = offsetFlagSupplier;
  }

  @Override
  protected void layoutChildren(double x, double y, double w, double h) {
    var children = getChildren();
    // Children are cleared so each pass starts empty; otherwise ticks and labels from earlier
    // passes would pile up.
    children.clear();
    var data = getSkinnable();
    var chart = data.getChart();
    var chartModel = chart.propModel().get();
    var tickCount = chart.propPrefValueAxisTickCount().get().shortValue();

    final double tickDistance = ChartUtilities.calculateTickDistance(chartModel, tickCount);
    ChartUtilities.Extrema extrema = ChartUtilities.findMinimumAndMaximumValue(chartModel);

    final boolean withoutTrailingZeros = formatFlagSupplier.getAsBoolean();
    int numberOfTicksOnTop = ChartUtilities.calculateTicksOnTop(extrema, tickDistance, tickCount);
    int numberOfTicksOnBottom = ChartUtilities.calculateTicksOnBottom(extrema, tickDistance, tickCount);

    // Integer split of the fixed height: 3 ticks on top and 1 below give 300*3/4 = 225 px on top
    // and 75 px below. Math.max keeps the divisor at least 1 when both counts are zero.
    int availableHeightOnTop = (GRAPH_HEIGHT_PX * numberOfTicksOnTop) / Math.max(1, numberOfTicksOnTop + numberOfTicksOnBottom);
    int availableHeightOnBottom = GRAPH_HEIGHT_PX - availableHeightOnTop;

    // Vertical shift applied to the tick line relative to its label's top: half the label height
    // (plus 1 px if the offset flag is set) when the maximum is positive, otherwise a fixed 2 px.
    final Function<Double, Double> positionOffset = labelHeight -> {
      if (extrema.getMaximum() > 0) {
        double offset = 0.0;
        if (offsetFlagSupplier.getAsBoolean()) {
          offset = 1.0;
        }
        return labelHeight / 2.0 + offset;
      } else {
        return 2.0;
      }
    };

    // axes with only negative values should get their labels & ticks centered
    boolean centerLabels = extrema.getMinimum() < 0 && extrema.getMaximum() == 0;

    // Scale used to round away floating drift. If countDecimalPlaces gives 2 for a distance of
    // 0.25, adjust is 100, and i=3 yields round(75.0)/100 = 0.75.
    double adjust = Math.pow(10, ChartUtilities.countDecimalPlaces(tickDistance));
    // configure ticks & labels on the top
    for (int i = 1; i <= numberOfTicksOnTop; i++) {
      var value = (Math.round(tickDistance * i * adjust) / adjust);
      var label = ChartUtilities.createValueLabel(value, withoutTrailingZeros);

      // Positions run from the top region's height up to 0: with 225 px and 3 ticks, i=1 gives 150
      // and i=3 gives 0. The loop only runs with at least one top tick, so the division is safe.
      int yPos = availableHeightOnTop
              - ((availableHeightOnTop * i) / numberOfTicksOnTop);

      placeTickLabel(label, x, w, yPos, positionOffset, false);
    }

    // configure ticks & labels on the bottom
    for (int i = 1; i <= numberOfTicksOnBottom; i++) {
      var value = -(Math.round(tickDistance * i * adjust) / adjust);
      var label = ChartUtilities.createValueLabel(value, withoutTrailingZeros);

      // Positions run downward from the zero line: with 225 px on top and 75 px below for one
      // tick, i=1 gives 225+75-1 = 299.
      int yPos = availableHeightOnTop
              + ((availableHeightOnBottom * i) / numberOfTicksOnBottom)
              - 1;
      placeTickLabel(label, x, w, yPos, positionOffset, centerLabels);
    }
  }

  private void placeTickLabel(
          @NotNull Data labelText,
          double x,
          double w,
          double y,
          @NotNull Function<Double, Double> offset,
          boolean centerLabel) {
    final FXLine tick = new FXLine(null, StyleIdentifiers.ELEMENT_TYPE_TICK_MARK);
    final FXLabel l = new FXLabel(null);
    l.propText().set(labelText);
    getChildren().addAll(l, tick);
    // The label is measured after it is added, and the offset function turns its height into the
    // tick's shift.
    double yPosition = offset.apply(l.prefHeight(-1));

    // Odd stroke widths get GraphArea.CENTERED_PIXEL added to both ends; even widths get nothing.
    final double delimeter = tick.getStrokeWidth() % 2 == 0 ? 0D : GraphArea.CENTERED_PIXEL;
    // The tick spans the last TICK_LENGTH pixels of the axis width, ending at the right edge x+w.
    tick.propStartX().set(Math.round(x + w - TICK_LENGTH + 1D));
    tick.propStartY().set(delimeter + Math.round(y + yPosition));
    tick.propEndX().set(Math.round(x + w));
    tick.propEndY().set(delimeter + Math.round(y + yPosition));

    double yPos = y;
    if (centerLabel) {
      // For centred labels the label moves up by half its height, so its middle sits at y instead
      // of its top.
      yPos = y - l.prefHeight(-1) / 2.0 + delimeter;
    }
    l.resizeRelocate(x, yPos, w - TICK_LENGTH, l.prefHeight(-1));
  }

  /**
   * Formats each of tickCount multiples of the tick distance, negating them all when the model has
   * negative values so the minus sign counts. It returns the ceiling of the insets plus the widest
   * label, the padding and the tick length.
   */
  @Override
  protected double computePrefWidth(double h, double tI, double rI, double bI, double lI) {
    var data = getSkinnable();
    var chart = data.getChart();
    var chartModel = chart.propModel().get();
    var tickCount = chart.propPrefValueAxisTickCount().get().shortValue();
    double tickDistance = ChartUtilities.calculateTickDistance(chart.propModel().get(), tickCount);
    final boolean withoutTrailingZeros = formatFlagSupplier.getAsBoolean();
    double maximumTickLabelWidth = 0D;
    FXLabel l = new FXLabel(null);
    // A temporary probe label is added for measuring and removed again before returning.
    getChildren().add(l);

    var checkResult = ChartUtilities.checkValueRanges(chartModel);
    boolean negativeValues = checkResult.hasNegativeValues();

    double adjust = Math.pow(10, ChartUtilities.countDecimalPlaces(tickDistance));
    for (int i = 1; i <= tickCount; i++) {
      var value = (Math.round(tickDistance * i * adjust) / adjust);
      if (negativeValues) {
        value = -Math.abs(value);
      }
      var labelText = ChartUtilities.createValueLabel(value, withoutTrailingZeros);
      l.propText().set(labelText);
      maximumTickLabelWidth = Math.max(maximumTickLabelWidth, l.prefWidth(-1));
    }
    getChildren().remove(l);
    return Math.ceil(lI + maximumTickLabelWidth + LABEL_PADDING + TICK_LENGTH + rI);
  }

  @Override
  protected double computePrefHeight(double w, double tI, double rI, double bI, double lI) {
    var data = getSkinnable();
    var model = data.getChart().propModel().get();
    var checkResult = ChartUtilities.checkValueRanges(model);

    // Divisor for the label allowance: the full label height when the data has both signs, half of
    // it otherwise.
    double lineHeight = checkResult.hasNegativeAndPositiveValues() ? 1 : 2D;

    double requiredHeightForLabels = Math.ceil(computeLabelHeight(data));

    // For example, a label height of 16 with only positive values gives 300 + 8 plus the top and
    // bottom insets.
    return Math.ceil(tI + GRAPH_HEIGHT_PX + requiredHeightForLabels / lineHeight + bI);
  }
}
