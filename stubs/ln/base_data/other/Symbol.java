// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.other;

import org.jetbrains.annotations.NotNull;

/**
 * Names an icon of the maker's icon set. All icons are {@value #SIZE} pixels square; {@link Image#valueOf(Symbol)}
 * makes an image of one. Only the constants exist, so equal symbols are the same.
 */
public final class Symbol {
    /** The width and height of the icons, in pixels. */
    public static final int SIZE = 16;

    /** No icon. */
    public static final Symbol NIL = new Symbol("NIL");
    public static final Symbol BII_CUBES = new Symbol("BII_CUBES");
    public static final Symbol BII_CUBES_BLUE = new Symbol("BII_CUBES_BLUE");
    public static final Symbol BII_TABLE_SQL = new Symbol("BII_TABLE_SQL");
    public static final Symbol BORDER_PANE = new Symbol("BORDER_PANE");
    public static final Symbol BULLET_GREY_16 = new Symbol("BULLET_GREY_16");
    public static final Symbol BULLET_YELLOW_16 = new Symbol("BULLET_YELLOW_16");
    public static final Symbol BUTTON = new Symbol("BUTTON");
    public static final Symbol CALIPER = new Symbol("CALIPER");
    public static final Symbol CHART_BAR_16 = new Symbol("CHART_BAR_16");
    public static final Symbol CHART_LINE_16 = new Symbol("CHART_LINE_16");
    public static final Symbol CHART_PIE_16 = new Symbol("CHART_PIE_16");
    public static final Symbol COMBO_BOX = new Symbol("COMBO_BOX");
    public static final Symbol DATE_AND_TIME_16 = new Symbol("DATE_AND_TIME_16");
    public static final Symbol DRILLDOWN_16 = new Symbol("DRILLDOWN_16");
    public static final Symbol EMPTY_16 = new Symbol("EMPTY_16");
    public static final Symbol FILE_16 = new Symbol("FILE_16");
    public static final Symbol FILTER_16 = new Symbol("FILTER_16");
    public static final Symbol FORM_GRAY = new Symbol("FORM_GRAY");
    public static final Symbol HYPERLINK_16 = new Symbol("HYPERLINK_16");
    public static final Symbol H_BOX = new Symbol("H_BOX");
    public static final Symbol IMAGE_16 = new Symbol("IMAGE_16");
    public static final Symbol INFORMATION_16 = new Symbol("INFORMATION_16");
    public static final Symbol LABEL_16 = new Symbol("LABEL_16");
    public static final Symbol MENU = new Symbol("MENU");
    public static final Symbol NAVIGATE_DOWN = new Symbol("NAVIGATE_DOWN");
    public static final Symbol NAVIGATE_UP = new Symbol("NAVIGATE_UP");
    public static final Symbol OK_16 = new Symbol("OK_16");
    public static final Symbol PASSWORD = new Symbol("PASSWORD");
    public static final Symbol RAINBOW_16 = new Symbol("RAINBOW_16");
    public static final Symbol RING_BLUE_16 = new Symbol("RING_BLUE_16");
    public static final Symbol SEPARATOR_16 = new Symbol("SEPARATOR_16");
    public static final Symbol SPLIT_16 = new Symbol("SPLIT_16");
    public static final Symbol STAGE_16 = new Symbol("STAGE_16");
    public static final Symbol STAR_BLUE_16 = new Symbol("STAR_BLUE_16");
    public static final Symbol TABLES = new Symbol("TABLES");
    public static final Symbol TABLE_16 = new Symbol("TABLE_16");
    public static final Symbol TAB_PANE = new Symbol("TAB_PANE");
    public static final Symbol TASK_IN_PROGRESS_16 = new Symbol("TASK_IN_PROGRESS_16");
    public static final Symbol TEXTAREA_16 = new Symbol("TEXTAREA_16");
    public static final Symbol TEXT_16 = new Symbol("TEXT_16");
    public static final Symbol TOOLBOX_16 = new Symbol("TOOLBOX_16");
    public static final Symbol TREE = new Symbol("TREE");
    public static final Symbol TRIANGLE_BLUE_16 = new Symbol("TRIANGLE_BLUE_16");
    public static final Symbol UNICORN_16 = new Symbol("UNICORN_16");
    public static final Symbol VALUATIONLEVEL_16 = new Symbol("VALUATIONLEVEL_16");
    public static final Symbol VIEW_DETAIL_16 = new Symbol("VIEW_DETAIL_16");
    public static final Symbol VIEW_DETAIL_TOP_16 = new Symbol("VIEW_DETAIL_TOP_16");
    public static final Symbol V_BOX = new Symbol("V_BOX");

    private final String name;

    private Symbol(String name) {
        this.name = name;
    }

    public boolean isNIL() {
        return this == NIL;
    }

    @NotNull
    @Override
    public String toString() {
        return name;
    }
}
