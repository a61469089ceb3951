/*
 * Invalidation for a content change that always asks for instant validation; the constructor flag
 * decides whether the whole state or only the nodes is marked.
 */
package jvm.ui_node.uinode.fx.control.grid.body.invalidation;

import jvm.ui_node.uinode.fx.control.grid.body.ValidationState;

public class ContentInvalidation extends BaseInvalidation{

    private final boolean fullRefresh;

    public ContentInvalidation(boolean fullRefresh) {
        this.fullRefresh = fullRefresh;
    }

    @Override
    public InvalidationType getType() {
        return InvalidationType.CONTENT_CHANGED;
    }

    @Override
    public void invalidateState(ValidationState validationState) {
        // A full refresh sets all-instant, and that call also sets nodes-instant.
        if(this.fullRefresh){
            validationState.invalidateAllInstant();
        }else{
            validationState.invalidateNodesInstant();
        }
    }
}
