// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding;

import org.jetbrains.annotations.NotNull;

/** Told the old and the new value whenever an observable's value really changes. */
@FunctionalInterface
public interface ValueChangeListener<T> {
    void changed(@NotNull ObservableValue<T> observable, T oldValue, T newValue);
}
