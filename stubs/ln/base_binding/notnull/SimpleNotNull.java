// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.notnull;

import java.util.Objects;

import ln.base_binding.AbstractObservableValue;

import org.jetbrains.annotations.NotNull;

/** An observable that holds one value that never changes; it refuses null. */
public class SimpleNotNull<T> extends AbstractObservableValue<T> implements ObservableNotNull<T> {
    private final T value;

    public SimpleNotNull(@NotNull T value) {
        this.value = Objects.requireNonNull(value);
    }

    @Override
    public T getValueAsObject() {
        return value;
    }

    @Override
    protected boolean isConstant() {
        return true;
    }
}
