// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.notnull;

import java.util.Objects;

import ln.base_binding.AbstractBinding;
import ln.base_binding.ObservableValue;

import org.jetbrains.annotations.NotNull;

/** A value computed from its arguments (dependencies), again after one of them changed; never null. */
public abstract class AbstractNotNullBinding<T> extends AbstractBinding<T> implements NotNullBinding<T> {
    protected AbstractNotNullBinding(@NotNull ObservableValue<?>... arguments) {
        super(arguments);
    }

    @NotNull
    protected abstract T compute();

    @Override
    protected final T computeValue() {
        return compute();
    }

    @Override
    protected T checkValue(T value) {
        return Objects.requireNonNull(value, "a not-null binding computed null");
    }
}
