// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding;

import java.util.Objects;

import ln.base_binding.listener.WeakInvalidationListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The core of every computed value: it becomes invalid when one of its dependencies changes (or on
 * {@link #invalidate()}), tells its invalidation listeners, and computes its value again only when it is read.
 * Change listeners make it read the new value at once, to tell them old and new value if they differ.
 * Dependencies hold it only weakly, so an unused binding can be collected.
 */
public abstract class AbstractBinding<T> extends AbstractObservableValue<T> {
    private final ObservableValue<?>[] dependencies;
    private final InvalidationListener invalidator = observable -> invalidate();
    private final InvalidationListener weakInvalidator = new WeakInvalidationListener(invalidator);
    private ObservableValue<?> followed;
    private T value;
    private boolean valid;

    protected AbstractBinding(@NotNull ObservableValue<?>... dependencies) {
        this.dependencies = dependencies.clone();
        for (ObservableValue<?> dependency : this.dependencies) {
            dependency.addInvalidationListener(weakInvalidator);
        }
    }

    protected abstract T computeValue();

    @Override
    public final T getValueAsObject() {
        if (!valid) {
            value = checkValue(computeValue());
            valid = true;
        }
        return value;
    }

    /** Marks the value invalid; it is computed again when it is read next. */
    public void invalidate() {
        if (!valid) {
            return;
        }
        valid = false;
        T oldValue = value;
        fireInvalidation();
        if (hasChangeListeners()) {
            T newValue = getValueAsObject();
            if (!Objects.equals(oldValue, newValue)) {
                fireChange(oldValue, newValue);
            }
        }
    }

    protected final void markInvalid() {
        invalidate();
    }

    /** The current value of the dependency at the given index. */
    @SuppressWarnings("unchecked")
    protected final <A> A getArgAsObject(int index) {
        return (A) dependencies[index].getValueAsObject();
    }

    /** Makes the given observable a dependency in place of the one followed before; returns its value. */
    @Nullable
    protected final Object follow(@Nullable ObservableValue<?> observable) {
        if (observable != followed) {
            if (followed != null) {
                followed.removeInvalidationListener(weakInvalidator);
            }
            followed = observable;
            if (observable != null) {
                observable.addInvalidationListener(weakInvalidator);
            }
        }
        return observable == null ? null : observable.getValueAsObject();
    }

    @Override
    public void addChangeListener(@NotNull ValueChangeListener<? super T> listener) {
        super.addChangeListener(listener);
        getValueAsObject();
    }

    @Override
    public void addInvalidationListener(@NotNull InvalidationListener listener) {
        super.addInvalidationListener(listener);
        getValueAsObject();
    }
}
