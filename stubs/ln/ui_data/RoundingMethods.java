// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

/**
 * The common {@link RoundingMethod}s.
 */
public final class RoundingMethods {

    private RoundingMethods() {
    }

    /** The largest int not above the value. */
    public static int roundDown(double value) {
        return (int) Math.floor(value);
    }

    /** The smallest int not below the value. */
    public static int roundUp(double value) {
        return (int) Math.ceil(value);
    }

    /** Drops the fraction (rounds towards zero), as a Java cast does. */
    public static int castToInt(double value) {
        return (int) value;
    }
}
