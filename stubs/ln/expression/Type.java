// Stand-in for the maker's ln.expression library: only the members this project calls.
package ln.expression;

import java.util.Objects;

import ln.base_data.Data;
import ln.base_data.DataType;

import org.jetbrains.annotations.NotNull;

/**
 * The type of an expression's value: a name and the {@link Data} class its values have.
 *
 * @param <D> the data of the values
 * @param <T> the data type of the values
 */
public final class Type<D extends Data, T extends DataType<D>> {
    private final String name;
    private final Class<D> valueClass;

    public Type(@NotNull String name, @NotNull Class<D> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    /** Whether the value is one of this type. */
    public boolean accepts(@NotNull Data value) {
        return valueClass.isInstance(value);
    }

    /** The value as one of this type; throws a {@link ClassCastException} if it is none. */
    @NotNull
    public D cast(@NotNull Data value) {
        if (!accepts(value)) {
            throw new ClassCastException(value + " is no value of type " + name);
        }
        return valueClass.cast(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Type<?, ?> t && name.equals(t.name) && valueClass == t.valueClass;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, valueClass);
    }

    @Override
    public String toString() {
        return name;
    }
}
