/*
 * Line chart contract: an XY chart with a percentage flag and a chart type narrowed to
 * LineChartType.
 */
package ln.ui_node.report.line;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.num.NumericData;
import ln.ui_node.report.XYChartModel;

import org.jetbrains.annotations.NotNull;

public interface LineChartModel<T extends NumericData<T>> extends XYChartModel<T> {

	W_ObservableBoolean propPercentageValues();

	@Override
	@NotNull LineChartType getChartType();

}
