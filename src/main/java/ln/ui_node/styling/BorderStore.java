/*
 * Defines a fixed set of shared Border constants in two layers. Private BorderInsets and
 * BorderStroke values are built from ColorStore colors, Int32 widths and CornerRadii, and the
 * public Border fields wrap one or two of those strokes. Static fields are initialized in the
 * order they are written, so each inset comes before the strokes that use it, and each stroke
 * comes before its borders. Moving a dependency further down gives an illegal forward reference.
 * Callers only read the public fields, because the class cannot be instantiated.
 */
package ln.ui_node.styling;

import ln.base_data.num.Int32;
import ln.ui_data.Border;
import ln.ui_data.BorderStroke;
import ln.ui_data.ColorStore;
import ln.ui_data.CornerRadii;
import ln.ui_data.geom.BorderInsets;

public final class BorderStore {

    /**
     * Insets passed into strokes further down: TOP_INSETS_2 feeds STYLE_SHEET_GREY_STROKE, and
     * BOTTOM_INSETS_2_2 feeds TRANSPARENT_BOTTOM_STROKE. They must stay above those strokes for
     * initialization order.
     */
    private static final BorderInsets TOP_INSETS_2 = BorderInsets.valueOf(2, 0, 0, 0);
    private static final BorderInsets BOTTOM_INSETS_2_2 = BorderInsets.valueOf(0, 0, 2, 2);
    /**
     * The one negative value here is used only by BLUE_THICK_UNDERLINE_STROKE, which is two wide.
     */
    private static final BorderInsets NEGATIVE_BOTTOM_INSETS = BorderInsets.valueOf(0, 0, -1, 0);

    /**
     * Strokes that pass only a color, so width, style, insets and radii come from the defaults of
     * the one-argument BorderStroke.valueOf.
     */
    private static final BorderStroke TRANSPARENT_STROKE = BorderStroke.valueOf(ColorStore.TRANSPARENT);
    private static final BorderStroke LIGHT_BLUE_50_STROKE = BorderStroke.valueOf(ColorStore.LIGHT_BLUE_50);
    private static final BorderStroke DARK_BLUE_50_STROKE = BorderStroke.valueOf(ColorStore.DARK_BLUE_50);
    private static final BorderStroke LIGHT_GREY_90_STROKE = BorderStroke.valueOf(ColorStore.LIGHT_GREY_90);
    private static final BorderStroke LIGHT_GREY_151_STROKE = BorderStroke.valueOf(ColorStore.LIGHT_GREY_151);

    /**
     * Color plus width Int32.FIVE; LIGHT_BLUE_THICK_STROKE is the stroke behind
     * SWITCH_PANE_BORDER_SELECTED.
     */
    private static final BorderStroke WHITE_THICK_STROKE = BorderStroke.valueOf(ColorStore.WHITE, Int32.FIVE);
    private static final BorderStroke LIGHT_BLUE_THICK_STROKE = BorderStroke.valueOf(ColorStore.LIGHT_BLUE, Int32.FIVE);
    /**
     * Passes four colors and four styles, then width, insets and radii. Only the third color
     * (BLUE) and third style (LINE) differ, so one side is a solid blue line and the other three
     * are dashed LIGHT_BLUE_50. Width is one, with no insets and no rounding.
     */
    private static final BorderStroke DASHED_BLUE_UNDERLINE_STROKE = BorderStroke.valueOf(ColorStore.LIGHT_BLUE_50, ColorStore.LIGHT_BLUE_50, ColorStore.BLUE, ColorStore.LIGHT_BLUE_50, BorderStroke.Style.DASHED, BorderStroke.Style.DASHED, BorderStroke.Style.LINE, BorderStroke.Style.DASHED, Int32.ONE, BorderInsets.NONE, CornerRadii.NONE);
    private static final BorderStroke TRANSPARENT_ROUNDED_STROKE = BorderStroke.valueOf(ColorStore.TRANSPARENT, CornerRadii.ONE);
    private static final BorderStroke BLUE_ROUNDED_STROKE = BorderStroke.valueOf(ColorStore.BLUE, CornerRadii.SIX);
    private static final BorderStroke DARK_GREY_ROUNDED_STROKE = BorderStroke.valueOf(ColorStore.DARK_GREY, CornerRadii.SIX);
    /**
     * Full-form strokes: color, style, width, insets, radii. This one is transparent, one wide,
     * inset by BOTTOM_INSETS_2_2 and rounded with CornerRadii.ONE.
     */
    private static final BorderStroke TRANSPARENT_BOTTOM_STROKE = BorderStroke.valueOf(ColorStore.TRANSPARENT, BorderStroke.Style.LINE, Int32.ONE, BOTTOM_INSETS_2_2, CornerRadii.ONE);
    private static final BorderStroke STYLE_SHEET_GREY_STROKE = BorderStroke.valueOf(ColorStore.STYLE_SHEET_GREY, BorderStroke.Style.LINE, Int32.ONE, TOP_INSETS_2, CornerRadii.TWO);
    private static final BorderStroke BLUE_OPEN_ARROW_STROKE =  BorderStroke.valueOf(ColorStore.BLUE, BorderStroke.Style.LINE, Int32.ONE, BorderInsets.NONE, CornerRadii.TWO);

    /**
     * Uses Style.NONE with width five, the same width as LIGHT_BLUE_THICK_STROKE. The default and
     * selected switch-pane borders therefore share a width value.
     */
    private static final BorderStroke SWITCH_PANE_DEFAULT_STROKE = BorderStroke.valueOf(ColorStore.LIGHT_GREY_90, BorderStroke.Style.NONE, Int32.FIVE, BorderInsets.NONE, CornerRadii.NONE);

    private static final BorderStroke DARK_GREY_THICK_STROKE = BorderStroke.valueOf(ColorStore.DARK_GREY, BorderStroke.Style.LINE, Int32.TWO, BorderInsets.NONE, CornerRadii.SIX);

    /**
     * One-sided factories taking color, style and width. asRightline and asOverline give the
     * right-hand and top variants; asUnderline below gives the bottom.
     */
    private static final BorderStroke DARK_BLUE_RIGHT_STROKE = BorderStroke.asRightline(ColorStore.DARK_BLUE, BorderStroke.Style.LINE, Int32.ONE);
    private static final BorderStroke DARK_BLUE_OVER_STROKE = BorderStroke.asOverline(ColorStore.DARK_BLUE, BorderStroke.Style.LINE, Int32.ONE);


    /**
     * Plain underlines in different colors, all with LINE style and width one.
     */
    private static final BorderStroke BLUE_UNDERLINE_STROKE = BorderStroke.asUnderline(ColorStore.BLUE, BorderStroke.Style.LINE, Int32.ONE);
    private static final BorderStroke GREY_UNDERLINE_STROKE = BorderStroke.asUnderline(ColorStore.GREY, BorderStroke.Style.LINE, Int32.ONE);
    private static final BorderStroke LIGHT_GREY_UNDERLINE_STROKE = BorderStroke.asUnderline(ColorStore.LIGHT_GREY, BorderStroke.Style.LINE, Int32.ONE);
    private static final BorderStroke LIGHT_BLUE_UNDERLINE_STROKE = BorderStroke.asUnderline(ColorStore.LIGHT_BLUE, BorderStroke.Style.LINE, Int32.ONE);
    private static final BorderStroke DARK_BLUE_UNDERLINE_STROKE = BorderStroke.asUnderline(ColorStore.DARK_BLUE, BorderStroke.Style.LINE, Int32.ONE);
    private static final BorderStroke BLACK_UNDERLINE_STROKE = BorderStroke.asUnderline(ColorStore.BLACK, BorderStroke.Style.LINE, Int32.ONE);
    private static final BorderStroke LIGHT_GREY_155_UNDERLINE_STROKE = BorderStroke.asUnderline(ColorStore.LIGHT_GREY_155, BorderStroke.Style.LINE, Int32.ONE);
    
    /**
     * Heavier underlines: width two with NEGATIVE_BOTTOM_INSETS for blue, width three and default
     * insets for berry and LIGHT_BLUE_50.
     */
    private static final BorderStroke BLUE_THICK_UNDERLINE_STROKE = BorderStroke.asUnderline(ColorStore.BLUE, BorderStroke.Style.LINE, Int32.TWO, NEGATIVE_BOTTOM_INSETS);
    private static final BorderStroke BERRY_THICK_UNDERLINE_STROKE = BorderStroke.asUnderline(ColorStore.BERRY, BorderStroke.Style.LINE, Int32.THREE);
    private static final BorderStroke LIGHT_BLUE_50_THICK_UNDERLINE_STROKE = BorderStroke.asUnderline(ColorStore.LIGHT_BLUE_50, BorderStroke.Style.LINE, Int32.THREE);

    /**
     * Two-wide LIGHT_BLUE_50 strokes made by asOpenRight and asOpenLeft; each has its own public
     * Border below.
     */
    private static final BorderStroke LIGHT_BLUE_50_OPEN_RIGHT_STROKE = BorderStroke.asOpenRight(ColorStore.LIGHT_BLUE_50, BorderStroke.Style.LINE, Int32.TWO);
    private static final BorderStroke LIGHT_BLUE_50_OPEN_LEFT_STROKE = BorderStroke.asOpenLeft(ColorStore.LIGHT_BLUE_50, BorderStroke.Style.LINE, Int32.TWO);

    // - common border patterns:
    public static final Border DARK_BLUE_OVERLINE = Border.valueOf(DARK_BLUE_OVER_STROKE);
    /**
     * Each single-argument Border.valueOf wraps exactly one stroke defined above, so its look
     * follows entirely from that stroke.
     */
    public static final Border DARK_BLUE_RIGHTLINE = Border.valueOf(DARK_BLUE_RIGHT_STROKE);

    public static final Border GREY_UNDERLINE = Border.valueOf(GREY_UNDERLINE_STROKE);
    public static final Border LIGHT_GREY_UNDERLINE = Border.valueOf(LIGHT_GREY_UNDERLINE_STROKE);
    public static final Border BLUE_UNDERLINE = Border.valueOf(BLUE_UNDERLINE_STROKE);
    public static final Border LIGHT_BLUE_50_UNDERLINE = Border.valueOf(LIGHT_BLUE_UNDERLINE_STROKE);
    public static final Border DARK_BLUE_UNDERLINE = Border.valueOf(DARK_BLUE_UNDERLINE_STROKE);
    public static final Border BLACK_UNDERLINE = Border.valueOf(BLACK_UNDERLINE_STROKE);
    public static final Border LIGHT_GREY_155_UNDERLINE = Border.valueOf(LIGHT_GREY_155_UNDERLINE_STROKE);

    public static final Border BLUE_UNDERLINE_THICK = Border.valueOf(BLUE_THICK_UNDERLINE_STROKE);
    public static final Border LIGHT_BLUE_50_UNDERLINE_THICK_3 = Border.valueOf(LIGHT_BLUE_50_THICK_UNDERLINE_STROKE);
    public static final Border BERRY_UNDERLINE_THICK_3 = Border.valueOf(BERRY_THICK_UNDERLINE_STROKE);


    public static final Border LIGHT_BLUE_50_OPEN_RIGHT = Border.valueOf(LIGHT_BLUE_50_OPEN_RIGHT_STROKE);
    public static final Border LIGHT_BLUE_50_OPEN_LEFT = Border.valueOf(LIGHT_BLUE_50_OPEN_LEFT_STROKE);



    public static final Border LIGHT_BLUE_50_DASHED_BORDER_W_BLUE_UNDERLINE = Border.valueOf(DASHED_BLUE_UNDERLINE_STROKE);

    public static final Border TRANSPARENT_BORDER = Border.valueOf(TRANSPARENT_STROKE);
    public static final Border LIGHT_GREY_90_LINE_BORDER = Border.valueOf(LIGHT_GREY_90_STROKE);
    public static final Border DARK_BLUE_50_BORDER = Border.valueOf(DARK_BLUE_50_STROKE);
    public static final Border LIGHT_BLUE_50_BORDER = Border.valueOf(LIGHT_BLUE_50_STROKE);

    /**
     * Border.valueOf also takes more than one stroke; here the same transparent one-radius stroke
     * is passed twice.
     */
    public static final Border TRANSPARENT_BORDER_C1 = Border.valueOf(TRANSPARENT_ROUNDED_STROKE, TRANSPARENT_ROUNDED_STROKE);
    public static final Border BLUE_BORDER_C6 = Border.valueOf(BLUE_ROUNDED_STROKE);
    public static final Border DARK_GREY_BORDER_C6 = Border.valueOf(DARK_GREY_ROUNDED_STROKE);
    public static final Border TRANSPARENT_BORDER_BL2 = Border.valueOf(TRANSPARENT_BOTTOM_STROKE);
    public static final Border WHITE_LINE_THICK = Border.valueOf(WHITE_THICK_STROKE);

    public static final Border SWITCH_PANE_BORDER_DEFAULT = Border.valueOf(SWITCH_PANE_DEFAULT_STROKE);
    public static final Border SWITCH_PANE_BORDER_SELECTED = Border.valueOf(LIGHT_BLUE_THICK_STROKE);

    /**
     * Combines two strokes: the transparent one-radius stroke and DARK_GREY_THICK_STROKE, which is
     * dark grey, two wide and rounded with CornerRadii.SIX.
     */
    public static final Border DARK_GREY_75_THICK = Border.valueOf(TRANSPARENT_ROUNDED_STROKE, DARK_GREY_THICK_STROKE);

    public static final Border STYLE_SHEET_GREY_ROUNDED = Border.valueOf(STYLE_SHEET_GREY_STROKE);
    public static final Border SVG_OPEN_ARROW = Border.valueOf(BLUE_OPEN_ARROW_STROKE);
    public static final Border SPLASH_BORDER = Border.valueOf(LIGHT_GREY_151_STROKE);


    /**
     * Private so the class only serves as a holder for constants.
     */
    private BorderStore() {}
}
