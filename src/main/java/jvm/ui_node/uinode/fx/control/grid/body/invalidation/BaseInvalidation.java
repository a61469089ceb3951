package jvm.ui_node.uinode.fx.control.grid.body.invalidation;

/**
 * Base of the causes that invalidate the layout of a grid; each subclass names its
 * {@link InvalidationCause.InvalidationType} and what it invalidates in the grid's validation state.
 */
public abstract class BaseInvalidation implements InvalidationCause {
}
