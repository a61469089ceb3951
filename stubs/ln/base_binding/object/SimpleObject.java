// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.object;

import ln.base_binding.AbstractObservableValue;

import org.jetbrains.annotations.Nullable;

/** An observable that holds one object (or null) that never changes. */
public class SimpleObject<T> extends AbstractObservableValue<T> implements ObservableObject<T> {
    private final T value;

    public SimpleObject(@Nullable T value) {
        this.value = value;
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
