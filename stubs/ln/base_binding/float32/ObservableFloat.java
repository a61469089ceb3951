// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.float32;

import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_data.num.Float32;

/** An observable float value. */
public interface ObservableFloat extends ObservableNullsafe<Float32> {
    float get();
}
