/*
 * Interface with no members, declared alongside the perspective types.
 */
package ln.ui_node.perspective_pane.perspective;

public interface PerspectiveLoader {

}
