// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.bool;

import ln.base_binding.AbstractProperty;
import ln.base_data.other.Bool;

/** The base of writable observable booleans; {@link #invalidated()} is called on every real change. */
public abstract class W_AbstractObservableBoolean extends AbstractProperty<Bool> implements W_ObservableBoolean {
    protected W_AbstractObservableBoolean(boolean initialValue) {
        super(Bool.valueOf(initialValue));
    }

    @Override
    protected Bool checkValue(Bool value) {
        return value == null ? Bool.NIL : value;
    }
}
