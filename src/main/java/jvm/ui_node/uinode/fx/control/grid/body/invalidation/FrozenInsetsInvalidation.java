/*
 * Invalidation reported as a change of frozen areas; it marks the whole state and its nodes for
 * later validation.
 */
package jvm.ui_node.uinode.fx.control.grid.body.invalidation;

import jvm.ui_node.uinode.fx.control.grid.body.ValidationState;

public class FrozenInsetsInvalidation extends BaseInvalidation{
    @Override
    public InvalidationType getType() {
        return InvalidationType.FROZEN_AREAS_CHANGED;
    }

    @Override
    public void invalidateState(ValidationState validationState) {
        validationState.invalidateAllLater();
    }
}
