/*
 * Column chart contract on top of XY charts: it narrows the chart type to ColumnChartType and adds
 * stacking, percentage display and a trend-line flag that is off unless a model overrides it.
 */
package ln.ui_node.report.column;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_data.num.NumericData;
import ln.ui_node.report.XYChartModel;

import org.jetbrains.annotations.NotNull;

public interface ColumnChartModel<T extends NumericData<T>> extends XYChartModel<T> {

    @NotNull R_ObservableBoolean isPercentageValue();

    boolean isStacked();

    @Override
    @NotNull
    ColumnChartType getChartType();

    default boolean isShowTrendLine() {
        return false;
    }

}
