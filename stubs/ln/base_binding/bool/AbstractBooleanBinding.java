// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.bool;

import ln.base_binding.AbstractBinding;
import ln.base_binding.ObservableValue;
import ln.base_data.other.Bool;

import org.jetbrains.annotations.NotNull;

/** A boolean computed from its dependencies, again after one of them changed. */
public abstract class AbstractBooleanBinding extends AbstractBinding<Bool> implements R_ObservableBoolean {
    protected AbstractBooleanBinding(@NotNull ObservableValue<?>... dependencies) {
        super(dependencies);
    }

    protected abstract boolean compute();

    @Override
    protected final Bool computeValue() {
        return Bool.valueOf(compute());
    }
}
