/*
 * Describes a line chart, an XY chart over a line model.
 */
package ln.ui_node.charting;

import ln.base_data.num.NumericData;
import ln.ui_node.report.line.LineChartModel;

public interface UILineChart<T extends NumericData<T>> extends UIXYChart<LineChartModel<T>> {

}
