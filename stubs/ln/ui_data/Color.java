// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * An immutable RGBA colour, each component 0..255.
 */
public final class Color extends Paint<Color> {
    /** No colour at all (nothing is painted). */
    public static final Color NIL = new Color(0, 0, 0, 0);
    public static final UIDataType<Color> TYPE = new UIDataType<>(NIL, 1104);

    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;

    private Color(int red, int green, int blue, int alpha) {
        this.red = check(red);
        this.green = check(green);
        this.blue = check(blue);
        this.alpha = check(alpha);
    }

    private static int check(int component) {
        if (component < 0 || component > 255) {
            throw new IllegalArgumentException("colour component out of 0..255: " + component);
        }
        return component;
    }

    @NotNull
    public static Color valueOf(int red, int green, int blue, int alpha) {
        return new Color(red, green, blue, alpha);
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

    /** This colour with the alpha (0..255). */
    @NotNull
    public Color withAlpha(int alpha) {
        return new Color(red, green, blue, alpha);
    }

    /** The colour at the ratio (0 = this, 1 = the end colour) between this and the end colour, component by component. */
    @NotNull
    public Color interpolate(double ratio, @NotNull Color end) {
        double t = Math.max(0, Math.min(1, ratio));
        return new Color(mix(red, end.red, t), mix(green, end.green, t), mix(blue, end.blue, t), mix(alpha, end.alpha, t));
    }

    private static int mix(int from, int to, double t) {
        return (int) Math.round(from + (to - from) * t);
    }

    /** A gradient of this one colour. */
    @NotNull
    public ColorGradient toColorGradient(@NotNull Direction direction) {
        return ColorGradient.of(List.of(this), List.of(0f), direction);
    }

    @Override
    public int getColorCount() {
        return 1;
    }

    @Override
    public @NotNull Color getColorAt(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException(index);
        }
        return this;
    }


    @Override
    public @NotNull UIDataType<Color> getDataType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Color c && this != NIL && c != NIL
                && red == c.red && green == c.green && blue == c.blue && alpha == c.alpha;
    }

    @Override
    public int hashCode() {
        return ((red * 256 + green) * 256 + blue) * 256 + alpha;
    }

    @Override
    public String toString() {
        return isNIL() ? "Color.NIL" : String.format("#%02x%02x%02x%02x", red, green, blue, alpha);
    }
}
