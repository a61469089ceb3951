// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.notnull;

import ln.base_binding.nullsafe.ObservableNullsafe;

import org.jetbrains.annotations.NotNull;

/** An observable that refuses null values. */
public interface ObservableNotNull<T> extends ObservableNullsafe<T> {
    @NotNull
    default T get() {
        return getValueAsObject();
    }
}
