// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.bool;

import ln.base_binding.AbstractBinding;
import ln.base_binding.ObservableValue;
import ln.base_data.other.Bool;

import org.jetbrains.annotations.NotNull;

/**
 * A boolean computed by {@link #validateValue()}: invalid after {@link #invalidate()} (or a change of one of its
 * dependencies), computed again when it is read.
 */
public abstract class R_InvalidatableBoolean extends AbstractBinding<Bool> implements R_ObservableBoolean {
    protected R_InvalidatableBoolean(@NotNull ObservableValue<?>... dependencies) {
        super(dependencies);
    }

    protected abstract boolean validateValue();

    @Override
    protected final Bool computeValue() {
        return Bool.valueOf(validateValue());
    }
}
