/*
 * Names the two preparation steps, recalculating and reassigning.
 */
package jvm.ui_node.uinode.fx.control.grid.body.invalidation;

public enum RefreshTask {
    RECALCULATE,
    REASSIGN
}
