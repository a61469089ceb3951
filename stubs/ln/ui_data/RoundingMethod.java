// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

/**
 * Turns a double into an int.
 */
@FunctionalInterface
public interface RoundingMethod {
    int round(double value);
}
