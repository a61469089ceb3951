// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.bool;

import ln.base_binding.AbstractObservableValue;
import ln.base_data.other.Bool;

import org.jetbrains.annotations.NotNull;

/** An observable boolean that never changes. */
public final class I_ObservableBoolean extends AbstractObservableValue<Bool> implements R_ObservableBoolean {
    public static final I_ObservableBoolean TRUE = new I_ObservableBoolean(Bool.TRUE);
    public static final I_ObservableBoolean FALSE = new I_ObservableBoolean(Bool.FALSE);

    private final Bool value;

    private I_ObservableBoolean(@NotNull Bool value) {
        this.value = value;
    }

    @Override
    public Bool getValueAsObject() {
        return value;
    }

    @Override
    protected boolean isConstant() {
        return true;
    }
}
