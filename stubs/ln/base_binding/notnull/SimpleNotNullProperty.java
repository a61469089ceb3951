// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.notnull;

import java.util.Objects;

import ln.base_binding.AbstractProperty;

import org.jetbrains.annotations.NotNull;

/** A property that refuses null values. */
public class SimpleNotNullProperty<T> extends AbstractProperty<T> implements NotNullProperty<T> {
    public SimpleNotNullProperty(@NotNull T initialValue) {
        super(initialValue);
    }

    @Override
    protected T checkValue(T value) {
        return Objects.requireNonNull(value, "a not-null property cannot hold null");
    }
}
