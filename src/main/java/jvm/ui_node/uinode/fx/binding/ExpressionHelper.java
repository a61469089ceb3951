package jvm.ui_node.uinode.fx.binding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the invalidation and change listeners of an {@link ObservableValue} and notifies them.
 * <p>
 * The static methods take the current helper (or {@code null}) and return the helper to keep: {@code null} once the
 * last listener is removed. Change listeners are only told when the value really changed since the last event.
 *
 * @param <T> The type of the observed value
 */
public final class ExpressionHelper<T> {

    private final ObservableValue<T> observable;
    private final List<InvalidationListener> invalidationListeners = new ArrayList<>();
    private final List<ChangeListener<? super T>> changeListeners = new ArrayList<>();
    private T currentValue;

    private ExpressionHelper(@NotNull ObservableValue<T> observable) {
        this.observable = observable;
    }

    public static <T> @NotNull ExpressionHelper<T> addListener(@Nullable ExpressionHelper<T> helper, @NotNull ObservableValue<T> observable, @NotNull InvalidationListener listener) {
        ExpressionHelper<T> y = helper == null ? new ExpressionHelper<>(observable) : helper;
        y.invalidationListeners.add(listener);
        return y;
    }

    public static <T> @NotNull ExpressionHelper<T> addListener(@Nullable ExpressionHelper<T> helper, @NotNull ObservableValue<T> observable, @NotNull ChangeListener<? super T> listener) {
        ExpressionHelper<T> y = helper == null ? new ExpressionHelper<>(observable) : helper;
        if (y.changeListeners.isEmpty()) {
            y.currentValue = observable.getValue();
        }
        y.changeListeners.add(listener);
        return y;
    }

    public static <T> @Nullable ExpressionHelper<T> removeListener(@Nullable ExpressionHelper<T> helper, @NotNull InvalidationListener listener) {
        if (helper == null) {
            return null;
        }
        helper.invalidationListeners.remove(listener);
        return helper.isEmpty() ? null : helper;
    }

    public static <T> @Nullable ExpressionHelper<T> removeListener(@Nullable ExpressionHelper<T> helper, @NotNull ChangeListener<? super T> listener) {
        if (helper == null) {
            return null;
        }
        helper.changeListeners.remove(listener);
        return helper.isEmpty() ? null : helper;
    }

    /**
     * Tells all listeners of the helper that the value may have changed; does nothing for a {@code null} helper.
     */
    public static <T> void fireValueChangedEvent(@Nullable ExpressionHelper<T> helper) {
        if (helper != null) {
            helper.fireValueChangedEvent();
        }
    }

    private boolean isEmpty() {
        return invalidationListeners.isEmpty() && changeListeners.isEmpty();
    }

    private void fireValueChangedEvent() {
        for (InvalidationListener listener : List.copyOf(invalidationListeners)) {
            listener.invalidated(observable);
        }
        if (!changeListeners.isEmpty()) {
            T oldValue = currentValue;
            currentValue = observable.getValue();
            if (!Objects.equals(oldValue, currentValue)) {
                for (ChangeListener<? super T> listener : new ArrayList<>(changeListeners)) {
                    listener.changed(observable, oldValue, currentValue);
                }
            }
        }
    }
}
