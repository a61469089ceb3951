/*
 * Declares the contract for caching a pillar's visible row and column intervals, its height and
 * width, with invalidation.
 */
package jvm.ui_node.uinode.fx.control.grid.simple.pillar;

import ln.ui_node.control.grid.Interval;

public interface PillarCache {

    Interval getRows();


    Interval getColumns();


    void setRows(Interval visibleRows);


    void setColumns(Interval visibleColumns);


    double getHeight();


    double getWidth();


    void invalidate();


}
