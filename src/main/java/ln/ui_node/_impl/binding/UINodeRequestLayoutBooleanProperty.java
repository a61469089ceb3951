/*
 * Each change notification from the boolean base class asks the shared node defaults to request
 * layout, so toggling a layout-relevant flag re-runs layout.
 */
package ln.ui_node._impl.binding;

import ln.base_binding.bool.W_ChangeAwareBoolean;
import ln.ui_node._impl.UINodeDefaults;

public class UINodeRequestLayoutBooleanProperty extends W_ChangeAwareBoolean {

    private final UINodeDefaults defaults;

    /**
     * The defaults object is stored once; changed dereferences it on every call.
     */
    public UINodeRequestLayoutBooleanProperty(UINodeDefaults defaults, boolean value) {
        super(value);
        this.defaults = defaults;
    }

    @Override
    protected void changed(boolean oldValue, boolean newValue) {
        defaults.requestLayout();
    }
}
