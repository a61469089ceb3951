// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.notnull;

import org.jetbrains.annotations.NotNull;

/** A not-null property that calls {@link #changed} whenever its value really changes. */
public abstract class ChangeAwareNotNullProperty<T> extends SimpleNotNullProperty<T> {
    protected ChangeAwareNotNullProperty(@NotNull T initialValue) {
        super(initialValue);
        addChangeListener((observable, oldValue, newValue) -> changed(oldValue, newValue));
    }

    protected abstract void changed(@NotNull T oldValue, @NotNull T newValue);
}
