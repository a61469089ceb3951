// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.nullsafe;

import ln.base_binding.ObservableValue;
import ln.base_binding.notnull.AbstractNotNullBinding;
import ln.base_binding.notnull.NotNullBinding;
import ln.base_data.Data;
import ln.base_data.DataType;

import org.jetbrains.annotations.NotNull;

/** An observable whose value is never null: a value set to null is replaced by the family's fallback. */
public interface ObservableNullsafe<T> extends ObservableValue<T> {
    /** This value converted to the given data type. */
    @NotNull
    default <D extends Data> NotNullBinding<D> convert(@NotNull DataType<D> type) {
        return new AbstractNotNullBinding<>(this) {
            @Override
            protected @NotNull D compute() {
                return type.convert((Data<?>) ObservableNullsafe.this.getValueAsObject());
            }
        };
    }
}
