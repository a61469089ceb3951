// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import org.jetbrains.annotations.NotNull;

/**
 * The widths of a container's border on its four sides, kept free like its padding.
 */
public final class LayoutBorderInsets extends LayoutInsets {
    public static final LayoutBorderInsets EMPTY = new LayoutBorderInsets(0, 0, 0, 0);

    private LayoutBorderInsets(double top, double right, double bottom, double left) {
        super(top, right, bottom, left);
    }

    public static @NotNull LayoutBorderInsets valueOf(double top, double right, double bottom, double left) {
        return new LayoutBorderInsets(top, right, bottom, left);
    }
}
