// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.geom;

import org.jetbrains.annotations.NotNull;

/**
 * An immutable rectangle in whole pixels: its top left corner (x, y) and its size.
 */
public final class Bounds {
    /** No bounds at all. */
    public static final Bounds NIL = new Bounds(0, 0, 0, 0);

    public final int x;
    public final int y;
    public final int width;
    public final int height;

    private Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The bounds with the values rounded to whole pixels. */
    @NotNull
    public static Bounds valueOf(double x, double y, double width, double height) {
        return new Bounds((int) Math.round(x), (int) Math.round(y), (int) Math.round(width), (int) Math.round(height));
    }

    /** Whether the point lies inside or on the edge. */
    public boolean contains(double x, double y) {
        return x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
    }

    public boolean isNIL() {
        return this == NIL;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Bounds b && this != NIL && b != NIL && x == b.x && y == b.y && width == b.width && height == b.height;
    }

    @Override
    public int hashCode() {
        return ((x * 31 + y) * 31 + width) * 31 + height;
    }

    @Override
    public String toString() {
        return isNIL() ? "Bounds.NIL" : "Bounds[" + x + ", " + y + ", " + width + " x " + height + "]";
    }
}
