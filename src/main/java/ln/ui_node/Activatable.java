/*
 * Two-call contract for turning an implementor's activity on and off.
 */
package ln.ui_node;

public interface Activatable {
    void activate();

    void deactivate();
}
