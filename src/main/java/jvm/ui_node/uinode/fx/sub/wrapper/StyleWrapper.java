package jvm.ui_node.uinode.fx.sub.wrapper;

import ln.ui_node.styling.StyleableUINode;

/**
 * Wraps a {@link javafx.scene.Node} to provide style manipulation
 */
public interface StyleWrapper extends StyleableUINode {

    /**
     * @return Either activation state (activated : true, uninstalled : false)
     */
    boolean isActivated();

    /**
     * Re-activates this styled element for the given node, e.g. after a scene change
     *
     * @param node Node
     */
    void reactivate(final StyleableUINode node);

    /**
     * Add listener if required
     */
    default void addListener() {
        // ignored per default
    }

    /**
     * Remove listener if required
     */
    default void removeListener() {
        // ignored per default
    }

}
