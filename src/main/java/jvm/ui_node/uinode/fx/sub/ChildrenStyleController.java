package jvm.ui_node.uinode.fx.sub;

/**
 * Manages children of {@see Parent} objects.
 *
 * @see AbstractChildrenStyleController
 */
public interface ChildrenStyleController {

    /**
     * This method MUST be called to initialize the styling functionality. It ensures the change listener is processed.
     */
    void install();

    /**
     * This MUST be called to uninitialize this instance and release allocated resources.
     */
    void uninstall();
}
