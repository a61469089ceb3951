// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import java.util.List;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.ui_data.VerticalAlignment;
import ln.ui_data.geom.Spacing;

import org.jetbrains.annotations.NotNull;

/**
 * Lays the components out in a single row or column, like JavaFX's HBox and VBox: in order, the spacing between
 * them, each at its preferred size along the line; the extra space goes to the components that grow (up to their max
 * size), a lack of space is taken from all of them (down to their min size). Across the line they fill the content
 * (up to their max size) if fill is on, and are aligned; the line itself is aligned along its direction.
 */
abstract class PaneLayout extends Layout {
    private final boolean horizontal;
    private final String growKey;
    private final ObjectProperty<LayoutAlignment> align = relayoutOnChange(new SimpleObjectProperty<>(LayoutAlignment.TOP_LEFT));
    private final NotNullProperty<Spacing> spacing = relayoutOnChange(new SimpleNotNullProperty<>(Spacing.NIL));
    final W_ObservableBoolean fill = relayoutOnChange(W_ObservableBoolean.of(true));

    PaneLayout(@NotNull LayoutContainer container, @NotNull Runnable requestLayout, boolean horizontal) {
        super(container, requestLayout);
        this.horizontal = horizontal;
        this.growKey = horizontal ? LayoutConstants.LAYOUT_KEY_H_GROW : LayoutConstants.LAYOUT_KEY_V_GROW;
    }

    /** @return the alignment of the line in the content area (null: top left) */
    public @NotNull ObjectProperty<LayoutAlignment> propAlign() {
        return align;
    }

    public @NotNull NotNullProperty<Spacing> propSpacing() {
        return spacing;
    }

    @Override
    protected double contentWidth(boolean min, double height) {
        return horizontal ? along(min ? MIN : PREF, height) : across(min ? MIN : PREF, height);
    }

    @Override
    protected double contentHeight(boolean min, double width) {
        return horizontal ? across(min ? MIN : PREF, width) : along(min ? MIN : PREF, width);
    }

    @Override
    protected void layoutContent(double x, double y, double width, double height) {
        List<LayoutComponent> list = managed();
        double gap = spacing.get().intValue();
        double length = horizontal ? width : height;
        double[] sizes = sizesAlong(list, length - gaps(list.size()), horizontal ? height : width);
        LayoutAlignment alignment = alignment();
        double position = (length - sum(sizes) - gaps(list.size())) * factor(horizontal ? alignment.hAlignment : alignment.vAlignment);
        double baseline = horizontal && alignment.vAlignment == VerticalAlignment.BASELINE ? maxAscent(list, sizes) : -1;
        for (int i = 0; i < list.size(); i++) {
            if (horizontal) {
                place(list.get(i), x + position, y, sizes[i], height, baseline, alignment, true, fill.isTrue());
            } else {
                place(list.get(i), x, y + position, width, sizes[i], -1, alignment, fill.isTrue(), true);
            }
            position += sizes[i] + gap;
        }
    }

    private LayoutAlignment alignment() {
        return align.get() == null ? LayoutAlignment.TOP_LEFT : align.get();
    }

    private double gaps(int count) {
        return count > 1 ? spacing.get().intValue() * (count - 1) : 0;
    }

    /** @return the length of the line: its components' sizes along it plus the spacing */
    private double along(int kind, double across) {
        List<LayoutComponent> list = managed();
        double length = gaps(list.size());
        for (LayoutComponent c : list) {
            length += measure(c, kind, horizontal, across);
        }
        return length;
    }

    /** @return the size across the line: the largest component (or ascent plus descent on a baseline) */
    private double across(int kind, double length) {
        List<LayoutComponent> list = managed();
        double[] sizes = length < 0 ? null : sizesAlong(list, length - gaps(list.size()), -1);
        double max = 0;
        double ascent = 0;
        double descent = 0;
        for (int i = 0; i < list.size(); i++) {
            double size = measure(list.get(i), kind, !horizontal, sizes == null ? -1 : sizes[i]);
            max = Math.max(max, size);
            if (horizontal && alignment().vAlignment == VerticalAlignment.BASELINE) {
                double a = ascent(list.get(i), sizes == null ? -1 : sizes[i]);
                ascent = Math.max(ascent, a);
                descent = Math.max(descent, size - a);
            }
        }
        return Math.max(max, ascent + descent);
    }

    /** @return the components' sizes along the line (margins included) for the given space, grown or shrunk */
    private double[] sizesAlong(List<LayoutComponent> list, double space, double across) {
        int n = list.size();
        double[] sizes = new double[n];
        double[] limits = new double[n];
        boolean[] eligible = new boolean[n];
        for (int i = 0; i < n; i++) {
            LayoutComponent c = list.get(i);
            sizes[i] = measure(c, PREF, horizontal, across);
        }
        double extra = space - sum(sizes);
        for (int i = 0; i < n; i++) {
            LayoutComponent c = list.get(i);
            limits[i] = measure(c, extra > 0 ? MAX : MIN, horizontal, across);
            eligible[i] = extra < 0 || Boolean.TRUE.equals(constraint(c, growKey, false));
        }
        distribute(sizes, limits, eligible, extra);
        return sizes;
    }

    private double maxAscent(List<LayoutComponent> list, double[] sizes) {
        double max = 0;
        for (int i = 0; i < list.size(); i++) {
            max = Math.max(max, ascent(list.get(i), sizes[i]));
        }
        return max;
    }
}
