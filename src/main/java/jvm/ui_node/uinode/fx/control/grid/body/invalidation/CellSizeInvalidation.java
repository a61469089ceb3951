/*
 * Invalidation reported as a cell size change; it marks the whole state, and with it the nodes,
 * for later validation.
 */
package jvm.ui_node.uinode.fx.control.grid.body.invalidation;

import jvm.ui_node.uinode.fx.control.grid.body.ValidationState;

public class CellSizeInvalidation extends BaseInvalidation{
    @Override
    public InvalidationType getType() {
        return InvalidationType.CELL_SIZE_CHANGED;
    }

    @Override
    public void invalidateState(ValidationState validationState) {
        validationState.invalidateAllLater();
    }
}
