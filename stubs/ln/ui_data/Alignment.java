// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import ln.base_data.AbstractData;

import org.jetbrains.annotations.NotNull;

/**
 * Where content sits in its area: horizontally and vertically. Only the constants exist, so equal ones are the same.
 */
public final class Alignment extends AbstractData<Alignment> {
    /** No alignment; reads as left, center. */
    public static final Alignment NIL = new Alignment(HorizontalAlignment.LEFT, VerticalAlignment.CENTER);
    public static final UIDataType<Alignment> TYPE = new UIDataType<>(NIL, 1101);
    public static final Alignment LEFT_TOP = new Alignment(HorizontalAlignment.LEFT, VerticalAlignment.TOP);
    public static final Alignment LEFT_CENTER = new Alignment(HorizontalAlignment.LEFT, VerticalAlignment.CENTER);
    public static final Alignment LEFT_BASELINE = new Alignment(HorizontalAlignment.LEFT, VerticalAlignment.BASELINE);
    public static final Alignment CENTER_CENTER = new Alignment(HorizontalAlignment.CENTER, VerticalAlignment.CENTER);
    public static final Alignment CENTER_BASELINE = new Alignment(HorizontalAlignment.CENTER, VerticalAlignment.BASELINE);
    public static final Alignment RIGHT_BASELINE = new Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.BASELINE);
    public static final Alignment RIGHT_BOTTOM = new Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.BOTTOM);

    private final HorizontalAlignment horizontal;
    private final VerticalAlignment vertical;

    private Alignment(HorizontalAlignment horizontal, VerticalAlignment vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @NotNull
    public HorizontalAlignment getHorizontalAlignment() {
        return horizontal;
    }

    @NotNull
    public VerticalAlignment getVerticalAlignment() {
        return vertical;
    }


    @Override
    public @NotNull UIDataType<Alignment> getDataType() {
        return TYPE;
    }

    @Override
    public String toString() {
        return isNIL() ? "Alignment.NIL" : "Alignment[" + horizontal + ", " + vertical + "]";
    }
}
