// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.float64;

/** A double property. */
public class SimpleDoubleProperty extends AbstractDoubleProperty {
    public SimpleDoubleProperty(double initialValue) {
        super(initialValue);
    }
}
