/*
 * Side of the owning node where a popover message is placed.
 */
package ln.ui_node.window.popover;

public enum PopoverPosition {
  RIGHT,
  BELOW,
  ABOVE;
}
