// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.float64;

import ln.base_binding.AbstractProperty;
import ln.base_data.num.Float64;

/** The base of double properties. */
public abstract class AbstractDoubleProperty extends AbstractProperty<Float64> implements DoubleProperty {
    protected AbstractDoubleProperty(double initialValue) {
        super(Float64.valueOf(initialValue));
    }

    @Override
    protected Float64 checkValue(Float64 value) {
        return value == null ? Float64.NIL : value;
    }
}
