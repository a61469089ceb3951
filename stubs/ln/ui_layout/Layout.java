// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ln.base_binding.ObservableValue;
import ln.ui_data.VerticalAlignment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sizes and places the managed components of a {@link LayoutContainer}, within the container's padding and border
 * insets. Subclasses compute the content size (insets excluded) and place the components in the content area.
 * <p>
 * A size set on the container wins over the computed one: -1 asks for the computed size, {@link Integer#MIN_VALUE}
 * for the preferred one. Computed sizes for an unknown other size (-1) are cached until {@link #invalidate()}.
 */
public abstract class Layout {
    static final int MIN = 0;
    static final int PREF = 1;
    static final int MAX = 2;
    private static final double USE_PREF_SIZE = Integer.MIN_VALUE;

    protected final LayoutContainer container;
    private final Runnable requestLayout;
    private final double[] cache = new double[4];
    private boolean performingLayout;

    protected Layout(@NotNull LayoutContainer container, @NotNull Runnable requestLayout) {
        this.container = container;
        this.requestLayout = requestLayout;
        invalidate();
    }

    /** Forgets the cached sizes. */
    public void invalidate() {
        Arrays.fill(cache, Double.NaN);
    }

    /** @return whether {@link #layoutChildren} is running (its resizing must not invalidate the layout) */
    public boolean isPerformingLayout() {
        return performingLayout;
    }

    /** @return the baseline of the first managed component with one, from the container's top, or "same as height" */
    public double getBaselineOffset() {
        for (LayoutComponent component : managed()) {
            double offset = component.getLayoutBaselineOffset();
            if (offset != Double.NEGATIVE_INFINITY) {
                return component.getLayoutY() + offset;
            }
        }
        return Double.NEGATIVE_INFINITY;
    }

    /** @return the content bias of the first managed component that has one */
    public @NotNull LayoutContentBias getContentBias() {
        for (LayoutComponent component : managed()) {
            if (component.getLayoutContentBias() != LayoutContentBias.NONE) {
                return component.getLayoutContentBias();
            }
        }
        return LayoutContentBias.NONE;
    }

    public double minWidth(double height) {
        return containerSize(true, MIN, height);
    }

    public double minHeight(double width) {
        return containerSize(false, MIN, width);
    }

    public double prefWidth(double height) {
        return containerSize(true, PREF, height);
    }

    public double prefHeight(double width) {
        return containerSize(false, PREF, width);
    }

    public double maxWidth(double height) {
        return containerSize(true, MAX, height);
    }

    public double maxHeight(double width) {
        return containerSize(false, MAX, width);
    }

    /** Sizes and places the managed components in a container of the given size. */
    public void layoutChildren(double width, double height) {
        performingLayout = true;
        try {
            double[] in = insets();
            layoutContent(in[3], in[0], Math.max(0, width - in[1] - in[3]), Math.max(0, height - in[0] - in[2]));
        } finally {
            performingLayout = false;
        }
    }

    /** @return the min or pref width of the content for the given content height (or -1) */
    protected abstract double contentWidth(boolean min, double height);

    /** @return the min or pref height of the content for the given content width (or -1) */
    protected abstract double contentHeight(boolean min, double width);

    /** Sizes and places the managed components in the content area. */
    protected abstract void layoutContent(double x, double y, double width, double height);

    /** @return the managed components, in order */
    protected final @NotNull List<LayoutComponent> managed() {
        List<LayoutComponent> out = new ArrayList<>();
        for (LayoutComponent component : container.getLayoutComponents()) {
            if (component.isLayoutManaged()) {
                out.add(component);
            }
        }
        return out;
    }

    /** Makes a change of the property relayout the container; returns the property. */
    protected final <P extends ObservableValue<?>> @NotNull P relayoutOnChange(@NotNull P property) {
        property.addInvalidationListener(observable -> relayout());
        return property;
    }

    /** Invalidates the layout and requests a new layout of the container. */
    protected final void relayout() {
        invalidate();
        requestLayout.run();
    }

    /** @return padding plus border insets: top, right, bottom, left */
    final double @NotNull [] insets() {
        LayoutPadding p = container.getLayoutPadding();
        LayoutBorderInsets b = container.getLayoutBorderInsets();
        return new double[]{p.top + b.top, p.right + b.right, p.bottom + b.bottom, p.left + b.left};
    }

    private double containerSize(boolean width, int kind, double other) {
        double set = width
            ? kind == MIN ? container.getLayoutMinWidth() : kind == PREF ? container.getLayoutPrefWidth() : container.getLayoutMaxWidth()
            : kind == MIN ? container.getLayoutMinHeight() : kind == PREF ? container.getLayoutPrefHeight() : container.getLayoutMaxHeight();
        if (set == USE_PREF_SIZE && kind != PREF) {
            return containerSize(width, PREF, other);
        }
        if (set >= 0) {
            return set;
        }
        if (kind == MAX) {
            return Double.MAX_VALUE;
        }
        int slot = (width ? 0 : 2) + kind;
        if (other < 0 && !Double.isNaN(cache[slot])) {
            return cache[slot];
        }
        double[] in = insets();
        double value = width
            ? in[1] + in[3] + contentWidth(kind == MIN, other < 0 ? -1 : Math.max(0, other - in[0] - in[2]))
            : in[0] + in[2] + contentHeight(kind == MIN, other < 0 ? -1 : Math.max(0, other - in[1] - in[3]));
        if (other < 0) {
            cache[slot] = value;
        }
        return value;
    }

    // --- helpers shared by the layouts ---------------------------------------------------------------------------

    static <T> T constraint(@NotNull LayoutComponent component, @NotNull String key, T defaultValue) {
        return component.getLayoutPropertiesStore().getOrDefault(key, defaultValue);
    }

    /** @return the component's min, pref or max width (or height), bounded by its min and max, for its other size */
    static double size(@NotNull LayoutComponent c, int kind, boolean width, double other) {
        double min = width ? c.layoutMinWidth(other) : c.layoutMinHeight(other);
        if (kind == MIN) {
            return min;
        }
        double max = Math.max(min, width ? c.layoutMaxWidth(other) : c.layoutMaxHeight(other));
        return kind == MAX ? max : Math.max(min, Math.min(max, width ? c.layoutPrefWidth(other) : c.layoutPrefHeight(other)));
    }

    /** @return like {@link #size}, margins included, for the given size across (margins included, or -1) */
    static double measure(@NotNull LayoutComponent c, int kind, boolean width, double across) {
        LayoutMargin m = c.getLayoutMargin();
        boolean depends = c.getLayoutContentBias()
            == (width ? LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT : LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH);
        double other = across < 0 || !depends ? -1 : Math.max(0, across - (width ? m.top + m.bottom : m.left + m.right));
        return size(c, kind, width, other) + (width ? m.left + m.right : m.top + m.bottom);
    }

    /** @return the distance of the component's baseline from the top of its margin, at its preferred height */
    static double ascent(@NotNull LayoutComponent c, double areaWidth) {
        LayoutMargin m = c.getLayoutMargin();
        double height = measure(c, PREF, false, areaWidth) - m.top - m.bottom;
        return m.top + baseline(c, height);
    }

    static double baseline(@NotNull LayoutComponent c, double height) {
        double offset = c.getLayoutBaselineOffset();
        return offset == Double.NEGATIVE_INFINITY ? height : offset;
    }

    /** @return 0 for left/top (and baseline), 0.5 for center, 1 for right/bottom */
    static double factor(@Nullable Enum<?> alignment) {
        return alignment == null ? 0 : switch (alignment.name()) {
            case "CENTER" -> 0.5;
            case "RIGHT", "BOTTOM" -> 1;
            default -> 0;
        };
    }

    /**
     * Sizes the component for the area (margins included) and places it there: filling the area up to its max size,
     * or at its pref size, aligned; vertically on the area's baseline (from the area's top) if aligned to baseline.
     */
    static void place(@NotNull LayoutComponent c, double x, double y, double width, double height, double areaBaseline,
                      @NotNull LayoutAlignment alignment, boolean fillWidth, boolean fillHeight) {
        LayoutMargin m = c.getLayoutMargin();
        boolean onBaseline = alignment.vAlignment == VerticalAlignment.BASELINE && areaBaseline >= 0;
        double w = Math.max(0, width - m.left - m.right);
        double h = Math.max(0, height - m.top - m.bottom);
        double cw;
        double ch;
        if (c.getLayoutContentBias() == LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT) {
            ch = fit(c, false, h, fillHeight && !onBaseline, -1);
            cw = fit(c, true, w, fillWidth, ch);
        } else {
            cw = fit(c, true, w, fillWidth, -1);
            ch = fit(c, false, h, fillHeight && !onBaseline, cw);
        }
        c.resize(cw, ch);
        c.relocate(x + m.left + (w - cw) * factor(alignment.hAlignment),
            onBaseline ? y + areaBaseline - baseline(c, ch) : y + m.top + (h - ch) * factor(alignment.vAlignment));
    }

    private static double fit(LayoutComponent c, boolean width, double available, boolean fill, double other) {
        double min = size(c, MIN, width, other);
        return Math.max(min, Math.min(size(c, MAX, width, other), fill ? available : Math.min(available, size(c, PREF, width, other))));
    }

    /**
     * Grows (extra &gt; 0) or shrinks (extra &lt; 0) the sizes of the eligible entries in equal portions, none beyond
     * its limit.
     *
     * @return the extra space that is left
     */
    static double distribute(double @NotNull [] sizes, double @NotNull [] limits, boolean @NotNull [] eligible, double extra) {
        boolean[] open = eligible.clone();
        int count = 0;
        for (boolean b : open) {
            count += b ? 1 : 0;
        }
        while (Math.abs(extra) > 1e-6 && count > 0) {
            double portion = extra / count;
            for (int i = 0; i < sizes.length; i++) {
                if (open[i]) {
                    double room = limits[i] - sizes[i];
                    double change = extra > 0 ? Math.min(portion, Math.max(0, room)) : Math.max(portion, Math.min(0, room));
                    sizes[i] += change;
                    extra -= change;
                    if (change != portion) {
                        open[i] = false;
                        count--;
                    }
                }
            }
        }
        return extra;
    }

    static double sum(double @NotNull [] values) {
        double sum = 0;
        for (double value : values) {
            sum += value;
        }
        return sum;
    }
}
