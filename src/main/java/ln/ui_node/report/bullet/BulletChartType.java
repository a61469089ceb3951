/*
 * Enumerates bullet chart kinds; BULLET is the only constant.
 */
package ln.ui_node.report.bullet;

import ln.ui_node.report.ChartType;

public enum BulletChartType implements ChartType {
    BULLET;

}
