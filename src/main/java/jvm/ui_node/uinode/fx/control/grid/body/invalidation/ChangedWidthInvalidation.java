/*
 * Invalidation reported as a width change; it marks only the nodes for later validation and leaves
 * the all-flags unset.
 */
package jvm.ui_node.uinode.fx.control.grid.body.invalidation;

import jvm.ui_node.uinode.fx.control.grid.body.ValidationState;

public class ChangedWidthInvalidation extends BaseInvalidation{
    @Override
    public InvalidationType getType() {
        return InvalidationType.WIDTH_CHANGED;
    }

    @Override
    public void invalidateState(ValidationState validationState) {
        validationState.invalidateNodesLater();
    }
}
