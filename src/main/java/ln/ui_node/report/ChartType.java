/*
 * Type with no members, returned by XYChartModel.getChartType.
 */
package ln.ui_node.report;

public interface ChartType {

}
