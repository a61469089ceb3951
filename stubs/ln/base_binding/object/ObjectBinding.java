// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.object;

import ln.base_binding.AbstractBinding;
import ln.base_binding.ObservableValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An object value (or null) computed from its dependencies, again after one of them changed. */
public abstract class ObjectBinding<T> extends AbstractBinding<T> implements ObservableObject<T> {
    protected ObjectBinding(@NotNull ObservableValue<?>... dependencies) {
        super(dependencies);
    }

    @Nullable
    protected abstract T compute();

    @Override
    protected final T computeValue() {
        return compute();
    }
}
