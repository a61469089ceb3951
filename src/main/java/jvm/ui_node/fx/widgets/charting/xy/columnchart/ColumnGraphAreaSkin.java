package jvm.ui_node.fx.widgets.charting.xy.columnchart;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.GraphArea;
import jvm.ui_node.fx.widgets.charting.xy.VerticalAxis;

import ln.base_data.num.NumericData;
import ln.ui_node.report.column.ColumnChartModel;

import org.jetbrains.annotations.NotNull;

/**
 * Skin of the graph area of a column chart: sizes and draws the columns, grid lines, trend line and axis lines as the
 * {@link ColumnChartSkin} does, scaled along the given vertical axis.
 */
final class ColumnGraphAreaSkin<T extends NumericData<T>>
        extends LNSkin<GraphArea<T, ColumnChartModel<T>, FXColumnChart<T>>> {

    private final ColumnChartSkin<T> columns;

    ColumnGraphAreaSkin(@NotNull GraphArea<T, ColumnChartModel<T>, FXColumnChart<T>> area,
                        @NotNull VerticalAxis<T, FXColumnChart<T>> verticalAxis) {
        super(area);
        this.columns = new ColumnChartSkin<>(area, verticalAxis);
    }

    @Override
    protected double computePrefWidth(double height, double top, double right, double bottom, double left) {
        return columns.computePrefWidth(height, top, right, bottom, left);
    }

    @Override
    protected double computePrefHeight(double width, double top, double right, double bottom, double left) {
        return columns.computePrefHeight(width, top, right, bottom, left);
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        columns.layoutChildren(x, y, w, h);
    }
}
