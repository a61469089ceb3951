// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;

import ln.base_binding.bool.AbstractBooleanBinding;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.float64.InvalidatableDouble;
import ln.base_binding.float64.ObservableDouble;
import ln.base_binding.int32.ObservableInt;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.notnull.AbstractNotNullBinding;
import ln.base_binding.notnull.NotNullBinding;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.object.ObjectBinding;
import ln.base_data.Data;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.other.Bool;
import ln.base_data.text.Text;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A value that can be observed: invalidation listeners are told when it changes (or, for a computed value, when it
 * becomes invalid), change listeners get the old and the new value. The {@code boxed...} and {@code format} methods
 * derive computed values (bindings) from it that follow it.
 */
public interface ObservableValue<T> {
    T getValueAsObject();

    void addChangeListener(@NotNull ValueChangeListener<? super T> listener);

    void removeChangeListener(@NotNull ValueChangeListener<? super T> listener);

    void addInvalidationListener(@NotNull InvalidationListener listener);

    void removeInvalidationListener(@NotNull InvalidationListener listener);

    /** This value as text: a {@link Data} value formatted for the given context, any other by its string. */
    @NotNull
    default NotNullBinding<Text> format(@NotNull ObservableNotNull<? extends DataFormatContext> context) {
        return new AbstractNotNullBinding<>(this, context) {
            @Override
            protected @NotNull Text compute() {
                Object value = ObservableValue.this.getValueAsObject();
                return value instanceof Data ? ((Data<?>) value).format(context.get()) : Text.valueOf(String.valueOf(value));
            }
        };
    }

    /** This value as text, turned by the given function. */
    @NotNull
    default NotNullBinding<Text> format(@NotNull FormatFunction<? super T> function) {
        return boxedNotNull(function::format);
    }

    /** The function's result for this value; the function must not give null. */
    @NotNull
    default <U> NotNullBinding<U> boxedNotNull(@NotNull Function<? super T, ? extends U> function) {
        return new AbstractNotNullBinding<>(this) {
            @Override
            protected @NotNull U compute() {
                return function.apply(ObservableValue.this.getValueAsObject());
            }
        };
    }

    /** The function's result for this value, or the fallback where this value or the result is null. */
    @NotNull
    default <U> NotNullBinding<U> boxedNotNull(@NotNull Function<? super T, ? extends U> function, @NotNull U fallback) {
        return boxedNotNull(value -> {
            U result = value == null ? null : function.apply(value);
            return result == null ? fallback : result;
        });
    }

    /** The function's result for this value, null while this value is null. */
    @NotNull
    default <U> ObjectBinding<U> boxedObject(@NotNull Function<? super T, ? extends U> function) {
        return new ObjectBinding<>(this) {
            @Override
            protected @Nullable U compute() {
                T value = ObservableValue.this.getValueAsObject();
                return value == null ? null : function.apply(value);
            }
        };
    }

    @NotNull
    default ObservableDouble boxedDouble(@NotNull ToDoubleFunction<? super T> function) {
        return new InvalidatableDouble(this) {
            @Override
            protected double validateValue() {
                return function.applyAsDouble(ObservableValue.this.getValueAsObject());
            }
        };
    }

    /** Follows the observable the function gives for this value (and this value's changes); null while there is none. */
    @NotNull
    @SuppressWarnings("unchecked")
    default <U> ObjectBinding<U> boxedObservableObject(@NotNull Function<? super T, ? extends ObservableValue<U>> function) {
        return new ObjectBinding<>(this) {
            @Override
            protected @Nullable U compute() {
                T value = ObservableValue.this.getValueAsObject();
                return (U) follow(value == null ? null : function.apply(value));
            }
        };
    }

    /** Follows the observable boolean the function gives for this value; false while there is none. */
    @NotNull
    default R_ObservableBoolean boxedObservableBoolean(@NotNull Function<? super T, ? extends R_ObservableBoolean> function) {
        return new AbstractBooleanBinding(this) {
            @Override
            protected boolean compute() {
                T value = ObservableValue.this.getValueAsObject();
                Bool followed = (Bool) follow(value == null ? null : function.apply(value));
                return followed != null && followed.isTrue();
            }
        };
    }

    /** Follows the observable int the function gives for this value; the int fallback while there is none. */
    @NotNull
    default ObservableInt boxedObservableInt(@NotNull Function<? super T, ? extends ObservableInt> function) {
        SimpleIntProperty result = new SimpleIntProperty(0);
        result.bindTo(boxedObservableObject(function));
        return result;
    }
}
