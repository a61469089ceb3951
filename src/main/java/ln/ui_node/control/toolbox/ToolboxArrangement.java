package ln.ui_node.control.toolbox;

import ln.ui_data.geom.Bounds;

import org.jetbrains.annotations.NotNull;

/**
 * Arrangement defines, where the toolbox is displayed on screen.
 * <p>
 * The final position is usually calculated with the screen coordinates of the owner.<br>
 * In detail, these are the calculations:<br>
 * <pre>{@link #calculateScreenXPosition(Bounds)} + {@link #calculateAnchorXPosition(Bounds)}</pre>
 */
public interface ToolboxArrangement {
    interface RecalculationCallback {
        void recalculate();
    }

    /**
     * Calculate Y position on screen.
     *
     * @param toolboxBounds {@link Bounds Bounds} of the toolbox
     * @return position on screen
     */
    int calculateScreenYPosition(@NotNull Bounds toolboxBounds);

    /**
     * Calculate X position on screen.
     *
     * @param toolboxBounds {@link Bounds Bounds} of the toolbox
     * @return position on screen
     */
    int calculateScreenXPosition(@NotNull Bounds toolboxBounds);

    /**
     * Calculate anchoring Y position. It is usually used in conjunction with {@link #calculateScreenYPosition(Bounds)}
     * to calculate the final position on screen.
     *
     * @param toolboxBounds {@link Bounds Bounds} of the toolbox
     * @return anchor
     */
    int calculateAnchorYPosition(@NotNull Bounds toolboxBounds);

    /**
     * Calculate anchoring X position. It is usually used in conjunction with {@link #calculateScreenXPosition(Bounds)}
     * to calculate the final position on screen.
     *
     * @param toolboxBounds {@link Bounds Bounds} of the toolbox
     * @return anchor
     */
    int calculateAnchorXPosition(@NotNull Bounds toolboxBounds);

    default void addCallback(@NotNull RecalculationCallback reCalculationCallback) {
        // do nothing per default
    }

    default void removeCallback(@NotNull RecalculationCallback reCalculationCallback) {
        // do nothing per default
    }
}
