// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The core every observable of this library shares: its listeners and how they are told. */
public abstract class AbstractObservableValue<T> implements ObservableValue<T> {
    private final List<InvalidationListener> invalidationListeners = new CopyOnWriteArrayList<>();
    private final List<ValueChangeListener<? super T>> changeListeners = new CopyOnWriteArrayList<>();

    @Override
    public void addChangeListener(@NotNull ValueChangeListener<? super T> listener) {
        if (!isConstant()) {
            changeListeners.add(listener);
        }
    }

    @Override
    public void removeChangeListener(@NotNull ValueChangeListener<? super T> listener) {
        changeListeners.remove(listener);
    }

    @Override
    public void addInvalidationListener(@NotNull InvalidationListener listener) {
        if (!isConstant()) {
            invalidationListeners.add(listener);
        }
    }

    @Override
    public void removeInvalidationListener(@NotNull InvalidationListener listener) {
        invalidationListeners.remove(listener);
    }

    /** True for a value that never changes: it need not keep its listeners. */
    protected boolean isConstant() {
        return false;
    }

    /** The value this observable holds for the given one: a family refuses null or puts its fallback in. */
    protected T checkValue(@Nullable T value) {
        return value;
    }

    /** Hook, called before the listeners are told that the value has changed or become invalid. */
    protected void invalidated() {
    }

    protected final boolean hasChangeListeners() {
        return !changeListeners.isEmpty();
    }

    protected final void fireInvalidation() {
        invalidated();
        for (InvalidationListener listener : invalidationListeners) {
            listener.invalidated(this);
        }
    }

    @SuppressWarnings("unchecked")
    protected final void fireChange(T oldValue, T newValue) {
        for (ValueChangeListener<? super T> listener : changeListeners) {
            ((ValueChangeListener<T>) listener).changed(this, oldValue, newValue);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getValueAsObject() + "]";
    }
}
