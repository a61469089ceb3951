/*
 * Holds the fixed starting state of a resize drag in a grid: whether it runs horizontally or
 * vertically, the dragBefore flag, and the position and size captured when the drag began.
 * Instances come only from the two factories, which fix the direction, and nothing can change
 * after construction.
 */
package jvm.ui_node.uinode.fx.control.grid;

public final class DragContainer {
    private final DragType dragType;
    private final boolean dragBefore;
    private final double startPos;
    private final double startSize;

    public static DragContainer createHorizontalDragContainer(boolean dragBefore, double startPos, double startSize) {
        return new DragContainer(DragType.HORIZONTAL, dragBefore, startPos, startSize);
    }

    public static DragContainer createVerticalDragContainer(boolean dragBefore, double startPos, double startSize) {
        return new DragContainer(DragType.VERTICAL, dragBefore, startPos, startSize);
    }

    public enum DragType {
        HORIZONTAL,
        VERTICAL,
    }

    /**
     * The private constructor keeps the direction tied to whichever factory was called.
     */
    private DragContainer(DragType dragType, boolean dragBefore, double startPos, double startSize) {
        this.dragType = dragType;
        this.dragBefore = dragBefore;
        this.startPos = startPos;
        this.startSize = startSize;
    }

    public DragType getDragType() {
        return dragType;
    }

    public boolean isDragBefore() {
        return dragBefore;
    }

    public double getStartPos() {
        return startPos;
    }

    public double getStartSize() {
        return startSize;
    }
}
