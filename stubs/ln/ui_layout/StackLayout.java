// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import java.util.List;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stacks the components on top of each other, like JavaFX's StackPane: each fills the content area up to its max
 * size and is aligned by its own alignment, else by the stack's; the stack is as large as its largest component.
 */
public class StackLayout extends Layout {
    private final ObjectProperty<LayoutAlignment> align = relayoutOnChange(new SimpleObjectProperty<>(LayoutAlignment.CENTER_CENTER));

    public StackLayout(@NotNull LayoutContainer container, @NotNull Runnable requestLayout) {
        super(container, requestLayout);
    }

    /** Aligns this component differently from the stack's alignment (null: as the stack's). */
    public static void setAlign(@NotNull ValueStore<String, Object> store, @Nullable LayoutAlignment align) {
        store.put(LayoutConstants.LAYOUT_KEY_ALIGN, align);
    }

    /** @return the alignment of the components (null: center) */
    public @NotNull ObjectProperty<LayoutAlignment> propAlign() {
        return align;
    }

    @Override
    protected double contentWidth(boolean min, double height) {
        return largest(min, true, height);
    }

    @Override
    protected double contentHeight(boolean min, double width) {
        return largest(min, false, width);
    }

    @Override
    protected void layoutContent(double x, double y, double width, double height) {
        List<LayoutComponent> list = managed();
        double baseline = 0;
        for (LayoutComponent c : list) {
            baseline = Math.max(baseline, ascent(c, width));
        }
        LayoutAlignment own = align.get() == null ? LayoutAlignment.CENTER_CENTER : align.get();
        for (LayoutComponent c : list) {
            place(c, x, y, width, height, baseline, constraint(c, LayoutConstants.LAYOUT_KEY_ALIGN, own), true, true);
        }
    }

    private double largest(boolean min, boolean width, double across) {
        double max = 0;
        for (LayoutComponent c : managed()) {
            max = Math.max(max, measure(c, min ? MIN : PREF, width, across));
        }
        return max;
    }
}
