// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.nullable;

import ln.base_binding.Property;

/** A property whose value may be null. */
public interface NullableProperty<T> extends ObservableNullable<T>, Property<T> {
}
