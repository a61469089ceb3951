// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The core of every property: a stored value that tells its listeners only when it really changes, can follow
 * another observable ({@link #bindTo}) and can share its value with other properties ({@link #synchronizeWith}).
 */
public abstract class AbstractProperty<T> extends AbstractObservableValue<T> implements Property<T> {
    private T value;
    private ObservableValue<? extends T> source;
    private final InvalidationListener sourceListener = observable -> setValue(source.getValueAsObject());
    private List<AbstractProperty<T>> syncGroup;

    protected AbstractProperty(@Nullable T initialValue) {
        value = checkValue(initialValue);
    }

    @Override
    public T getValueAsObject() {
        return value;
    }

    @Override
    public void set(@Nullable T value) {
        if (source != null) {
            throw new IllegalStateException("A bound property cannot be set: " + this);
        }
        setValue(value);
    }

    private void setValue(@Nullable T newValue) {
        newValue = checkValue(newValue);
        if (Objects.equals(value, newValue)) {
            return;
        }
        T oldValue = value;
        value = newValue;
        fireInvalidation();
        fireChange(oldValue, newValue);
        if (syncGroup != null) {
            for (AbstractProperty<T> member : syncGroup) {
                member.setValue(value);
            }
        }
    }

    @Override
    public void bindTo(@NotNull ObservableValue<? extends T> source) {
        unbind();
        this.source = Objects.requireNonNull(source);
        source.addInvalidationListener(sourceListener);
        setValue(source.getValueAsObject());
    }

    @Override
    public void unbind() {
        if (source != null) {
            source.removeInvalidationListener(sourceListener);
            source = null;
        }
    }

    @Override
    public boolean isBound() {
        return source != null;
    }

    @Override
    public void synchronizeWith(@NotNull Property<T> other) {
        AbstractProperty<T> that = (AbstractProperty<T>) other;
        unsynchronize();
        setValue(that.getValueAsObject());
        if (that.syncGroup == null) {
            that.syncGroup = new CopyOnWriteArrayList<>(List.of(that));
            that.syncGroupSet();
        }
        syncGroup = that.syncGroup;
        syncGroup.add(this);
        syncGroupSet();
    }

    @Override
    public void unsynchronize() {
        List<AbstractProperty<T>> group = syncGroup;
        if (group == null) {
            return;
        }
        group.remove(this);
        syncGroup = null;
        syncGroupReleased();
        if (group.size() == 1) {
            group.get(0).unsynchronize();
        }
    }

    /** Hook: this property has joined a group of synchronized properties and holds the group's value. */
    protected void syncGroupSet() {
    }

    /** Hook: this property has left its group of synchronized properties. */
    protected void syncGroupReleased() {
    }
}
