// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.float64;

import ln.base_binding.AbstractBinding;
import ln.base_binding.ObservableValue;
import ln.base_data.num.Float64;

import org.jetbrains.annotations.NotNull;

/**
 * A double computed by {@link #validateValue()}: invalid after {@link #markInvalid()} (or a change of one of its
 * dependencies), computed again when it is read.
 */
public abstract class InvalidatableDouble extends AbstractBinding<Float64> implements ObservableDouble {
    protected InvalidatableDouble(@NotNull ObservableValue<?>... dependencies) {
        super(dependencies);
    }

    protected abstract double validateValue();

    @Override
    protected final Float64 computeValue() {
        return Float64.valueOf(validateValue());
    }
}
