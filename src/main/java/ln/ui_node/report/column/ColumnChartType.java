/*
 * Distinguishes the two column chart models: over-time columns and deviation columns.
 */
package ln.ui_node.report.column;

import ln.ui_node.report.ChartType;

public enum ColumnChartType implements ChartType {
    OVER_TIME, DEVIATION
}
