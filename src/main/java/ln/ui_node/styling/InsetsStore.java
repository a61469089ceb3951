/*
 * Holds shared spacing constants for UI nodes: Padding and Margin values, Int32 gap sizes, and
 * Float64 opacity levels for disabled and enabled states. Each field is created once when the
 * class initializes, and every caller gets that same instance. General-purpose constants are named
 * after their arguments, so PADDING_5_10 passes 5 and 10. Component-specific ones are named after
 * where they are used.
 */
package ln.ui_node.styling;

import ln.base_data.num.Float64;
import ln.base_data.num.Int32;
import ln.ui_data.geom.Margin;
import ln.ui_data.geom.Padding;

public final class InsetsStore {
    /* Padding */
    public static final Padding PADDING_0_2 = Padding.valueOf(0, 2);
    /**
     * Two-argument form of Padding.valueOf. The suffix records the two arguments in order, so a
     * changed value means the name must change too, or it will mislead.
     */
    public static final Padding PADDING_0_4 = Padding.valueOf(0, 4);
    public static final Padding PADDING_0_5 = Padding.valueOf(0, 5);
    public static final Padding PADDING_1_3 = Padding.valueOf(1, 3);
    public static final Padding PADDING_1_4 = Padding.valueOf(1, 4);
    public static final Padding PADDING_1_5 = Padding.valueOf(1, 5);
    public static final Padding PADDING_2_4 = Padding.valueOf(2, 4);
    public static final Padding PADDING_3_1 = Padding.valueOf(3, 1);
    public static final Padding PADDING_4_0 = Padding.valueOf(4, 0);
    public static final Padding PADDING_4_8 = Padding.valueOf(4, 8);
    public static final Padding PADDING_5_0 = Padding.valueOf(5, 0);
    public static final Padding PADDING_5_1 = Padding.valueOf(5, 1);
    public static final Padding PADDING_5_8 = Padding.valueOf(5, 8);
    public static final Padding PADDING_5_10 = Padding.valueOf(5, 10);
    public static final Padding PADDING_12_0 = Padding.valueOf(12, 0);
    /**
     * Four-argument form, one value per side; most of these are zero except for one or two
     * entries.
     */
    public static final Padding PADDING_OPEN_BOTTOM = Padding.valueOf(1, 1, 0, 1);
    public static final Padding PADDING_TOP_4 = Padding.valueOf(4, 0, 0, 0);
    public static final Padding PADDING_BOTTOM_1 = Padding.valueOf(0, 0, 1, 0);
    public static final Padding PADDING_BOTTOM_2 = Padding.valueOf(0, 0, 2, 0);
    public static final Padding PADDING_RIGHT_2 = Padding.valueOf(0, 2, 0, 0);
    public static final Padding PADDING_RIGHT_9 = Padding.valueOf(0, 9, 0, 0);
    
    /**
     * Per-component paddings; their four values are tuned by hand for one widget and are not
     * derived from each other.
     */
    public static final Padding PADDING_TOGGLE_BUTTON = Padding.valueOf(4, 8, 5, 8);
    public static final Padding PADDING_CHECKBOX_BOX = Padding.valueOf(0, 0, 2, 2);
    public static final Padding PADDING_CHECKBOX_LABEL = Padding.valueOf(2, 2, 4, 3);
    public static final Padding PADDING_CHOOSER_CONTAINER = Padding.valueOf(0, 1, 0, 2);
    public static final Padding PADDING_COLOR_CHOOSER = Padding.valueOf(2, 2, 2, 3);
    public static final Padding PADDING_COLOR_CHOOSER_ARROW_BUTTON = Padding.valueOf(3, 4, 3, 0);
    public static final Padding PADDING_SEPARATOR = Padding.valueOf(0, 1, 1, 0);
    public static final Padding PADDING_MENU_ARROW = Padding.valueOf(5, 3, 4, 2);
    public static final Padding PADDING_MENU_UP_ARROW = Padding.valueOf(4, 7, 0, 0);
    public static final Padding PADDING_MENU_LABEL_50 = Padding.valueOf(0, 5, 0, 50);
    public static final Padding PADDING_BASE_CELL = Padding.valueOf(1, 0, 1, 3);
    public static final Padding PADDING_BREADCRUMB = Padding.valueOf(2, 5, 2, 10);
    public static final Padding PADDING_TITLEDPANE_TITLE = Padding.valueOf(2, 5);
    public static final Padding PADDING_DATE_PICKER_FIELD = Padding.valueOf(0, 0, 0, 1);
    public static final Padding PADDING_DATE_PICKER_ARROW = Padding.valueOf(5, 5, 4, 4);
    public static final Padding PADDING_TREE_SELECTION_ARROW = Padding.valueOf(0, 5, 0, 8);
    public static final Padding PADDING_CHART_LEGEND = Padding.valueOf(1, 4, 1, 2);
    public static final Padding PADDING_PERSPECTIVE_PANE_TAB_HEADER_OPEN_BOTTOM = Padding.valueOf(5, 5, 3, 5);
    /**
     * Popover paddings use 5 everywhere except one enlarged entry: the fourth becomes 15 for
     * RIGHT, the first becomes 10 for BELOW, and the third becomes 10 for ABOVE.
     */
    public static final Padding PADDING_POPOVER_RIGHT = Padding.valueOf(5, 5, 5, 15);
    public static final Padding PADDING_POPOVER_BELOW = Padding.valueOf(10, 5, 5, 5);
    public static final Padding PADDING_POPOVER_ABOVE = Padding.valueOf(5, 5, 10, 5);
    public static final Padding PADDING_CLOSED_PLUS = Padding.valueOf(2, 3, 3, 2);
    public static final Padding PADDING_CLOSED_MINUS = Padding.valueOf(1, 3, 0, 2);


    /* Margin */
    public static final Margin MARGIN_3_1 = Margin.valueOf(3, 1);
    /**
     * Margins follow the same two- and four-argument factory forms as the paddings above.
     */
    public static final Margin MARGIN_TOP_5 = Margin.valueOf(5, 0, 0, 0);
    public static final Margin MARGIN_MENU_ARROW = Margin.valueOf(0, 0, 0, 4);
    public static final Margin MARGIN_LEFT_1 = Margin.valueOf(0, 0, 0, 1);
    public static final Margin MARGIN_TREE = Margin.valueOf(2,1,1,2);
    public static final Margin MARGIN_TREE_CELL = Margin.valueOf(4,1,3,2);

    /**
     * Large margins around the splash image and progress display, separate from the widget-sized
     * values above.
     */
    public static final Margin SPLASH_IMAGE_MARGIN = Margin.valueOf(35, 110, 25, 110);
    public static final Margin SPLASH_PROGRESS_MARGIN = Margin.valueOf(45, 35, 35, 35);

    /* Spacing */
    public static final Int32 DEFAULT_GAP = Int32.EIGHT;
    /**
     * Gap sizes step down from Int32.EIGHT to SIX, THREE and ZERO.
     */
    public static final Int32 SMALL_GAP = Int32.SIX;
    public static final Int32 SMALLER_GAP = Int32.THREE;
    public static final Int32 NO_GAP = Int32.ZERO;

    /* opacity  */
    public static final Float64 DISABLE_OPACITY_VALUE = Float64.valueOf(0.4);
    /**
     * Disabled nodes use 0.4 opacity and enabled ones use Float64.ONE.
     */
    public static final Float64 ENABLED_OPACITY_VALUE = Float64.ONE;

    /**
     * Prevents instantiation; only the constants are used.
     */
    private InsetsStore() {}
}
