/*
 * Exposes the grid's horizontal and vertical scroll positions as plain values and as bindable
 * DoubleProperty instances.
 */
package ln.ui_node.control.grid.model;

import ln.base_binding.float64.DoubleProperty;

public interface GridScrollModel {

    DoubleProperty propVerticalScrollPosition();

    double getHorizontalScroll();

    DoubleProperty propHorizontalScrollPosition();

    double getVerticalScroll();

}
