/*
 * Arranges a bar chart's diagram from three children: the vertical category axis at the top left,
 * the graph to its right and the horizontal value axis under the graph. All three child skins
 * share one BarChartAxisMetrics. Calling refresh invalidates it, so the axes and graph recompute
 * their metrics together. refresh runs on every model replacement while the skin is active,
 * because the model listener is attached in activateSkin and removed in deactivateSkin.
 */
package jvm.ui_node.fx.widgets.charting.xy.barchart;

import java.util.function.DoubleSupplier;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.ChartUtilities;
import jvm.ui_node.fx.widgets.charting.xy.DiagramArea;
import jvm.ui_node.fx.widgets.charting.xy.GraphArea;
import jvm.ui_node.fx.widgets.charting.xy.HorizontalAxis;
import jvm.ui_node.fx.widgets.charting.xy.VerticalAxis;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_data.num.NumericData;
import ln.ui_node.report.bar.BarChartModel;

import org.jetbrains.annotations.NotNull;

final class DiagramAreaSkin<T extends NumericData<T>>
        extends LNSkin<DiagramArea<FXBarChart<T>, T>> {

    /**
     * Horizontal gap, also read by HorizontalAxisSkin, placed between the last value label and the
     * value axis title.
     */
    static final int SPACING = 10;

    private final GraphArea<T, BarChartModel<T>, FXBarChart<T>> graph;

    private final VerticalAxis<T, FXBarChart<T>> verticalAxis;

    private final HorizontalAxis<T, BarChartModel<T>, FXBarChart<T>> horizontalAxis;

    private final BarChartAxisMetrics<T, FXBarChart<T>> layout;

    private final ValueChangeListener<BarChartModel<T>> modelListener =
            (o, oldValue, newValue) -> onModelChanged(o, oldValue, newValue);

    DiagramAreaSkin(@NotNull DiagramArea<FXBarChart<T>, T> diagram) {

        super(diagram);
        FXBarChart<T> chart = diagram.getChart();

        // The metrics get a supplier rather than a number; it reads the verticalAxis field only
        // when called, and that field is assigned a few lines later, so the height is resolved
        // lazily once all three children exist.
        this.layout = new BarChartAxisMetrics<>(chart, verticalAxisHeight());
        this.graph =
                new GraphArea<>(chart, graph -> new GraphAreaSkin<>(graph, layout));
        // The vertical axis skin also receives the graph, whose preferred height it reuses so
        // category labels span the same height as the bars.
        this.verticalAxis = new VerticalAxis<>(chart,
                (axis) -> new VerticalAxisSkin<>(axis, layout, graph));
        this.horizontalAxis = new HorizontalAxis<>(chart, //
                (axis) -> new HorizontalAxisSkin<>(axis, layout));

        getChildren().addAll(graph, verticalAxis, horizontalAxis);
    }

    void refresh() {
        layout.invalidate();
    }

    @Override
    protected void layoutChildren(double x, double y, double availableWidth,
            double availableHeight) {
        double verticalAxisWidth = computePrefWidth(verticalAxis);
        double verticalAxisHeight = computePrefHeight(verticalAxis);
        verticalAxis.resizeRelocate(x, y, verticalAxisWidth, verticalAxisHeight);

        double graphWidth = Math.ceil(computePrefWidth(graph));
        double graphHeight = Math.ceil(computePrefHeight(graph));

        double graphX = Math.ceil(x + verticalAxisWidth);
        graph.resizeRelocate(graphX, y, graphWidth, graphHeight);

        // the horizontal axis starts half a value label to the left so the first label is centered
        double axisX = Math.ceil(x + verticalAxisWidth - minValueLabelWidth() / 2d);
        // The horizontal axis is placed directly under the graph, at y plus the graph's rounded-up
        // height.
        double axisY = Math.ceil(y + graphHeight);
        double axisWidth = Math.ceil(computePrefWidth(horizontalAxis));
        double axisHeight = Math.ceil(computePrefHeight(horizontalAxis));
        horizontalAxis.resizeRelocate(axisX, axisY, axisWidth, axisHeight);
    }

    @Override
    protected double computePrefWidth(double x, double y, double width, double height,
            double availableWidth) {

        // Adds the vertical axis width and the full horizontal axis width, which already includes
        // the graph width, the end label overhang and the title, plus the availableWidth and width
        // arguments.
        return Math.ceil(availableWidth + computePrefWidth(verticalAxis)
                + computePrefWidth(horizontalAxis) + width);
    }

    @Override
    protected double computePrefHeight(double x, double y, double width, double height,
            double availableHeight) {

        // Height stacks graph and horizontal axis; the vertical axis is not added because it sits
        // beside the graph with the graph's height.
        return Math.ceil(y + computePrefHeight(graph) + computePrefHeight(horizontalAxis)
                + height);
    }

    // ------------------------------------------------------------------ skin activation...//

    @Override
    protected void activateSkin() {

        super.activateSkin();
        getSkinnable().getChart().propModel().addChangeListener(modelListener);
    }

    @Override
    protected void deactivateSkin() {

        super.deactivateSkin();
        getSkinnable().getChart().propModel().removeChangeListener(modelListener);
    }

    /**
     * Any model replacement invalidates the shared metrics; the old and new models are not
     * compared.
     */
    private void onModelChanged(@NotNull ObservableValue<BarChartModel<T>>o, //
            @NotNull BarChartModel<T> oldValue, //
            @NotNull BarChartModel<T> newValue) {

        refresh();
    }

    /**
     * Width of the label for the model's minimum value, formatted as a percentage when the model
     * says so; half of it is the left overhang of the first tick label.
     */
    private double minValueLabelWidth() {

        BarChartModel<T> model = getSkinnable().getChart().propModel().get();
        return computeLabelWidth(horizontalAxis, ChartUtilities.createValueLabel(model.minValue(),
                model.propPercentageValues().isTrue()));
    }

    private DoubleSupplier verticalAxisHeight() {
        return () -> computeLabelHeight(verticalAxis);
    }
}
