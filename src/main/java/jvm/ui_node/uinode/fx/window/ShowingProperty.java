/*
 * Boolean property that starts false and calls onShow on its Showable when it changes to true, and
 * onHide when it changes to false.
 */
package jvm.ui_node.uinode.fx.window;

import ln.base_binding.bool.W_ChangeAwareBoolean;

import org.jetbrains.annotations.NotNull;

public class ShowingProperty extends W_ChangeAwareBoolean {

    private final Showable showable;

    public ShowingProperty(@NotNull Showable showable) {
        super(false);
        this.showable = showable;
    }

    @Override
    protected void changed(boolean oldValue, boolean newValue) {
        if (newValue)
            showable.onShow();
        else
            showable.onHide();
    }
}
