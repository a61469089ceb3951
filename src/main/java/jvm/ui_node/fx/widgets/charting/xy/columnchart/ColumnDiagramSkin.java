/*
 * Lays out a column chart's diagram area from three children: a vertical value axis on the left,
 * the column graph to its right, and a horizontal category axis under the graph. Each axis skin
 * gets callbacks instead of fixed values, so the percentage flag, the show-values flag and the
 * column count are read from the current chart model whenever the skin asks. The graph skin is
 * handed the vertical axis. Layout places each child at its preferred size and does not use the
 * width and height it is given.
 */
package jvm.ui_node.fx.widgets.charting.xy.columnchart;

import javafx.scene.Node;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.ChartUtilities;
import jvm.ui_node.fx.widgets.charting.xy.DiagramArea;
import jvm.ui_node.fx.widgets.charting.xy.GraphArea;
import jvm.ui_node.fx.widgets.charting.xy.HorizontalAxis;
import jvm.ui_node.fx.widgets.charting.xy.VerticalAxis;
import jvm.ui_node.fx.widgets.charting.xy.common.DefaultHorizontalAxisSkin;
import jvm.ui_node.fx.widgets.charting.xy.common.DefaultVerticalAxisSkin;

import ln.base_data.num.NumericData;
import ln.ui_node.report.column.ColumnChartModel;

import org.jetbrains.annotations.NotNull;

final class ColumnDiagramSkin<T extends NumericData<T>>
        extends LNSkin<DiagramArea<FXColumnChart<T>, T>> {

    static final int LABEL_SPACING = 30;

    private final VerticalAxis<T, FXColumnChart<T>> yAxis;
    private final GraphArea<T, ColumnChartModel<T>, FXColumnChart<T>> graph;
    private final HorizontalAxis<T, ColumnChartModel<T>, FXColumnChart<T>> xAxis;

    ColumnDiagramSkin(@NotNull DiagramArea<FXColumnChart<T>, T> area) {
        super(area);
        yAxis = new VerticalAxis<>(area.getChart(),
                axis -> new DefaultVerticalAxisSkin<>(axis,
                        () -> area.getChart().propModel().get().isPercentageValue().isTrue(),
                        () -> ChartUtilities.isShowValuesChart(area.getChart().propModel().get())));
        // yAxis must already be assigned here because the graph skin factory captures it.
        graph = new GraphArea<>(area.getChart(), g -> new ColumnGraphAreaSkin<>(g, yAxis));
        xAxis = new HorizontalAxis<>(area.getChart(),
                axis -> new DefaultHorizontalAxisSkin<>(axis, LABEL_SPACING, this::getColumnCount));

        // JavaFX paints children in list order, so adding the graph first keeps both axes drawn
        // over it.
        getChildren().addAll(new Node[]{graph, yAxis, xAxis});
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        // -1 asks for an unconstrained preferred size; the w and h arguments are never used for
        // sizing.
        double graphWidth = graph.prefWidth(-1);
        double graphHeight = graph.prefHeight(-1);
        double yAxisWidth = yAxis.prefWidth(-1);
        double yAxisHeight = yAxis.prefHeight(-1);
        double xAxisHeight = xAxis.prefHeight(-1);

        // The taller of graph and vertical axis decides where the bottom axis sits; with a graph
        // of 200 and an axis of 210, the x axis starts at y + 210.
        double topHeight = Math.max(yAxisHeight, graphHeight);
        // An x coordinate, not a width: the right edge of the vertical axis, where the graph and
        // the x axis begin.
        double leftWidth = x + yAxisWidth;
        double bottomY = y + topHeight;
        var model = getSkinnable().getChart().propModel().get();

        double yAxisYAdaption = ChartUtilities.computeVerticalAxisYAdaption(
                model,
                ChartUtilities.isShowValuesChart(model),
                graphHeight,
                yAxisHeight);

        boolean isShowValueChart = ChartUtilities.isShowValuesChart(model);
        // Show-values charts lift the vertical axis one more pixel; an adaption of 5 places it at
        // y + 4 instead of y + 5.
        double offset = isShowValueChart ? 1 : 0;
        yAxis.resizeRelocate(x, y + (yAxisYAdaption - offset), yAxisWidth, yAxisHeight);
        xAxis.resizeRelocate(leftWidth, bottomY, graphWidth, xAxisHeight);
        graph.resizeRelocate(leftWidth, y, graphWidth, topHeight);
    }

    @Override
    protected double computePrefWidth(double height, double topInset,
                                      double rightInset, double bottomInset,
                                      double leftInset) {
        // Rounded up to a whole pixel: insets 10 and 10, axis 40 and graph 300.2 give 360.2, so
        // 361.
        return Math.ceil(leftInset + yAxis.prefWidth(-1) +
                Math.max(graph.prefWidth(-1), xAxis.prefWidth(-1)) + rightInset);
    }

    @Override
    protected double computePrefHeight(double width, double topInset,
                                       double rightInset, double bottomInset,
                                       double leftInset) {
        double xAxisHeight = xAxis.prefHeight(-1);
        double yAxisHeight = yAxis.prefHeight(-1);
        // The x axis height is added to the taller of graph and vertical axis, mirroring the
        // layout.
        return Math.ceil(topInset + xAxisHeight +
                Math.max(graph.prefHeight(-1), yAxisHeight) + bottomInset);
    }

    /**
     * A stacked over-time chart counts as a single column; otherwise the count is the number of
     * categories, and 0 if the category list is empty.
     */
    protected int getColumnCount() {
        ColumnChartModel<T> model = getSkinnable().getChart().propModel().get();
        return ChartUtilities.isStackedOvertimeChart(model) ? 1 : model.propCategoryList().size();
    }
}
