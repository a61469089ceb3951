// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.float64;

import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_data.num.Float64;

import org.jetbrains.annotations.NotNull;

/** An observable double value. */
public interface ObservableDouble extends ObservableNullsafe<Float64> {
    default double get() {
        return getValueAsObject().doubleValue();
    }

    /** This value divided by the divisor, following this value. */
    @NotNull
    default ObservableDouble divide(double divisor) {
        return new InvalidatableDouble(this) {
            @Override
            protected double validateValue() {
                return ObservableDouble.this.get() / divisor;
            }
        };
    }
}
