// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import com.lucanet.base.collection.list.IList;

import ln.base_data.AbstractData;

import org.jetbrains.annotations.NotNull;

/**
 * The immutable background of a region: its fills, painted in order (the first one lowest).
 */
public final class Background extends AbstractData<Background> {
    /** No background at all. */
    public static final Background NIL = new Background(IList.of());
    public static final UIDataType<Background> TYPE = new UIDataType<>(NIL, 1102);
    /** A background without fills. */
    public static final Background EMPTY = new Background(IList.of());

    private final IList<BackgroundFill> fills;

    private Background(IList<BackgroundFill> fills) {
        this.fills = fills;
    }

    @NotNull
    public static Background valueOf(@NotNull BackgroundFill... fills) {
        return new Background(IList.of(fills));
    }

    @NotNull
    public static Background valueOf(@NotNull IList<BackgroundFill> fills) {
        return new Background(fills);
    }

    @NotNull
    public IList<BackgroundFill> getFills() {
        return fills;
    }


    @Override
    public @NotNull UIDataType<Background> getDataType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Background b && this != NIL && b != NIL && fills.equals(b.fills);
    }

    @Override
    public int hashCode() {
        return fills.hashCode();
    }

    @Override
    public String toString() {
        return isNIL() ? "Background.NIL" : "Background" + fills;
    }
}
