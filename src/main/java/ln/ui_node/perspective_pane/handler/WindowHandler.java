/*
 * Window-level handler that exposes x, y, width and height as int properties and a setter for the
 * perspective pane that its frame shows.
 */
package ln.ui_node.perspective_pane.handler;

import ln.base_binding.int32.IntProperty;
import ln.ui_node.perspective_pane.UIPerspectivePane;
import ln.ui_node.perspective_pane.UIPerspectivePaneFrame;
import ln.ui_node.perspective_pane.container.WindowContainer;

public interface WindowHandler extends UIHandler<WindowContainer, UIPerspectivePaneFrame> {
    IntProperty propX();
    IntProperty propY();
    IntProperty propWidth();
    IntProperty propHeight();

    void setPerspectivePane(UIPerspectivePane perspectivePane);
}
