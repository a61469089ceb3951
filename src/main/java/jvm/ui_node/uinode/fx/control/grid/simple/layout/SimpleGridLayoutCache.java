package jvm.ui_node.uinode.fx.control.grid.simple.layout;

import jvm.ui_node.uinode.fx.control.grid.body.GridLayoutCache;
import jvm.ui_node.uinode.fx.control.grid.body.SizeHandler;
import jvm.ui_node.uinode.fx.control.grid.simple.pillar.PillarCache;

import ln.ui_node.control.grid.Interval;

/**
 * Container for cached layout information of the simple grid.
 *
 */
public class SimpleGridLayoutCache extends GridLayoutCache implements PillarCache {
    /*
     The column and row values remember previous state of range which has been calculated.
     */

    /**
     * Remember range of rows
     */
    private Interval rows = Interval.EMPTY;
    /**
     * Remember range of columns
     */
    private Interval columns = Interval.EMPTY;

    /**
     * Remember calculated height axis of content
     */
    private double height = -1;
    /**
     * Remember calculated width of content
     */
    private double width = -1;

    public SimpleGridLayoutCache(SizeHandler sizeHandler) {
        super(sizeHandler);
    }

    @Override
    public Interval getRows() {
        return rows;
    }

    @Override
    public Interval getColumns() {
        return columns;
    }

    @Override
    public void setRows(Interval rows) {
        this.rows = rows;
    }

    @Override
    public void setColumns(Interval columns) {
        this.columns = columns;
    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public void invalidate() {
        height = -1;
        width = -1;
        columns = Interval.EMPTY;
        rows = Interval.EMPTY;
    }
}
