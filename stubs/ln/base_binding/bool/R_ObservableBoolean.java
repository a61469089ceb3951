// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.bool;

import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_data.other.Bool;

import org.jetbrains.annotations.NotNull;

/** A readable observable boolean; its {@link Bool} value may also be {@link Bool#NIL} (neither true nor false). */
public interface R_ObservableBoolean extends ObservableNullsafe<Bool> {
    default boolean isTrue() {
        return getValueAsObject().isTrue();
    }

    default boolean isFalse() {
        return getValueAsObject().isFalse();
    }

    /** True while this value is not true, following this value. */
    @NotNull
    default R_ObservableBoolean not() {
        return new AbstractBooleanBinding(this) {
            @Override
            protected boolean compute() {
                return !R_ObservableBoolean.this.isTrue();
            }
        };
    }

    /** True while this value equals the given one, following this value. */
    @NotNull
    default R_ObservableBoolean isEqualTo(@NotNull Bool value) {
        return new AbstractBooleanBinding(this) {
            @Override
            protected boolean compute() {
                return R_ObservableBoolean.this.getValueAsObject().equals(value);
            }
        };
    }
}
