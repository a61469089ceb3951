/*
 * Types a UI node by the handler of type T that it is bound to; DEBUG_MODE is a shared constant
 * flag.
 */
package ln.ui_node.perspective_pane;

import ln.ui_node.perspective_pane.handler.UIHandler;

import org.jetbrains.annotations.NotNull;

public interface UIHandlerOwner<T extends UIHandler> {
  boolean DEBUG_MODE = false;

  @NotNull T getUIHandler();
}
