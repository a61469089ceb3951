// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import ln.ui_data.Alignment;
import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;

import org.jetbrains.annotations.NotNull;

/**
 * Where a layout puts content within a larger area: vertically, then horizontally.
 */
public enum LayoutAlignment {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT,
    CENTER_LEFT, CENTER_CENTER, CENTER_RIGHT,
    BASELINE_LEFT, BASELINE_CENTER, BASELINE_RIGHT,
    BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT;

    public final HorizontalAlignment hAlignment;
    public final VerticalAlignment vAlignment;

    LayoutAlignment() {
        String[] parts = name().split("_");
        vAlignment = VerticalAlignment.valueOf(parts[0]);
        hAlignment = HorizontalAlignment.valueOf(parts[1]);
    }

    /** @return the layout alignment of the same vertical and horizontal alignment */
    public static @NotNull LayoutAlignment toLayoutAlignment(@NotNull Alignment alignment) {
        return of(alignment.getHorizontalAlignment(), alignment.getVerticalAlignment());
    }

    static @NotNull LayoutAlignment of(@NotNull HorizontalAlignment h, @NotNull VerticalAlignment v) {
        return valueOf(v.name() + "_" + h.name());
    }
}
