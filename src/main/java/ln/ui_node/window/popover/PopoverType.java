/*
 * Severity of a popover message, either an error or a warning.
 */
package ln.ui_node.window.popover;

public enum PopoverType {
  ERROR,
  WARNING
}
