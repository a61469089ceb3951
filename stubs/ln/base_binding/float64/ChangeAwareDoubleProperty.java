// Stand-in for the maker's ln.base_binding library: only the members this project calls.
package ln.base_binding.float64;

/** A double property that calls {@link #changed} whenever its value really changes. */
public abstract class ChangeAwareDoubleProperty extends AbstractDoubleProperty {
    protected ChangeAwareDoubleProperty(double initialValue) {
        super(initialValue);
        addChangeListener((observable, oldValue, newValue) -> changed(oldValue.doubleValue(), newValue.doubleValue()));
    }

    protected abstract void changed(double oldValue, double newValue);
}
