/*
 * Draws the value axis of a bar chart: one label per tick from the shared BarChartAxisMetrics,
 * followed by an optional axis title, all rebuilt on every layout pass. Its coordinates start half
 * a minimum-value label to the right of its own left edge. DiagramAreaSkin places the axis that
 * same distance left of the graph, so each tick label is centered on the tick's pixel position.
 */
package jvm.ui_node.fx.widgets.charting.xy.barchart;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.ChartUtilities;
import jvm.ui_node.fx.widgets.charting.xy.HorizontalAxis;
import jvm.ui_node.uinode.fx.control.FXLabel;

import ln.base_data.num.NumericData;
import ln.ui_node.report.bar.BarChartModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

final class HorizontalAxisSkin<T extends NumericData<T>>
        extends LNSkin<HorizontalAxis<T, BarChartModel<T>, FXBarChart<T>>> {

    /**
     * Vertical space between the top of the axis and its labels.
     */
    private static final double TICK_GAP = 4d;

    private final BarChartAxisMetrics<T, FXBarChart<T>> layout;

    HorizontalAxisSkin(@NotNull HorizontalAxis<T, BarChartModel<T>, FXBarChart<T>> chart,
            @NotNull BarChartAxisMetrics<T, FXBarChart<T>> layout) {
        super(chart);
        this.layout = layout;
    }

    @Override
    protected void layoutChildren(double x, double y, double availableWidth,
            double availableHeight) {
        // Labels are recreated on every pass, so existing children are dropped first.
        getChildren().clear();
        layoutLabels(y);
    }

    @Override
    protected double computePrefWidth(double x, double y, double width, double height,
            double availableWidth) {

        double valueRangeWidthAdjustment = averageEndLabelWidth();
        // Example: with a minimum label 20 wide and a maximum label 30 wide the adjustment is 25,
        // covering the half of each end label that overhangs the graph, 10 plus 15.
        return Math.ceil(availableWidth + GraphAreaSkin.GRAPH_WIDTH + valueRangeWidthAdjustment
                + titleAreaWidth() + width);
    }

    @Override
    protected double computePrefHeight(double x, double y, double width, double height,
            double availableHeight) {
        // Height is the tick gap plus the taller of the value labels and the title, plus the y and
        // height arguments.
        return Math.ceil(y + TICK_GAP + labelAreaHeight() + height);
    }

    private BarChartModel<T> model() {
        return getSkinnable().getChart().propModel().get();
    }

    private void layoutLabels(double graphY) {
        final double y = graphY + TICK_GAP;
        double axisStartX = Math.ceil(valueLabelWidth(model().minValue()) / 2d);
        final FXLabel titleLabel = titleLabel();

        // value labels and title are vertically centered against each other
        final double labelHeight = computeLabelHeight();
        // Example: value labels 14 high and a title 20 high give a difference of 6, so labels move
        // down 3 and the title stays at y; a shorter title would move down instead.
        double titleLabelHeight = hasAxisTitle() ? computeLabelHeight(titleLabel) : 0d;
        double heightToModulate = titleLabelHeight - labelHeight;
        final double labelY = Math.ceil(y + Math.max(heightToModulate, 0d) / 2d);
        final double titleY = Math.ceil(y + Math.max(-heightToModulate, 0d) / 2d);

        boolean percentageValues = model().propPercentageValues().isTrue();
        FXLabel label = new FXLabel(null);
        for (AxisTick tick : layout.getTicks()) {
            label = FXLabel.create(null, ChartUtilities.createValueLabel(tick.getValue(), percentageValues));
            getChildren().add(label);
            // Each label's width is read after it is added to the children, then it is centered on
            // axisStartX plus the tick's pixel position.
            double labelWidth = Math.ceil(computePrefWidth(label));
            label.resizeRelocate(Math.ceil(axisStartX + tick.getPixelPosition() - labelWidth / 2d),
                    labelY, labelWidth, Math.ceil(labelHeight));
        }

        if (hasAxisTitle()) {
            getChildren().add(titleLabel);
            // The title follows the last tick label placed, SPACING to the right of its right
            // edge.
            titleLabel.resizeRelocate(Math.ceil(label.getBoundsInParent().getMaxX() + DiagramAreaSkin.SPACING),
                    titleY, Math.ceil(computePrefWidth(titleLabel)), Math.ceil(titleLabelHeight));
        }
    }

    private double axisLabelWidth() {
        return computeLabelWidth(titleLabel());
    }

    private boolean hasAxisTitle() {
        return !model().propValueAxisText().get().isNIL();
    }

    private double titleAreaWidth() {
        return hasAxisTitle() ? DiagramAreaSkin.SPACING + axisLabelWidth() : 0d;
    }

    private double averageEndLabelWidth() {
        return (valueLabelWidth(model().minValue()) + valueLabelWidth(model().maxValue()))
                / 2d;
    }

    private double valueLabelWidth(double value) {
        return computeLabelWidth(
                ChartUtilities.createValueLabel(value, model().propPercentageValues().isTrue()));
    }

    private double labelAreaHeight() {
        return hasAxisTitle() ? Math.max(computeLabelHeight(), computeLabelHeight(titleLabel()))
                : computeLabelHeight();
    }

    /**
     * Returns a new, unattached label on each call, carrying the model's value axis text and the
     * horizontal axis title style.
     */
    private FXLabel titleLabel() {
        FXLabel label = new FXLabel(null, StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_AXIS_TITLE_LABEL);
        label.propText().set(model().propValueAxisText().get());
        return label;
    }
}
