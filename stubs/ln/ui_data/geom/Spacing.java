// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.geom;

import ln.base_data.AbstractData;
import ln.ui_data.UIDataType;

import org.jetbrains.annotations.NotNull;

/**
 * The immutable gap between neighbouring children of a pane.
 */
public final class Spacing extends AbstractData<Spacing> {
    public static final Spacing NIL = new Spacing(0);
    public static final UIDataType<Spacing> TYPE = new UIDataType<>(NIL, 1115);
    public static final Spacing NONE = new Spacing(0);

    private final int value;

    private Spacing(int value) {
        this.value = value;
    }

    @NotNull
    public static Spacing valueOf(int value) {
        return value == 0 ? NONE : new Spacing(value);
    }

    public int intValue() {
        return value;
    }


    @Override
    public @NotNull UIDataType<Spacing> getDataType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Spacing s && this != NIL && s != NIL && value == s.value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return isNIL() ? "Spacing.NIL" : "Spacing[" + value + "]";
    }
}
