/*
 * Describes a column chart, an XY chart over a column model.
 */
package ln.ui_node.charting;

import ln.base_data.num.NumericData;
import ln.ui_node.report.column.ColumnChartModel;

public interface UIColumnChart<T extends NumericData<T>> extends UIXYChart<ColumnChartModel<T>> {

}
