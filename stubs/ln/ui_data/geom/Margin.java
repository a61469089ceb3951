// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.geom;

import ln.base_data.ParameterCategory;

import org.jetbrains.annotations.NotNull;

/**
 * The space around a region, outside of its border.
 */
public final class Margin extends AbstractInsets<Margin> {
    public static final Margin NIL = new Margin();
    public static final Type TYPE = new Type();
    public static final Margin NONE = new Margin(0, 0, 0, 0);

    private Margin() {
        super();
    }

    private Margin(int top, int right, int bottom, int left) {
        super(top, right, bottom, left);
    }

    /** The same margin on all sides. */
    @NotNull
    public static Margin valueOf(int all) {
        return valueOf(all, all, all, all);
    }

    /** The vertical margin at top and bottom, the horizontal one at right and left. */
    @NotNull
    public static Margin valueOf(int vertical, int horizontal) {
        return valueOf(vertical, horizontal, vertical, horizontal);
    }

    @NotNull
    public static Margin valueOf(int top, int right, int bottom, int left) {
        return top == 0 && right == 0 && bottom == 0 && left == 0 ? NONE : new Margin(top, right, bottom, left);
    }

    @Override
    public AbstractInsetsType<Margin> getDataType() {
        return TYPE;
    }

    public static final class Type extends AbstractInsetsType<Margin> {
        private Type() {
            super(1026, NIL, ParameterCategory.OTHER);
        }

        @Override
        protected Margin valueOf(int top, int right, int bottom, int left) {
            return Margin.valueOf(top, right, bottom, left);
        }
    }
}
