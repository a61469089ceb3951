// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.bool;

/** A writable observable boolean that calls {@link #changed} whenever its value really changes. */
public abstract class W_ChangeAwareBoolean extends W_AbstractObservableBoolean {
    protected W_ChangeAwareBoolean(boolean initialValue) {
        super(initialValue);
        addChangeListener((observable, oldValue, newValue) -> changed(oldValue.isTrue(), newValue.isTrue()));
    }

    protected abstract void changed(boolean oldValue, boolean newValue);
}
