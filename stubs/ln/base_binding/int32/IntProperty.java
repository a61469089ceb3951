// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.int32;

import ln.base_binding.nullsafe.NullsafeProperty;
import ln.base_data.num.Int32;

/** An int property; null is replaced by {@link Int32#NIL}. */
public interface IntProperty extends ObservableInt, NullsafeProperty<Int32> {
    default void set(int value) {
        set(Int32.valueOf(value));
    }
}
