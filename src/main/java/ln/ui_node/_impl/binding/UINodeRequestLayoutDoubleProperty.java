/*
 * Each change notification from the double base class asks the shared node defaults to request
 * layout, so size-like values re-run layout.
 */
package ln.ui_node._impl.binding;

import ln.base_binding.float64.ChangeAwareDoubleProperty;
import ln.ui_node._impl.UINodeDefaults;

public class UINodeRequestLayoutDoubleProperty extends ChangeAwareDoubleProperty {

    private final UINodeDefaults defaults;

    /**
     * The defaults object is stored once; changed dereferences it on every call.
     */
    public UINodeRequestLayoutDoubleProperty(UINodeDefaults defaults, double value) {
        super(value);
        this.defaults = defaults;
    }

    @Override
    protected void changed(double oldValue, double newValue) {
        defaults.requestLayout();
    }
}
