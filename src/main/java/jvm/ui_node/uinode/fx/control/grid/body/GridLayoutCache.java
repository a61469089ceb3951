/*
 * Keeps the grid's current horizontal and vertical scroll offsets, both starting at 0, together
 * with the size handler that layout code uses to change sizes.
 */
package jvm.ui_node.uinode.fx.control.grid.body;

public class GridLayoutCache {

    private final SizeHandler sizeHandler;

    private double yScrollOffset = 0;

    private double xScrollOffset = 0;

    public GridLayoutCache(final SizeHandler sizeHandler) {
        this.sizeHandler = sizeHandler;
    }

    /**
     * Returns the handler typed as SizeManipulator, so callers only see that interface.
     */
    public SizeManipulator getSizeManipulator() {
        return this.sizeHandler;
    }

    public final double getYScrollOffset() {
        return this.yScrollOffset;
    }

    public final void setYScrollOffset(final double yOffset) {
        // Negative offsets are rejected only when assertions are enabled; otherwise they are
        // stored as given.
        assert yOffset >= 0 : "the y offset is only allowed to be zero or positive : " + yOffset;
        this.yScrollOffset = yOffset;
    }

    public final double getXScrollOffset() {
        return this.xScrollOffset;
    }

    public final void setXScrollOffset(final double xScrollOffset) {
        assert xScrollOffset >= 0 : "the x offset is only allowed to be zero or positive, but is: " + xScrollOffset;
        this.xScrollOffset = xScrollOffset;
    }

}
