/*
 * Keeps popover messages by key and shows or hides a node's popover. Subclasses register messages
 * with putMessage, then call show with a key or call hide.
 */
package ln.ui_node.window.popover;

import java.util.HashMap;
import java.util.Map;

import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

public abstract class PopoverBehavior {

  PopoverBehavior() {
  }

  protected final void show(@NotNull final UINode node,
                            @NotNull final String key) {
    // A key with no registered message does nothing, so no popover is created.
    final PopoverMessage message = messages.get(key);
    if (message == null) {
      return;
    }

    UIPopover popover = node.propPopover().get();
    // The popover is created on first show and stored on the node, so later calls reuse it.
    if (popover == null) {
      popover = UIPopover.create(node);
      node.propPopover().set(popover);
    }
    // A popover already showing keeps its current message rather than switching to the new one.
    if (!popover.isShowing()) {
      popover.display(message);
    }
  }

  protected final void hide(@NotNull final UINode node) {
    final UIPopover popover = node.propPopover().get();
    if (popover != null) {
      if (popover.isShowing()) {
        popover.hide();
      }
    }
  }

  final void putMessage(@NotNull final String key, @NotNull final PopoverMessage message) {
    messages.put(key, message);
  }

  private final Map<String, PopoverMessage> messages = new HashMap<>();
}
