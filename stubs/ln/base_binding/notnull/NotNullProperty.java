// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.notnull;

import ln.base_binding.nullsafe.NullsafeProperty;

/** A property that refuses null values. */
public interface NotNullProperty<T> extends ObservableNotNull<T>, NullsafeProperty<T> {
}
