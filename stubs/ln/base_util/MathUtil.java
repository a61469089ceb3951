// Stand-in for the maker's ln.base_util library: only the members this project calls.
package ln.base_util;

public final class MathUtil {
    /** Values closer to zero than this count as zero. */
    private static final double EPSILON = 1e-10;

    private MathUtil() {
    }

    public static boolean isZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static double max(double a, double b) {
        return Math.max(a, b);
    }
}
