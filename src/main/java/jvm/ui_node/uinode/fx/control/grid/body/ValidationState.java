/*
 * Holds the flags a grid body uses to track pending invalidations and preparation work. Each
 * invalidate method sets invalid plus an instant or later flag, and the all-variants also set the
 * matching nodes flag; validate clears all five at once. The recalculate and reassign requests
 * live apart from those flags, and completing either one marks the state dirty until
 * resetRefreshState clears all three. Performing and validating are independent status flags that
 * isPerforming reports together.
 */
package jvm.ui_node.uinode.fx.control.grid.body;

public final class ValidationState{

    // command to validate
    private boolean invalid      = true;
    /**
     * Instant and later flags are kept apart, so the package-private queries can ask for one
     * timing through their boolean parameter.
     */
    private boolean allInstant   = false;
    private boolean nodesInstant = false;
    private boolean allLater     = false;
    private boolean nodesLater   = false;

    // command to prepare present for validation
    private boolean dirty = true;
    /**
     * Both start true, so a fresh state asks for both preparation steps before its first use.
     */
    private boolean recalculating = true;
    private boolean reassigning = true;

    // status information
    private boolean validating = false;
    private boolean performing = false;

    //region Query Validation State
    public boolean isInvalid() {
        return this.invalid;
    }

    boolean getAllInvalidated(boolean instantly) {
        return instantly ? this.allInstant : this.allLater;
    }

    boolean getNodesInvalidated(boolean instantly) {
        return instantly ? this.nodesInstant : this.nodesLater;
    }
    //endregion

    //region Handle invalidations
    public void invalidateNodesInstant() {
        this.invalid = true;
        this.nodesInstant = true;
    }

    public void invalidateNodesLater() {
        this.invalid = true;
        this.nodesLater = true;
    }
    public void invalidateAllLater() {
        this.invalid = true;
        this.allLater = true;
        this.nodesLater = true;
    }

    public void invalidateAllInstant() {
        this.invalid = true;
        this.allInstant = true;

        this.nodesInstant = true;
    }
    //endregion

    //region Handle updates to preparation state
    public boolean isDirty() {
        return this.dirty;
    }

    public void requestRecalculate() {
        this.recalculating = true;
    }

    public boolean needsRecalculate() {
        return this.recalculating;
    }

    /**
     * Sets dirty rather than clearing it, so the finished work stays visible until
     * resetRefreshState runs.
     */
    public void recalculationComplete() {
        this.recalculating = false;
        this.dirty = true;
    }

    public boolean needsReassign() {
        return this.reassigning;
    }

    public void reassignComplete() {
        this.reassigning = false;
        this.dirty = true;
    }

    public void requestReassign() {
        this.reassigning = true;
    }
    //endregion

    //region Handle updates to validation status
    public boolean isPerforming() {
        // True while either flag is set; for example, performing false and validating true still
        // gives true.
        return this.performing || this.validating;
    }

    void startPerforming() {
        this.performing = true;
    }

    void endPerforming() {
        this.performing = false;
    }

    public void startValidation() {
        this.validating = true;
    }

    public void endValidation() {
        this.validating = false;
    }
    //endregion

    public void validate() {
        this.invalid = false;
        this.allInstant = false;
        this.nodesInstant = false;
        this.allLater = false;
        this.nodesLater = false;
    }

    /**
     * Leaves the invalidation flags untouched, because only validate clears those.
     */
    void resetRefreshState() {
        this.dirty = false;
        this.recalculating = false;
        this.reassigning = false;
    }

}
