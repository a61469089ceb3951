// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.geom;

import ln.base_data.ParameterCategory;

import org.jetbrains.annotations.NotNull;

/**
 * The space a border takes on each side.
 */
public final class BorderInsets extends AbstractInsets<BorderInsets> {
    public static final BorderInsets NIL = new BorderInsets();
    public static final Type TYPE = new Type();
    public static final BorderInsets NONE = new BorderInsets(0, 0, 0, 0);

    private BorderInsets() {
        super();
    }

    private BorderInsets(int top, int right, int bottom, int left) {
        super(top, right, bottom, left);
    }

    @NotNull
    public static BorderInsets valueOf(int top, int right, int bottom, int left) {
        return top == 0 && right == 0 && bottom == 0 && left == 0 ? NONE : new BorderInsets(top, right, bottom, left);
    }

    @Override
    public AbstractInsetsType<BorderInsets> getDataType() {
        return TYPE;
    }

    public static final class Type extends AbstractInsetsType<BorderInsets> {
        private Type() {
            super(1027, NIL, ParameterCategory.OTHER);
        }

        @Override
        protected BorderInsets valueOf(int top, int right, int bottom, int left) {
            return BorderInsets.valueOf(top, right, bottom, left);
        }
    }
}
