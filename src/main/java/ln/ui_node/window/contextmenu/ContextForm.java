/*
 * Lists the layout shapes a context menu model can report as its form.
 */
package ln.ui_node.window.contextmenu;

public enum ContextForm {
    VERTICAL,
    HORIZONTAL,
    SQUARE,
    RADIAL
}
