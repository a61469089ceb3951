/*
 * Lays out a grid view as a three-by-three arrangement of areas, one per RubikPos, created once in
 * the constructor and stored in a map. Callers add cells and lines, or set visible rows, columns
 * and their pairs, by position, and the view forwards each call to the matching area. On resize,
 * frozen top, bottom, left and right sizes from the layout cache fix the outer rows and columns,
 * and the center takes the remaining space. Each area is then placed in its rectangle, and the six
 * resulting sizes are reported to the cache's size manipulator. invalidate empties every area and
 * returns what was removed.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.rubik;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import jvm.ui_node.uinode.fx.control.grid.complex.ComplexGridLayoutCache;
import jvm.ui_node.uinode.fx.control.grid.complex.FXComplexGridSkin;
import jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler.RubikPos;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;
import jvm.ui_node.uinode.fx.control.grid.components.line.AbstractLine;

import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.Interval;
import ln.ui_node.control.grid.RowPair;
import ln.ui_node.control.grid.observer.SizeType;

import org.jetbrains.annotations.NotNull;

public final class RubikView extends Region {

    /**
     * Handed to every RubikArea created in addArea; it is not read anywhere else in this class.
     */
    private final @NotNull FXComplexGridSkin skin;
    /**
     * Provides sizes and settings for complex grid
     */
    private final @NotNull ComplexGridLayoutCache layoutCache;

    /**
     * Holds exactly one area per position added in the constructor; nothing in this class removes
     * or replaces entries.
     */
    private final Map<RubikPos, RubikArea> areas = new HashMap<>();

    /**
     * The nine areas are also added as children in this order, and JavaFX paints later children
     * above earlier ones, so right-column areas draw over center ones if their rectangles overlap.
     */
    public RubikView(@NotNull FXComplexGridSkin skin, @NotNull ComplexGridLayoutCache layoutCache) {
        getStyleClass().add("rubik-view");
        this.skin = skin;
        this.layoutCache = layoutCache;
        // add one area per position, column by column from left to right
        addArea(RubikPos.TOP_LEFT);
        addArea(RubikPos.LEFT);
        addArea(RubikPos.BOTTOM_LEFT);
        addArea(RubikPos.TOP);
        addArea(RubikPos.CENTER);
        addArea(RubikPos.BOTTOM);
        addArea(RubikPos.TOP_RIGHT);
        addArea(RubikPos.RIGHT);
        addArea(RubikPos.BOTTOM_RIGHT);
    }

    /**
     * @return area where scrollable values are placed.
     */
    public @NotNull RubikArea getCenter() {
        // Same lookup as the private getters; resize also uses it to place the center area.
        return getArea(RubikPos.CENTER);
    }

    /**
     * @return all visible rows of given area in rubikLayout
     */
    public @NotNull Interval getVisibleRowsOf(@NotNull RubikPos areaPosition) {
        return getArea(areaPosition).getVisibleRows();
    }

    /**
     * @return all visible columns of given area in rubikLayout
     */
    public @NotNull Interval getVisibleColumnsOf(@NotNull RubikPos areaPosition) {
        return getArea(areaPosition).getVisibleColumns();
    }

    /**
     * @return all visible rowPairs of given area.
     */
    public @NotNull Iterable<RowPair> getVisibleRowPairsOf(@NotNull RubikPos areaPosition) {
        return getArea(areaPosition).getVisibleRowPairs();
    }

    /**
     * @return all visible columnPairs of given area.
     */
    public @NotNull Iterable<ColumnPair> getVisibleColumnPairsOf(@NotNull RubikPos areaPosition) {
        return getArea(areaPosition).getVisibleColumnPairs();
    }

    /**
     * Adds cell to given area of rubik.
     */
    public void addCell(@NotNull RubikPos areaPosition, @NotNull FXGridCell cell) {
        getArea(areaPosition).addCell(cell);
    }

    /**
     * Adds line to given area of rubik.
     */
    public void addLine(@NotNull RubikPos areaPosition, @NotNull AbstractLine<?> line) {
        getArea(areaPosition).addLine(line);
    }

    /**
     * Adds line between column of given scroll area.
     */
    public void addLineBetweenColumn(@NotNull RubikPos areaPosition, @NotNull ColumnPair columnPair, @NotNull AbstractLine<?> line) {
        // Both steps target the same area: the line becomes one of its children, and the column
        // pair is passed on to that area's visible column pairs.
        RubikArea area = getArea(areaPosition);
        area.addLine(line);
        area.addVisibleColumnPair(columnPair);
    }

    /**
     * Adds line between row of given scroll area.
     */
    public void addLineBetweenRow(@NotNull RubikPos areaPosition, @NotNull RowPair rowPair, @NotNull AbstractLine<?> line) {
        RubikArea area = getArea(areaPosition);
        area.addLine(line);
        area.addVisibleRowPair(rowPair);
    }

    public void setVisibleNodesToVerticalScroller(@NotNull RubikPos areaPosition, @NotNull Interval allVisibleRows, @NotNull List<RowPair> rowPairs) {
        // The check runs only when assertions are enabled; without them any position is accepted
        // and its area is updated the same way.
        assert areaPosition.isVerticalScroller() : "method only allowed for vertical scrolling areas.";
        RubikArea area = getArea(areaPosition);
        area.setVisibleRows(allVisibleRows);
        area.addVisibleRowPairs(rowPairs);
    }


    public void setVisibleNodesToAllHorizontalScroller(@NotNull RubikPos areaPosition, @NotNull Interval allVisibleColumns, @NotNull List<ColumnPair> columnPairs) {
        // As above, the position check depends on assertions being enabled.
        assert areaPosition.isHorizontalScroller() : "method only allowed for horizontal scrolling areas.";
        RubikArea area = getArea(areaPosition);
        area.setVisibleColumns(allVisibleColumns);
        area.addVisibleColumnPairs(columnPairs);
    }

    /**
     * Resize each area of this view. Updates also all area sizes in SizeManipulator.
     */
    @Override
    public void resize(double width, double height) {
        super.resize(width, height);

        double frozenRowsTopHeight = layoutCache.getTopHeight();
        double frozenRowsBottomHeight = layoutCache.getBottomHeight();

        double frozenColumnsLeftWidth = layoutCache.getLeftWidth();
        double frozenColumnsRightWidth = layoutCache.getRightWidth();

        // Example: width 500, height 300, top 20, bottom 10, left 50 and right 30 give
        // centerHeight 270 and centerWidth 420; if the frozen sizes exceed the view, the clamp
        // keeps these at 0 instead of negative.
        double centerHeight = Math.max(0, height - frozenRowsTopHeight - frozenRowsBottomHeight);
        double centerWidth = Math.max(0, width - frozenColumnsLeftWidth - frozenColumnsRightWidth);
        // Continuing the example, bottom areas start at y 290 and right areas at x 470; these
        // origins are not clamped, so with height 25 the bottom row starts at 15 and overlaps the
        // 20-high top row.
        double allBottomHeight = height - frozenRowsBottomHeight;
        double allRightWidth = width - frozenColumnsRightWidth;

        // Each call positions an unmanaged area in the given rectangle with no margin; the left
        // column starts at x 0, the middle at the left width, and the right at allRightWidth.
        layoutInArea(getTopLeftArea(), 0, 0, frozenColumnsLeftWidth, frozenRowsTopHeight, 0, HPos.CENTER, VPos.CENTER);
        layoutInArea(getLeftArea(), 0, frozenRowsTopHeight, frozenColumnsLeftWidth, centerHeight, 0, HPos.CENTER, VPos.CENTER);
        layoutInArea(getBottomLeftArea(), 0, allBottomHeight, frozenColumnsLeftWidth, frozenRowsBottomHeight, 0, HPos.CENTER, VPos.CENTER);

        layoutInArea(getTopArea(), frozenColumnsLeftWidth, 0, centerWidth, frozenRowsTopHeight, 0, HPos.CENTER, VPos.CENTER);
        layoutInArea(getCenter(), frozenColumnsLeftWidth, frozenRowsTopHeight, centerWidth, centerHeight, 0, HPos.CENTER, VPos.CENTER);
        layoutInArea(getBottomArea(), frozenColumnsLeftWidth, allBottomHeight, centerWidth, frozenRowsBottomHeight, 0, HPos.CENTER, VPos.CENTER);

        layoutInArea(getTopRightArea(), allRightWidth, 0, frozenColumnsRightWidth, frozenRowsTopHeight, 0, HPos.CENTER, VPos.CENTER);
        layoutInArea(getRightArea(), allRightWidth, frozenRowsTopHeight, frozenColumnsRightWidth, centerHeight, 0, HPos.CENTER, VPos.CENTER);
        layoutInArea(getBottomRightArea(), allRightWidth, allBottomHeight, frozenColumnsRightWidth, frozenRowsBottomHeight, 0, HPos.CENTER, VPos.CENTER);

        // sync area sizes to SizeManipulator
        layoutCache.getSizeManipulator().changeSize(SizeType.FROZEN_ROWS_TOP_HEIGHT, frozenRowsTopHeight);
        layoutCache.getSizeManipulator().changeSize(SizeType.CENTER_HEIGHT, centerHeight);
        layoutCache.getSizeManipulator().changeSize(SizeType.FROZEN_ROWS_BOTTOM_HEIGHT, frozenRowsBottomHeight);

        layoutCache.getSizeManipulator().changeSize(SizeType.FROZEN_COLUMNS_LEFT_WIDTH, frozenColumnsLeftWidth);
        layoutCache.getSizeManipulator().changeSize(SizeType.CENTER_WIDTH, centerWidth);
        layoutCache.getSizeManipulator().changeSize(SizeType.FROZEN_COLUMNS_RIGHT_WIDTH, frozenColumnsRightWidth);
    }

    /**
     * Clears each AreaPosition.
     *
     * @return a list of all children that were removed from any AreaPositions (AreaPositions excluded).
     */
    public @NotNull List<Node> invalidate() {
        // Areas are visited in HashMap order, so the returned list is not ordered by position.
        List<Node> removedChildren = new ArrayList<>();
        for (RubikArea area : areas.values()) {
            removedChildren.addAll(area.invalidate());
        }
        return removedChildren;
    }

    private void addArea(@NotNull RubikPos rubikPos) {
        RubikArea area = new RubikArea(skin, rubikPos);
        // Unmanaged, the area is skipped by the Region's own layout and size computations, so its
        // bounds come only from the layoutInArea calls in resize.
        area.setManaged(false);
        areas.put(rubikPos, area);
        getChildren().add(area);
    }

    /**
     * @return area at given position.
     */
    private RubikArea getArea(@NotNull RubikPos rubikPos) {
        // Plain map lookup: a position the constructor did not add yields null.
        return areas.get(rubikPos);
    }

    private @NotNull RubikArea getTopLeftArea() {
        return getArea(RubikPos.TOP_LEFT);
    }

    private @NotNull RubikArea getLeftArea() {
        return getArea(RubikPos.LEFT);
    }

    private @NotNull RubikArea getBottomLeftArea() {
        return getArea(RubikPos.BOTTOM_LEFT);
    }

    private @NotNull RubikArea getTopArea() {
        return getArea(RubikPos.TOP);
    }

    private @NotNull RubikArea getBottomArea() {
        return getArea(RubikPos.BOTTOM);
    }

    private @NotNull RubikArea getTopRightArea() {
        return getArea(RubikPos.TOP_RIGHT);
    }

    private @NotNull RubikArea getRightArea() {
        return getArea(RubikPos.RIGHT);
    }

    private @NotNull RubikArea getBottomRightArea() {
        return getArea(RubikPos.BOTTOM_RIGHT);
    }
}
