/*
 * Contract that pairs an invalidation kind with the way it marks a ValidationState, letting
 * callers apply any cause through one method.
 */
package jvm.ui_node.uinode.fx.control.grid.body.invalidation;

import jvm.ui_node.uinode.fx.control.grid.body.ValidationState;

public interface InvalidationCause {

    enum InvalidationType {
        STARTER,
        CONTENT_CHANGED,
        SCROLL_POS_CHANGED,
        SPANNING_CHANGED,
        FROZEN_AREAS_CHANGED,
        HEIGHT_CHANGED,
        HIDE_LINES,
        WIDTH_CHANGED,
        CELL_SIZE_CHANGED,
        UNDEFINED_TOTAL
    }

    InvalidationType getType();
    void invalidateState(ValidationState validationState);

    /**
     * Shared cause tagged STARTER that marks the whole state and its nodes for later validation,
     * the same effect as a non-instant total refresh.
     */
    InvalidationCause STARTER = new InvalidationCause() {
        @Override
        public InvalidationType getType() {
            return InvalidationType.STARTER;
        }

        @Override
        public void invalidateState(ValidationState validationState) {
            validationState.invalidateAllLater();
        }
    };

}
