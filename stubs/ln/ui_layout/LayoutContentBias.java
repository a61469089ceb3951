// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

/**
 * Which of a component's sizes depends on the other one (e.g. wrapped text: its height on its width).
 */
public enum LayoutContentBias {
    NONE, HEIGHT_DEPENDS_ON_WIDTH, WIDTH_DEPENDS_ON_HEIGHT
}
