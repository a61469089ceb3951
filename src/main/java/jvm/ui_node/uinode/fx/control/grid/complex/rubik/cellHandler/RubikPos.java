/*
 * Defines the nine positions of a three-by-three layout. Each position carries a style class
 * string and a factory that builds the cell handler for an area placed there. Static sets group
 * the positions into rows, columns and scroller bands. The predicate methods answer by membership
 * lookup in those sets.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

import jvm.ui_node.uinode.fx.control.grid.complex.rubik.RubikArea;

/**
 * Position of an area inside RubikLayout.
 */
public enum RubikPos {

    /**
     * Each constructor reference is stored unapplied, so no handler exists until createCellHandler
     * is called.
     */
    TOP("top", TopCellHandler::new),
    RIGHT("right", RightCellHandler::new),
    BOTTOM("bottom", BottomCellHandler::new),
    LEFT("left", LeftCellHandler::new),
    TOP_RIGHT("top_right", TopRightCellHandler::new),
    TOP_LEFT("top_left", TopLeftCellHandler::new),
    BOTTOM_RIGHT("bottom_right", BottomRightCellHandler::new),
    BOTTOM_LEFT("bottom_left", BottomLeftCellHandler::new),
    CENTER("center", CenterCellHandler::new);


    /**
     * Enum static fields initialize after all constants, so these sets can name them; each corner
     * sits in two edge sets, e.g. TOP_LEFT is in both top and left.
     */
    private static final Set<RubikPos> topPositions =
            setOf(TOP_LEFT, TOP, TOP_RIGHT);
    private static final Set<RubikPos> leftPositions =
            setOf(TOP_LEFT, LEFT, BOTTOM_LEFT);
    private static final Set<RubikPos> bottomPositions =
            setOf(BOTTOM_LEFT, BOTTOM, BOTTOM_RIGHT);
    private static final Set<RubikPos> rightPositions =
            setOf(TOP_RIGHT, RIGHT, BOTTOM_RIGHT);

    /**
     * Holds the six positions of the top and bottom rows, so LEFT, CENTER and RIGHT answer false
     * to isHorizontalArea.
     */
    private static final Set<RubikPos> horizontalAreaPositions = union(topPositions, bottomPositions);

    private static final Set<RubikPos> verticalAreaPositions = union(leftPositions, rightPositions);

    /**
     * Corners are in neither scroller set, while CENTER is in both this one and the vertical one.
     */
    private static final Set<RubikPos> horizontalScrollerPositions = setOf(TOP, CENTER, BOTTOM);

    private static final Set<RubikPos> verticalScrollerPositions = setOf(LEFT, CENTER, RIGHT);

    private final String styleClass;
    private final Function<RubikArea, CellHandler> handlerFactory;

    RubikPos(String styleClass, Function<RubikArea, CellHandler> handlerFactory) {
        this.styleClass = styleClass;
        this.handlerFactory = handlerFactory;
    }

    public String getStyleClass() {
        return styleClass;
    }

    /**
     * Builds a new handler on every call by applying this constant's factory to the given area.
     */
    public CellHandler createCellHandler(RubikArea area) {
        return handlerFactory.apply(area);
    }

    /**
     * @return true if area lies in the top row of the layout
     */
    public final boolean isTop() {
        return topPositions.contains(this);
    }

    /**
     * @return true if area lies in the left column of the layout
     */
    public final boolean isLeft() {
        return leftPositions.contains(this);
    }

    public final boolean isHorizontalArea() {
        return horizontalAreaPositions.contains(this);
    }

    public final boolean isHorizontalScroller() {
        return horizontalScrollerPositions.contains(this);
    }

    public final boolean isVerticalArea() {
        return verticalAreaPositions.contains(this);
    }

    public final boolean isVerticalScroller() {
        return verticalScrollerPositions.contains(this);
    }

    private static Set<RubikPos> setOf(RubikPos... positions) {
        Set<RubikPos> set = new HashSet<>();
        Collections.addAll(set, positions);
        return set;
    }

    /**
     * Duplicates collapse, so a corner shared by two input sets appears once; top plus bottom
     * yields six positions.
     */
    private static Set<RubikPos> union(Set<RubikPos>... sets) {
        Set<RubikPos> union = new HashSet<>();
        for (Set<RubikPos> set : sets) {
            union.addAll(set);
        }
        return union;
    }
}
