/*
 * Tooltip window displayed at pointer coordinates; hasContent reports whether there is anything to
 * show.
 */
package ln.ui_node.window.slave;

public interface UITooltip extends UISlaveWindow {

  void display(final double pointerX,
               final double pointerY);

  boolean hasContent();

  @Override
  int getWindowHeight();
}
