// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.object;

import ln.base_binding.nullable.NullableProperty;

/** A property holding an object or null. */
public interface ObjectProperty<T> extends ObservableObject<T>, NullableProperty<T> {
}
