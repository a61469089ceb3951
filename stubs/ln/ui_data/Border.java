// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import java.util.List;

import ln.base_data.AbstractData;
import ln.ui_data.geom.BorderInsets;

import org.jetbrains.annotations.NotNull;

/**
 * The immutable border of a region: its strokes, drawn in order.
 */
public final class Border extends AbstractData<Border> {
    /** No border at all. */
    public static final Border NIL = new Border(List.of());
    public static final UIDataType<Border> TYPE = new UIDataType<>(NIL, 1103);

    private final List<BorderStroke> strokes;

    private Border(List<BorderStroke> strokes) {
        this.strokes = strokes;
    }

    @NotNull
    public static Border valueOf(@NotNull BorderStroke... strokes) {
        return new Border(List.of(strokes));
    }

    @NotNull
    public List<BorderStroke> getStrokes() {
        return strokes;
    }

    /** The space the border takes on each side: the largest inset plus width among its strokes, as in JavaFX. */
    @NotNull
    public BorderInsets getInsets() {
        int top = 0, right = 0, bottom = 0, left = 0;
        for (BorderStroke s : strokes) {
            top = Math.max(top, s.getInsets().top + s.getTopWidth());
            right = Math.max(right, s.getInsets().right + s.getRightWidth());
            bottom = Math.max(bottom, s.getInsets().bottom + s.getBottomWidth());
            left = Math.max(left, s.getInsets().left + s.getLeftWidth());
        }
        return BorderInsets.valueOf(top, right, bottom, left);
    }


    @Override
    public @NotNull UIDataType<Border> getDataType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Border b && this != NIL && b != NIL && strokes.equals(b.strokes);
    }

    @Override
    public int hashCode() {
        return strokes.hashCode();
    }

    @Override
    public String toString() {
        return isNIL() ? "Border.NIL" : "Border" + strokes;
    }
}
