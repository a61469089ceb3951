// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.object;

import org.jetbrains.annotations.Nullable;

/** An object property that calls {@link #changed} whenever its value really changes. */
public abstract class ChangeAwareObjectProperty<T> extends SimpleObjectProperty<T> {
    protected ChangeAwareObjectProperty() {
        this(null);
    }

    protected ChangeAwareObjectProperty(@Nullable T initialValue) {
        super(initialValue);
        addChangeListener((observable, oldValue, newValue) -> changed(oldValue, newValue));
    }

    protected abstract void changed(@Nullable T oldValue, @Nullable T newValue);
}
