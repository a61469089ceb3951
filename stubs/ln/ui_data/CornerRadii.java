// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * The immutable radii of a rectangle's four rounded corners, each with a horizontal and a vertical radius.
 */
public final class CornerRadii {
    public static final CornerRadii EMPTY = new CornerRadii(0);
    public static final CornerRadii NONE = EMPTY;
    public static final CornerRadii ONE = new CornerRadii(1);
    public static final CornerRadii TWO = new CornerRadii(2);
    public static final CornerRadii SIX = new CornerRadii(6);

    /** top left h, v; top right h, v; bottom right h, v; bottom left h, v */
    private final double[] radii = new double[8];

    private CornerRadii(double radius) {
        Arrays.fill(radii, radius);
    }

    public double getTopLeftHorizontalRadius() {
        return radii[0];
    }

    public double getTopLeftVerticalRadius() {
        return radii[1];
    }

    public double getTopRightHorizontalRadius() {
        return radii[2];
    }

    public double getTopRightVerticalRadius() {
        return radii[3];
    }

    public double getBottomRightHorizontalRadius() {
        return radii[4];
    }

    public double getBottomRightVerticalRadius() {
        return radii[5];
    }

    public double getBottomLeftHorizontalRadius() {
        return radii[6];
    }

    public double getBottomLeftVerticalRadius() {
        return radii[7];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerRadii c && Arrays.equals(radii, c.radii);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(radii);
    }

    @Override
    public @NotNull String toString() {
        return "CornerRadii" + Arrays.toString(radii);
    }
}
