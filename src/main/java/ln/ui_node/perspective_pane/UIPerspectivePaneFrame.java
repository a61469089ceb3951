/*
 * Describes a top-level frame for a perspective pane, typed to own a WindowHandler. Its create
 * method passes the window context and handler to the UINodeService node factory.
 */
package ln.ui_node.perspective_pane;

import ln.ui_node.UINodeService;
import ln.ui_node.perspective_pane.handler.WindowHandler;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.UIFrame;

import org.jetbrains.annotations.NotNull;

public interface UIPerspectivePaneFrame extends UIFrame, UIHandlerOwner<WindowHandler> {
  static @NotNull UIPerspectivePaneFrame create(@NotNull UIWindowContext windowContext, @NotNull WindowHandler handler) {
    return UINodeService.get().getNodeFactory().newPerspectiveFrame(windowContext, handler);
  }
}
