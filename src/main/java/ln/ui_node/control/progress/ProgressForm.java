/*
 * Lists the two progress forms, BAR and INDICATOR.
 */
package ln.ui_node.control.progress;

public enum ProgressForm {
  BAR, INDICATOR;
}
