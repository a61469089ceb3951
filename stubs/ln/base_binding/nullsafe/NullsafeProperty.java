// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.nullsafe;

import ln.base_binding.Property;

/** A property whose value is never null. */
public interface NullsafeProperty<T> extends ObservableNullsafe<T>, Property<T> {
}
