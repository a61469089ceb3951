/*
 * Window that belongs to another window, reports which kind of secondary window it is, and can
 * hide itself.
 */
package ln.ui_node.window.slave;

import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;

public interface UISlaveWindow extends UIWindow {

  @NotNull
  SlaveType getType();

  void hide();

  enum SlaveType {
    POPUP,
    TOOLBOX,
    TOOLTIP,
    TOAST,
    CONTEXT_MENU,
    POPOVER
  }
}
