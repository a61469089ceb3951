/*
 * Invalidation reported when lines are hidden; it marks the whole state and its nodes for later
 * validation.
 */
package jvm.ui_node.uinode.fx.control.grid.body.invalidation;

import jvm.ui_node.uinode.fx.control.grid.body.ValidationState;

public class HideLinesInvalidation extends BaseInvalidation{
    @Override
    public InvalidationType getType() {
        return InvalidationType.HIDE_LINES;
    }

    @Override
    public void invalidateState(ValidationState validationState) {
        validationState.invalidateAllLater();
    }
}
