// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import ln.base_data.AbstractData;

import org.jetbrains.annotations.NotNull;

/**
 * A side of a rectangle. Only the constants exist, so equal ones are the same.
 */
public final class Side extends AbstractData<Side> {

    public enum SideType {
        TOP, RIGHT, BOTTOM, LEFT
    }

    public static final Side NIL = new Side(null);
    public static final UIDataType<Side> TYPE = new UIDataType<>(NIL, 1109);
    public static final Side TOP = new Side(SideType.TOP);
    public static final Side RIGHT = new Side(SideType.RIGHT);
    public static final Side BOTTOM = new Side(SideType.BOTTOM);
    public static final Side LEFT = new Side(SideType.LEFT);

    private final SideType type;

    private Side(SideType type) {
        this.type = type;
    }

    /** The side; throws for {@link #NIL}. */
    @NotNull
    public SideType getSideType() {
        if (type == null) {
            throw new IllegalStateException("Side.NIL has no side");
        }
        return type;
    }


    @Override
    public @NotNull UIDataType<Side> getDataType() {
        return TYPE;
    }

    @Override
    public String toString() {
        return isNIL() ? "Side.NIL" : "Side." + type;
    }
}
