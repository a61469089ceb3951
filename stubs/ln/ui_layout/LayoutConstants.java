// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

/**
 * The keys under which the layouts keep their constraints in a component's {@link ValueStore}.
 */
public interface LayoutConstants {
    String LAYOUT_KEY_H_GROW = "ui-layout-hgrow";
    String LAYOUT_KEY_V_GROW = "ui-layout-vgrow";
    String LAYOUT_KEY_FILL_WIDTH = "ui-layout-fill-width";
    String LAYOUT_KEY_FILL_HEIGHT = "ui-layout-fill-height";
    String LAYOUT_KEY_ALIGN = "ui-layout-align";
    String LAYOUT_KEY_POSITION = "ui-layout-position";
    String LAYOUT_KEY_TOP_ANCHOR = "ui-layout-top-anchor";
    String LAYOUT_KEY_RIGHT_ANCHOR = "ui-layout-right-anchor";
    String LAYOUT_KEY_BOTTOM_ANCHOR = "ui-layout-bottom-anchor";
    String LAYOUT_KEY_LEFT_ANCHOR = "ui-layout-left-anchor";
    String LAYOUT_KEY_ROW_INDEX = "ui-layout-row-index";
    String LAYOUT_KEY_COLUMN_INDEX = "ui-layout-column-index";
    String LAYOUT_KEY_ROW_SPAN = "ui-layout-row-span";
    String LAYOUT_KEY_COLUMN_SPAN = "ui-layout-column-span";
}
