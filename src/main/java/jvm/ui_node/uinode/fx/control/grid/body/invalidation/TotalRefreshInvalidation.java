/*
 * Invalidation of kind UNDEFINED_TOTAL that always marks the whole state and its nodes; the
 * instant flag picks whether it is done instantly or later.
 */
package jvm.ui_node.uinode.fx.control.grid.body.invalidation;

import jvm.ui_node.uinode.fx.control.grid.body.ValidationState;

public class TotalRefreshInvalidation extends BaseInvalidation {

    private final boolean instant;

    /**
     * Defaults to non-instant, so its effect matches the STARTER cause and differs only in its
     * type.
     */
    public TotalRefreshInvalidation() {
        this(false);
    }

    public TotalRefreshInvalidation(boolean instant) {
        this.instant = instant;
    }

    @Override
    public InvalidationType getType() {
        return InvalidationType.UNDEFINED_TOTAL;
    }

    @Override
    public void invalidateState(ValidationState validationState) {
        if (instant) {
            validationState.invalidateAllInstant();
        } else{
            validationState.invalidateAllLater();
        }
    }

}
