/*
 * Secondary window tied to a typed owner, displayed either at a side or at explicit coordinates.
 */
package ln.ui_node.window.slave;

import ln.ui_data.Side;
import ln.ui_node.window.PopupOwner;

import org.jetbrains.annotations.NotNull;

public interface UIPopup<T extends PopupOwner> extends UISlaveWindow {

  void display(final Side side);

  void display(final double rightX,
               final double topY);

  @NotNull
  T getOwner();
}
