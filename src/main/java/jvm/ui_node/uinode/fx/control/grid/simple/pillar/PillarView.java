/*
 * Sizes a pillar area to fill this region and feeds the resulting dimensions into the grid's
 * layout cache. The constructor creates the area from the skin, marks it unmanaged and adds it as
 * the only child, so the area is positioned only by this view's own layout pass. Visible row and
 * column intervals and row pairs are forwarded to the area, and reads of the visible intervals are
 * answered by the area. Invalidation is delegated to the area, and the nodes it returns are handed
 * back to the caller.
 */
package jvm.ui_node.uinode.fx.control.grid.simple.pillar;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import jvm.ui_node.uinode.fx.control.grid.components.line.AbstractLine;
import jvm.ui_node.uinode.fx.control.grid.simple.FXSimpleGridSkin;
import jvm.ui_node.uinode.fx.control.grid.simple.layout.SimpleGridLayoutCache;

import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.Interval;
import ln.ui_node.control.grid.RowPair;
import ln.ui_node.control.grid.observer.SizeType;

import org.jetbrains.annotations.NotNull;

/*
 * Hosts the pillar area and reports its size to the layout cache.
 */
public class PillarView extends Region {


    @SuppressWarnings("ConstantConditions")
    private final static boolean debugEnabled = false;

    private final SimpleGridLayoutCache layoutCache;
    private final PillarArea area;


    public PillarView(FXSimpleGridSkin skin, SimpleGridLayoutCache layoutCache) {
        getStyleClass().add("pillar-view");
        this.layoutCache = layoutCache;
        area = new PillarArea(skin);
        area.setManaged(false);
        getChildren().add(area);
    }


    @Override
    protected void layoutChildren() {
        // Negative sizes are clamped to zero before being applied to the area and reported as the
        // center height and width.
        final double h = Math.max(0, getHeight());
        final double w = Math.max(0, getWidth());
        area.resizeRelocate(0, 0, w, h);
        layoutCache.getSizeManipulator().changeSize(SizeType.CENTER_HEIGHT, h);
        layoutCache.getSizeManipulator().changeSize(SizeType.CENTER_WIDTH, w);
    }


    public PillarArea getArea() {
        return area;
    }


    @NotNull
    public Interval getVisibleRows() {
        return getArea().getVisibleRows();
    }


    @NotNull
    public Interval getVisibleColumns() {
        return getArea().getVisibleColumns();
    }


    public void addLineBetweenRow(@NotNull RowPair lastVisibleRowPair, @NotNull AbstractLine<?> horizontalLine) {
        area.addLine(horizontalLine);
    }


    /**
     * @param visibleRows     the visible rows
     * @param visibleRowPairs the row pairs to be put into the row pair layout
     */
    public void setVisibleNodesToVerticalScrollbar(@NotNull Interval visibleRows, @NotNull List<RowPair> visibleRowPairs) {
        area.setVisibleRows(visibleRows);
        area.addRowPairs(visibleRowPairs);
    }


    public void setVisibleNodesToAllHorizontalScrollbar(@NotNull Interval visibleColumns, @NotNull List<ColumnPair> visibleColumnPairs) {
        area.setVisibleColumns(visibleColumns);
    }


    @NotNull
    public List<Node> invalidate() {
        // Wrapped in a new ArrayList so the caller receives its own modifiable list.
        return new ArrayList<>(area.invalidate());
    }


}
