/*
 * Secondary window that shows a PopoverMessage next to a node; create gets an instance from the
 * service's node factory.
 */
package ln.ui_node.window.popover;

import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.window.slave.UISlaveWindow;

import org.jetbrains.annotations.NotNull;

public interface UIPopover extends UISlaveWindow {

  static UIPopover create(final UINode node) {
    return UINodeService.get().getNodeFactory().newPopover(node);
  }

  void display(@NotNull final PopoverMessage message);
}
