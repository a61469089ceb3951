// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding;

import org.jetbrains.annotations.NotNull;

/** Told when an observable's value has changed or become invalid. */
@FunctionalInterface
public interface InvalidationListener {
    void invalidated(@NotNull ObservableValue<?> observable);
}
