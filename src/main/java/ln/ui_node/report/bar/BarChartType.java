package ln.ui_node.report.bar;

import ln.ui_node.report.ChartType;

/**
 * Bar chart types.
 */
public enum BarChartType implements ChartType {
    RANKING
}
