// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.bool;

import ln.base_binding.nullsafe.NullsafeProperty;
import ln.base_data.other.Bool;

import org.jetbrains.annotations.NotNull;

/** A writable observable boolean; null is replaced by {@link Bool#NIL}. */
public interface W_ObservableBoolean extends R_ObservableBoolean, NullsafeProperty<Bool> {
    default void set(boolean value) {
        set(Bool.valueOf(value));
    }

    @NotNull
    static W_ObservableBoolean of(boolean initialValue) {
        return new W_AbstractObservableBoolean(initialValue) {
        };
    }
}
