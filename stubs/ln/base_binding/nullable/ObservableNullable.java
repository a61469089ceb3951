// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.nullable;

import ln.base_binding.ObservableValue;

/** An observable whose value may be null. */
public interface ObservableNullable<T> extends ObservableValue<T> {
}
