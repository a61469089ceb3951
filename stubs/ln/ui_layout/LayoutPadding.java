// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import org.jetbrains.annotations.NotNull;

/**
 * The space a container keeps free between its border and its components.
 */
public final class LayoutPadding extends LayoutInsets {
    public static final LayoutPadding EMPTY = new LayoutPadding(0, 0, 0, 0);

    private LayoutPadding(double top, double right, double bottom, double left) {
        super(top, right, bottom, left);
    }

    public static @NotNull LayoutPadding valueOf(double top, double right, double bottom, double left) {
        return new LayoutPadding(top, right, bottom, left);
    }
}
