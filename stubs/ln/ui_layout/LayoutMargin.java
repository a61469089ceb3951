// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import org.jetbrains.annotations.NotNull;

/**
 * The space a layout keeps free around a component.
 */
public final class LayoutMargin extends LayoutInsets {
    public static final LayoutMargin EMPTY = new LayoutMargin(0, 0, 0, 0);

    private LayoutMargin(double top, double right, double bottom, double left) {
        super(top, right, bottom, left);
    }

    public static @NotNull LayoutMargin valueOf(double top, double right, double bottom, double left) {
        return new LayoutMargin(top, right, bottom, left);
    }
}
