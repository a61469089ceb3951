package jvm.ui_node.uinode.fx.control.grid;

import jvm.ui_node.uinode.fx.control.grid.body.skin.BoundKnowledge;
import jvm.ui_node.uinode.fx.control.grid.simple.HorizontalVisibility;
import jvm.ui_node.uinode.fx.control.grid.simple.VerticalVisibility;

import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.Interval;
import ln.ui_node.control.grid.impl.UIGrid;

import org.jetbrains.annotations.NotNull;

/**
 * Helpers of the JavaFX grids: cell navigation, visibility of rows and columns, sizes.
 */
public final class GridUtil {

    /**
     * Switches the layout trace of {@link #debugOutput(String)} on.
     */
    private static final boolean DEBUG = Boolean.getBoolean("ln.grid.debug");

    private GridUtil() {
    }

    /**
     * Prints a trace line of the grid layout when {@code -Dln.grid.debug=true} is set.
     */
    public static void debugOutput(@NotNull String message) {
        if (DEBUG) {
            System.out.println(message);
        }
    }

    /**
     * @return {@code value} limited to the range from {@code min} to {@code max}
     */
    public static double clamp(double min, double value, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /**
     * Rounds a size up to whole pixels, as JavaFX regions snap their sizes.
     */
    public static double snapSize(double value) {
        return Math.ceil(value);
    }

    /**
     * Steps from {@code coordinate} in direction {@code dir} to the next cell the selection model accepts.
     * Diagonal directions walk the cells in reading order (forwards for {@code DOWN_RIGHT}, backwards for
     * {@code UP_LEFT}).
     *
     * @return the next selectable cell, or {@code coordinate} itself if there is none in that direction
     */
    public static @NotNull CellCoordinate getNextSelectableCell(@NotNull UIGrid grid, @NotNull CellCoordinate coordinate,
                                                                @NotNull CellCoordinate.RelDir dir) {
        CellCoordinate next = findSelectable(grid, step(grid, coordinate, dir), dir);
        return next.isEmpty() ? coordinate : next;
    }

    /**
     * @return {@code coordinate} if it is selectable, else the next selectable cell in direction {@code dir}, else
     * {@link CellCoordinate#EMPTY}
     */
    public static @NotNull CellCoordinate getThisOrNextSelectableCell(@NotNull UIGrid grid, @NotNull CellCoordinate coordinate,
                                                                      @NotNull CellCoordinate.RelDir dir) {
        return findSelectable(grid, coordinate, dir);
    }

    private static @NotNull CellCoordinate findSelectable(@NotNull UIGrid grid, @NotNull CellCoordinate start,
                                                          @NotNull CellCoordinate.RelDir dir) {
        CellCoordinate current = start;
        while (current.nonEmpty() && grid.getContentModel().isInside(current)) {
            if (grid.getSelectionModel().isSelectable(current)) {
                return current;
            }
            current = step(grid, current, dir);
        }
        return CellCoordinate.EMPTY;
    }

    private static @NotNull CellCoordinate step(@NotNull UIGrid grid, @NotNull CellCoordinate coordinate,
                                                @NotNull CellCoordinate.RelDir dir) {
        if (!dir.isDiagonal()) {
            return coordinate.translate(dir);
        }
        int columns = grid.getContentModel().getColumnCount();
        int index = coordinate.getRow() * columns + coordinate.getColumn() + (dir.getDeltaX() > 0 ? 1 : -1);
        return index < 0 || columns == 0 ? CellCoordinate.EMPTY : CellCoordinate.create(index / columns, index % columns);
    }

    /**
     * Finds the first row of {@code rows} that reaches into the visible range starting at {@code offset}.
     * Row positions are taken relative to {@code origin}.
     *
     * @return the row, or -1 if no row of the interval is visible
     */
    public static int binarySearchForFirstRelevantRow(@NotNull Interval rows, @NotNull BoundKnowledge bounds,
                                                      double offset, double visibleHeight, double origin) {
        if (!rows.hasContent() || visibleHeight <= 0) {
            return -1;
        }
        int low = rows.getStart();
        int high = rows.getEnd();
        int found = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (bounds.getRowY(mid) - origin + bounds.getRowHeight(mid) > offset) {
                found = mid;
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        return found != -1 && bounds.getRowY(found) - origin < offset + visibleHeight ? found : -1;
    }

    /**
     * Finds the first column of {@code columns} that reaches into the visible range starting at {@code offset}.
     * Column positions are taken relative to {@code origin}.
     *
     * @return the column, or -1 if no column of the interval is visible
     */
    public static int binarySearchForFirstRelevantColumn(@NotNull Interval columns, @NotNull BoundKnowledge bounds,
                                                         double offset, double visibleWidth, double origin) {
        if (!columns.hasContent() || visibleWidth <= 0) {
            return -1;
        }
        int low = columns.getStart();
        int high = columns.getEnd();
        int found = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (bounds.getColumnX(mid) - origin + bounds.getColumnWidth(mid) > offset) {
                found = mid;
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        return found != -1 && bounds.getColumnX(found) - origin < offset + visibleWidth ? found : -1;
    }

    /**
     * @return whether the stretch from {@code y} of {@code height} overlaps the visible range from {@code offset}
     */
    public static @NotNull VerticalVisibility isPartialVerticalVisible(double offset, double visibleHeight, double y, double height) {
        return overlaps(offset, visibleHeight, y, height) ? VerticalVisibility.VISIBLE : VerticalVisibility.HIDDEN;
    }

    /**
     * @return whether the stretch from {@code x} of {@code width} overlaps the visible range from {@code offset}
     */
    public static @NotNull HorizontalVisibility isPartialHorizontalVisible(double offset, double visibleWidth, double x, double width) {
        return overlaps(offset, visibleWidth, x, width) ? HorizontalVisibility.VISIBLE : HorizontalVisibility.HIDDEN;
    }

    private static boolean overlaps(double offset, double visible, double start, double length) {
        return start < offset + visible && start + length > offset;
    }
}
