/*
 * Rebuilds the drawing of a line chart on every layout pass. Layout indexes the records the model
 * will show by series and category, adds the two axis lines, then walks each category across the
 * series. Each step adds a segment from the previous point, a dot and an optional value label. The
 * nested Metrics class turns values into y positions from the tick counts of the vertical axis.
 * seriesSpan gives the width of one series slot and is shared by the preferred width and the
 * layout, so both agree.
 */
package jvm.ui_node.fx.widgets.charting.xy.linechart;

import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.HashMap;
import java.util.Map;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.ChartUtilities;
import jvm.ui_node.fx.widgets.charting.xy.GraphArea;
import jvm.ui_node.fx.widgets.charting.xy.VerticalAxis;
import jvm.ui_node.fx.widgets.charting.xy.common.DefaultVerticalAxisSkin;
import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.shape.FXCircle;
import jvm.ui_node.uinode.fx.shape.FXLine;

import ln.base_data.num.NumericData;
import ln.base_data.text.Identifier;
import ln.base_util.Tuple;
import ln.ui_node.report.Category;
import ln.ui_node.report.Record;
import ln.ui_node.report.Series;
import ln.ui_node.report.line.LineChartModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * Draws the data of a line chart: one line per category through its values at the series (the points on the
 * horizontal axis), with a dot at each value and, if the model shows values, a label above it. Values are scaled like
 * the ticks of the vertical axis, so the lines meet the axis labels.
 */
final class LineGraphAreaSkin<T extends NumericData<T>> extends LNSkin<GraphArea<T, LineChartModel<T>, FXLineChart<T>>> {

    /**
     * Used as the dot's radius and also as the gap that lifts a value label above its dot.
     */
    private static final double DOT_RADIUS = 3;

    /**
     * Read only by Metrics, to size the room above the graph from the axis label height.
     */
    private final VerticalAxis<T, FXLineChart<T>> verticalAxis;

    LineGraphAreaSkin(@NotNull GraphArea<T, LineChartModel<T>, FXLineChart<T>> area,
                      @NotNull VerticalAxis<T, FXLineChart<T>> verticalAxis) {
        super(area);
        this.verticalAxis = verticalAxis;
    }

    @Override
    protected double computePrefWidth(double height, double top, double right, double bottom, double left) {
        // One slot of seriesSpan() per series; the height argument is not used.
        return left + model().propSeriesList().size() * seriesSpan() + right;
    }

    @Override
    protected double computePrefHeight(double width, double top, double right, double bottom, double left) {
        // Fixed graph height plus the room reserved above it for labels; the width argument is not
        // used.
        return top + DefaultVerticalAxisSkin.GRAPH_HEIGHT_PX + new Metrics().labelOffset + bottom;
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        // Every pass discards the previous nodes and creates new ones, so any child added
        // elsewhere is lost at the next layout.
        getChildren().clear();
        LineChartModel<T> model = model();
        Metrics metrics = new Metrics();
        W_ObservableList<Series> series = model.propSeriesList();
        W_ObservableList<Category> categories = model.propCategoryList();
        // A later record whose series and category key equals an earlier one replaces it in this
        // map.
        Map<Tuple<Series, Category>, Record<T>> records = new HashMap<>();
        for (Record<T> record : model.propRecordSet()) {
            if (model.willShow(record)) {
                records.put(new Tuple<>(record.getSeries(), record.getCategory()), record);
            }
        }
        addAxisLines(metrics, w);
        boolean showValues = FXLineChart.hasVisibleValues(model);
        double span = seriesSpan();
        // One polyline per category; the previous point starts as NaN and is first read only at s
        // = 1.
        for (int c = 0; c < categories.size(); c++) {
            Identifier colorTag = model.getCategoryTag(c);
            double previousX = Double.NaN;
            double previousY = Double.NaN;
            for (int s = 0; s < series.size(); s++) {
                Record<T> record = records.get(new Tuple<>(series.get(s), categories.get(c)));
                // A pair without a shown record is drawn at the model's missing-record value, and
                // its dot gets only the category tag.
                double value = (record == null ? model.propMissingRecordValue().get() : record.getValue()).doubleValue();
                // Centre of the series slot, e.g. s = 2 and span 40 give 80 + 20 = 100.
                double pointX = Math.round(s * span + span / 2);
                double pointY = Math.round(metrics.toY(value));
                // Joins this point to the previous one, so n series give n - 1 segments per
                // category.
                if (s > 0) {
                    FXLine line = new FXLine(null, StyleIdentifiers.ELEMENT_TYPE_LINE_CHART_LINE);
                    line.addTag(colorTag);
                    line.propStartX().set(previousX);
                    line.propStartY().set(previousY);
                    line.propEndX().set(pointX);
                    line.propEndY().set(pointY);
                    getChildren().add(line);
                }
                FXCircle dot = new FXCircle(null, StyleIdentifiers.ELEMENT_TYPE_LINE_CHART_DOT);
                dot.addTag(colorTag);
                if (record != null) {
                    dot.addTags(record.getTag().toArray(new Identifier[0]));
                }
                dot.propCenterX().set(pointX);
                dot.propCenterY().set(pointY);
                dot.propRadius().set(DOT_RADIUS);
                getChildren().add(dot);
                if (showValues) {
                    FXLabel label = new FXLabel(null);
                    label.propText().set(ChartUtilities.createValueLabel(value, model.propPercentageValues().isTrue()));
                    getChildren().add(label);
                    double labelWidth = label.prefWidth(-1);
                    double labelHeight = label.prefHeight(-1);
                    // Centres the label over the point with its bottom edge on top of the dot,
                    // e.g. pointY 50, radius 3 and label height 14 give y = 33.
                    label.resizeRelocate(pointX - labelWidth / 2, pointY - DOT_RADIUS - labelHeight, labelWidth, labelHeight);
                }
                previousX = pointX;
                previousY = pointY;
            }
        }
    }

    private void addAxisLines(@NotNull Metrics metrics, double width) {
        FXLine xAxis = new FXLine(null, StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_AXIS_LINE);
        FXLine yAxis = new FXLine(null, StyleIdentifiers.ELEMENT_TYPE_VERTICAL_AXIS_LINE);
        getChildren().addAll(xAxis, yAxis);
        double yAdjust = yAxis.getStrokeWidth() % 2 == 0 ? 1 : GraphArea.CENTERED_PIXEL;
        yAxis.propStartX().set(yAdjust);
        // The vertical axis spans the graph height, starting below the label room.
        yAxis.propStartY().set(metrics.labelOffset);
        yAxis.propEndX().set(yAdjust);
        yAxis.propEndY().set(DefaultVerticalAxisSkin.GRAPH_HEIGHT_PX + metrics.labelOffset);
        double xAdjust = xAxis.getStrokeWidth() % 2 == 0 ? 1 : GraphArea.CENTERED_PIXEL;
        // The horizontal axis sits at value zero, where the positive part of the graph ends,
        // rounded up to a whole pixel before the stroke adjustment.
        double zeroY = Math.ceil(metrics.positiveHeight + metrics.labelOffset) - xAdjust;
        xAxis.propStartX().set(0);
        xAxis.propStartY().set(zeroY);
        xAxis.propEndX().set(width);
        xAxis.propEndY().set(zeroY);
    }

    /**
     * @return the horizontal room of one series, as the horizontal axis places its labels
     */
    private double seriesSpan() {
        int gaps = model().propSeriesList().size() - 1;
        // Each series beyond the thirteenth narrows the label room by one, but never below 10;
        // e.g. 20 series (19 gaps) give max(10, AXIS_TICK_GAP - 7).
        int labelWidth = Math.max(10, LineChartDiagramSkin.AXIS_TICK_GAP - Math.max(0, gaps - 12));
        return LineChartDiagramSkin.AXIS_TICK_GAP + labelWidth;
    }

    private @NotNull LineChartModel<T> model() {
        return getSkinnable().getChart().propModel().get();
    }

    /**
     * The vertical scale: the ticks above and below zero as the vertical axis computes them.
     */
    private final class Metrics {

        private final double positiveHeight;
        private final double negativeHeight;
        private final double topValueRange;
        private final double bottomValueRange;
        private final double labelOffset;

        private Metrics() {
            LineChartModel<T> model = model();
            short ticks = getSkinnable().getChart().propPrefValueAxisTickCount().get().shortValue();
            double tickDistance = ChartUtilities.calculateTickDistance(model, ticks);
            ChartUtilities.Extrema extrema = ChartUtilities.findMinimumAndMaximumValue(model);
            int ticksOnTop = ChartUtilities.calculateTicksOnTop(extrema, tickDistance, ticks);
            int ticksOnBottom = ChartUtilities.calculateTicksOnBottom(extrema, tickDistance, ticks);
            // At least 1, so a chart without ticks does not divide by zero.
            int totalTicks = Math.max(1, ticksOnTop + ticksOnBottom);
            // The graph height is split in the ratio of the ticks above and below zero, e.g. 3
            // above and 1 below give three quarters of it to positive values.
            positiveHeight = (double) (DefaultVerticalAxisSkin.GRAPH_HEIGHT_PX * ticksOnTop) / totalTicks;
            negativeHeight = DefaultVerticalAxisSkin.GRAPH_HEIGHT_PX - positiveHeight;
            topValueRange = ticksOnTop * tickDistance;
            bottomValueRange = ticksOnBottom * tickDistance;
            // When some value is positive there must be room above the top tick for half an axis
            // label, or a whole value label if values are shown; otherwise a fixed 2.
            labelOffset = extrema.getMaximum() > 0
                    ? Math.max(computeLabelHeight(verticalAxis) / 2.0, FXLineChart.hasVisibleValues(model) ? computeLabelHeight(getSkinnable()) : 0)
                    : 2;
        }

        /**
         * E.g. labelOffset 10, positiveHeight 150, topValueRange 300 map 100 to 10 + 150 - 50 =
         * 110; with negativeHeight 50 and bottomValueRange 100, -40 maps to 180. A zero range maps
         * every value on that side to the zero line.
         */
        private double toY(double value) {
            if (value >= 0) {
                return labelOffset + positiveHeight - (topValueRange == 0 ? 0 : positiveHeight * value / topValueRange);
            }
            return labelOffset + positiveHeight + (bottomValueRange == 0 ? 0 : negativeHeight * -value / bottomValueRange);
        }
    }
}
