package jvm.ui_node.uinode.fx.control.grid.simple;

/**
 * Whether a stretch of the grid (rows, along the y axis) lies at least partly in the visible part of the grid.
 */
public enum VerticalVisibility {
    VISIBLE,
    HIDDEN;

    public boolean isPartialVisible() {
        return this == VISIBLE;
    }
}
