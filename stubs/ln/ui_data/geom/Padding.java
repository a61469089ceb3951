// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.geom;

import ln.base_data.ParameterCategory;

import org.jetbrains.annotations.NotNull;

/**
 * The space between a region's border and its content.
 */
public final class Padding extends AbstractInsets<Padding> {
    public static final Padding NIL = new Padding();
    public static final Type TYPE = new Type();
    public static final Padding NONE = new Padding(0, 0, 0, 0);
    public static final Padding ONE = valueOf(1);
    public static final Padding FOUR = valueOf(4);
    public static final Padding FIVE = valueOf(5);

    private Padding() {
        super();
    }

    private Padding(int top, int right, int bottom, int left) {
        super(top, right, bottom, left);
    }

    /** The same padding on all sides. */
    @NotNull
    public static Padding valueOf(int all) {
        return valueOf(all, all, all, all);
    }

    /** The vertical padding at top and bottom, the horizontal one at right and left. */
    @NotNull
    public static Padding valueOf(int vertical, int horizontal) {
        return valueOf(vertical, horizontal, vertical, horizontal);
    }

    @NotNull
    public static Padding valueOf(int top, int right, int bottom, int left) {
        return top == 0 && right == 0 && bottom == 0 && left == 0 ? NONE : new Padding(top, right, bottom, left);
    }

    @Override
    public AbstractInsetsType<Padding> getDataType() {
        return TYPE;
    }

    public static final class Type extends AbstractInsetsType<Padding> {
        private Type() {
            super(1025, NIL, ParameterCategory.OTHER);
        }

        @Override
        protected Padding valueOf(int top, int right, int bottom, int left) {
            return Padding.valueOf(top, right, bottom, left);
        }
    }
}
