// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Anchors the components to the sides of the content area, like JavaFX's AnchorPane: a component anchored to two
 * opposite sides is stretched between them (within its min and max size), one anchored to one side keeps that distance
 * from it at its preferred size; one anchored to neither side keeps its position at its preferred size.
 */
public class AnchorLayout extends Layout {

    public AnchorLayout(@NotNull LayoutContainer container, @NotNull Runnable requestLayout) {
        super(container, requestLayout);
    }

    public static void setTopAnchor(@NotNull ValueStore<String, Object> store, @Nullable Double value) {
        store.put(LayoutConstants.LAYOUT_KEY_TOP_ANCHOR, value);
    }

    public static void setRightAnchor(@NotNull ValueStore<String, Object> store, @Nullable Double value) {
        store.put(LayoutConstants.LAYOUT_KEY_RIGHT_ANCHOR, value);
    }

    public static void setBottomAnchor(@NotNull ValueStore<String, Object> store, @Nullable Double value) {
        store.put(LayoutConstants.LAYOUT_KEY_BOTTOM_ANCHOR, value);
    }

    public static void setLeftAnchor(@NotNull ValueStore<String, Object> store, @Nullable Double value) {
        store.put(LayoutConstants.LAYOUT_KEY_LEFT_ANCHOR, value);
    }

    public static @Nullable Double getTopAnchor(@NotNull ValueStore<String, Object> store) {
        return store.getOrDefault(LayoutConstants.LAYOUT_KEY_TOP_ANCHOR, null);
    }

    public static @Nullable Double getRightAnchor(@NotNull ValueStore<String, Object> store) {
        return store.getOrDefault(LayoutConstants.LAYOUT_KEY_RIGHT_ANCHOR, null);
    }

    public static @Nullable Double getBottomAnchor(@NotNull ValueStore<String, Object> store) {
        return store.getOrDefault(LayoutConstants.LAYOUT_KEY_BOTTOM_ANCHOR, null);
    }

    public static @Nullable Double getLeftAnchor(@NotNull ValueStore<String, Object> store) {
        return store.getOrDefault(LayoutConstants.LAYOUT_KEY_LEFT_ANCHOR, null);
    }

    @Override
    protected double contentWidth(boolean min, double height) {
        return extent(min, true);
    }

    @Override
    protected double contentHeight(boolean min, double width) {
        return extent(min, false);
    }

    @Override
    protected void layoutContent(double x, double y, double width, double height) {
        for (LayoutComponent c : managed()) {
            double[] h = span(c, true, x, width, -1);
            double[] v = span(c, false, y, height, h[1]);
            place(c, h[0], v[0], h[1], v[1], -1, LayoutAlignment.TOP_LEFT, true, true);
        }
    }

    /** @return the largest distance from the start side to a component's end: anchors (or position) plus size */
    private double extent(boolean min, boolean horizontal) {
        double start = insets()[horizontal ? 3 : 0];
        double max = 0;
        for (LayoutComponent c : managed()) {
            Double from = anchor(c, horizontal, true);
            Double to = anchor(c, horizontal, false);
            double offset = from != null ? from : to != null ? 0 : (horizontal ? c.getLayoutX() : c.getLayoutY()) - start;
            max = Math.max(max, offset + measure(c, min ? MIN : PREF, horizontal, -1) + (to != null ? to : 0));
        }
        return max;
    }

    /** @return the start and the size of the component's area along one axis (margins included) */
    private static double[] span(LayoutComponent c, boolean horizontal, double start, double length, double across) {
        Double from = anchor(c, horizontal, true);
        Double to = anchor(c, horizontal, false);
        if (from != null && to != null) {
            return new double[]{start + from, Math.max(0, length - from - to)};
        }
        double size = measure(c, PREF, horizontal, across);
        double margin = horizontal ? c.getLayoutMargin().left : c.getLayoutMargin().top;
        double position = from != null ? start + from : to != null ? start + length - to - size
            : (horizontal ? c.getLayoutX() : c.getLayoutY()) - margin;
        return new double[]{position, size};
    }

    private static Double anchor(LayoutComponent c, boolean horizontal, boolean start) {
        ValueStore<String, Object> store = c.getLayoutPropertiesStore();
        return horizontal ? (start ? getLeftAnchor(store) : getRightAnchor(store)) : (start ? getTopAnchor(store) : getBottomAnchor(store));
    }
}
