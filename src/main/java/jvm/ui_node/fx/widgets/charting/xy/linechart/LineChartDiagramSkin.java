/*
 * Lays out a line chart's diagram from three children: a vertical axis on the left, a graph area
 * to its right, and a horizontal axis below the graph area. Axis skins receive suppliers that read
 * the chart's current model each time they are called, so a model swap is picked up without
 * rebuilding the skin. Preferred sizes are sums of the children's preferred sizes, and
 * layoutChildren places each child at its preferred size, with the vertical axis shifted by a
 * model-dependent offset.
 */
package jvm.ui_node.fx.widgets.charting.xy.linechart;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.ChartUtilities;
import jvm.ui_node.fx.widgets.charting.xy.DiagramArea;
import jvm.ui_node.fx.widgets.charting.xy.GraphArea;
import jvm.ui_node.fx.widgets.charting.xy.HorizontalAxis;
import jvm.ui_node.fx.widgets.charting.xy.VerticalAxis;
import jvm.ui_node.fx.widgets.charting.xy.common.DefaultHorizontalAxisSkin;
import jvm.ui_node.fx.widgets.charting.xy.common.DefaultVerticalAxisSkin;

import ln.base_data.num.NumericData;
import ln.ui_node.report.line.LineChartModel;

import org.jetbrains.annotations.NotNull;

class LineChartDiagramSkin<T extends NumericData<T>>
        extends LNSkin<DiagramArea<FXLineChart<T>, T>> {

    /**
     * Passed to the horizontal axis skin as the gap between its ticks.
     */
    static final int AXIS_TICK_GAP = 30;

    private final VerticalAxis<T, FXLineChart<T>> verticalAxis;

    private final HorizontalAxis<T, LineChartModel<T>, FXLineChart<T>> horizontalAxis;

    private final GraphArea<T, LineChartModel<T>, FXLineChart<T>> graphArea;


    LineChartDiagramSkin(@NotNull DiagramArea<FXLineChart<T>, T> diagramArea) {
        super(diagramArea);

        verticalAxis = new VerticalAxis<>(diagramArea.getChart(),
                fxVerticalAxis -> new DefaultVerticalAxisSkin<>(fxVerticalAxis,
                        () -> diagramArea.getChart().propModel().get().propPercentageValues().isTrue(),
                        () -> FXLineChart.hasVisibleValues(diagramArea.getChart().propModel().get())));
        // The graph area skin is handed the vertical axis, so the axis must be created first.
        graphArea = new GraphArea<>(diagramArea.getChart(), fxSkinArea -> new LineGraphAreaSkin<>(fxSkinArea, verticalAxis));
        horizontalAxis = new HorizontalAxis<>(diagramArea.getChart(),
                fxHorizontalAxis -> new DefaultHorizontalAxisSkin<>(fxHorizontalAxis, AXIS_TICK_GAP,
                        () -> 1));

        // In the JavaFX children list later nodes paint over earlier ones, so both axes draw above
        // the graph area.
        getChildren().addAll(graphArea, verticalAxis, horizontalAxis);
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset,
                                      double bottomInset, double leftInset) {
        // Example: left inset 10, axis width 40, graph 300, horizontal axis 320, right inset 10
        // gives 10 + 40 + 320 + 10 = 380, rounded up.
        return Math.ceil(leftInset
                + verticalAxis.prefWidth(-1)
                + Math.max(graphArea.prefWidth(-1), horizontalAxis.prefWidth(-1))
                + rightInset);
    }

    @Override
    protected double computePrefHeight(double width, double topInset, double rightInset,
                                       double bottomInset, double leftInset) {
        double horizontalAxisHeight = horizontalAxis.prefHeight(-1);
        double verticalAxisHeight = verticalAxis.prefHeight(-1);
        // Example: top 0, horizontal axis 30, graph 200, vertical axis 210, bottom 0 gives 0 + 30
        // + 210 + 0 = 240.
        return  Math.ceil(topInset
                + horizontalAxisHeight
                + Math.max(graphArea.prefHeight(-1), verticalAxisHeight)
                + bottomInset);
    }

    @Override
    protected void layoutChildren(final double ltx, final double lty, final double w, final double h) {
        final double diagramAreaPrefWidth = graphArea.prefWidth(-1);
        final double diagramAreaPrefHeight = graphArea.prefHeight(-1);
        final double verticalAxisAreaWidth = verticalAxis.prefWidth(-1);
        final double verticalAxisPrefHeight = verticalAxis.prefHeight(-1);
        final double horizontalAxisAreaHeight = horizontalAxis.prefHeight(-1);

        // The taller of the graph area and the vertical axis sets the graph area's height and
        // where the horizontal axis starts; for graph 200 and axis 210 that is 210.
        final double rightSpace = Math.max(verticalAxisPrefHeight, diagramAreaPrefHeight);
        final double leftSpace = verticalAxisAreaWidth;
        final double chartWidth = diagramAreaPrefWidth;
        final double chartHeight = diagramAreaPrefHeight;

        // The graph area and horizontal axis start right of the vertical axis, and the horizontal
        // axis sits just below the graph area.
        final double chartX = ltx + leftSpace;
        final double chartY = lty + rightSpace;

        LineChartModel<T> chartModel = getSkinnable().getChart().propModel().get();
        // The vertical axis's vertical offset, computed from the model, whether values are shown,
        // the graph height and the axis height.
        final double yAdaption = ChartUtilities.computeVerticalAxisYAdaption(
            chartModel,
            FXLineChart.hasVisibleValues(chartModel),
            chartHeight,
            verticalAxisPrefHeight
        );

        // shift the vertical axis up by one pixel when values are shown
        final double addY = FXLineChart.hasVisibleValues(chartModel) ? 1.0 : 0;
        verticalAxis.resizeRelocate(ltx, lty + (yAdaption - addY), verticalAxisAreaWidth, verticalAxisPrefHeight);

        horizontalAxis.resizeRelocate(chartX, chartY, chartWidth, horizontalAxisAreaHeight);
        // The graph area starts at the top and uses the same width as the horizontal axis, so both
        // line up horizontally.
        graphArea.resizeRelocate(chartX, lty, chartWidth, rightSpace);
    }
}
