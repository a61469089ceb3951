// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.float64;

import ln.base_binding.nullsafe.NullsafeProperty;
import ln.base_data.num.Float64;

/** A double property; null is replaced by {@link Float64#NIL}. */
public interface DoubleProperty extends ObservableDouble, NullsafeProperty<Float64> {
    default void set(double value) {
        set(Float64.valueOf(value));
    }
}
