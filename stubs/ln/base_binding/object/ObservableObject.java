// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.object;

import ln.base_binding.nullable.ObservableNullable;

import org.jetbrains.annotations.Nullable;

/** An observable object value; it may be null. */
public interface ObservableObject<T> extends ObservableNullable<T> {
    @Nullable
    default T get() {
        return getValueAsObject();
    }
}
