package jvm.ui_node.uinode.fx.control.grid.simple;

/**
 * Whether a stretch of the grid (columns, along the x axis) lies at least partly in the visible part of the grid.
 */
public enum HorizontalVisibility {
    VISIBLE,
    HIDDEN;

    public boolean isPartialVisible() {
        return this == VISIBLE;
    }
}
