/*
 * Lists the line chart variants, one for each model class.
 */
package ln.ui_node.report.line;

import ln.ui_node.report.ChartType;

public enum LineChartType implements ChartType {

	OVER_TIME,
	CHANGE_RATE,
	DEVIATION;
}
