// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.geom;

import org.jetbrains.annotations.NotNull;

/**
 * An immutable point (x, y) in whole pixels.
 */
public final class Point {
    public final int x;
    public final int y;

    private Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** The point with the coordinates rounded to whole pixels. */
    @NotNull
    public static Point valueOf(double x, double y) {
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /** This point moved by (dx, dy). */
    @NotNull
    public Point translate(int dx, int dy) {
        return new Point(x + dx, y + dy);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Point p && x == p.x && y == p.y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "Point[" + x + ", " + y + "]";
    }
}
