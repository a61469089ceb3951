/*
 * Holds a fixed palette of UI backgrounds as static constants, all built once when the class
 * loads. Private BackgroundFill constants pair a ColorStore color with optional corner radii and
 * padding. Public Background constants combine one or more of those fills; besides these there are
 * two gradient fills for split pane separators and one background made by StyleUtil. Most bordered
 * backgrounds use two layers, an unpadded fill passed first and a fill with Padding.ONE passed
 * second. The constants depend on each other only through field order, since each public field
 * reads private fields declared above it.
 */
package ln.ui_node.styling;

import com.lucanet.base.collection.list.IList;

import ln.ui_data.Background;
import ln.ui_data.BackgroundFill;
import ln.ui_data.Color;
import ln.ui_data.ColorGradient;
import ln.ui_data.ColorStore;
import ln.ui_data.CornerRadii;
import ln.ui_data.Paint;
import ln.ui_data.geom.Padding;
import ln.ui_style.StyleUtil;

/**
 * Silences inspections against public static fields and members used by one class; callers read
 * this palette through these public static final constants.
 */
@SuppressWarnings({"PublicField", "PublicStaticVariable", "PublicStaticArrayVariable", "StaticMethodOnlyUsedInOneClass"})
public final class BackgroundStore
{
	// Single-color fills with no radii or padding. Each serves as the only layer of a plain
	// background or the first layer of a two-layer one. Each is created once at class load and
	// referenced by every Background that names it.
	private static final BackgroundFill TRANSPARENT_FILL = BackgroundFill.valueOf( ColorStore.TRANSPARENT );
	private static final BackgroundFill ALMOST_TRANSPARENT_FILL = BackgroundFill.valueOf( ColorStore.ALMOST_TRANSPARENT );
	private static final BackgroundFill BLACK_FILL = BackgroundFill.valueOf( ColorStore.BLACK );
	private static final BackgroundFill WHITE_FILL = BackgroundFill.valueOf( ColorStore.WHITE );
	private static final BackgroundFill WHITE_150_FILL = BackgroundFill.valueOf( ColorStore.WHITE_150 );
	private static final BackgroundFill GREY_FILL = BackgroundFill.valueOf( ColorStore.GREY );
	private static final BackgroundFill DARK_GREY_FILL = BackgroundFill.valueOf( ColorStore.DARK_GREY );
	private static final BackgroundFill DARK_GREY_35_FILL = BackgroundFill.valueOf( ColorStore.DARK_GREY_35 );
	private static final BackgroundFill DARK_GREY_40_FILL = BackgroundFill.valueOf( ColorStore.DARK_GREY_40 );
	private static final BackgroundFill DARK_GREY_75_FILL = BackgroundFill.valueOf( ColorStore.DARK_GREY_75 );
	private static final BackgroundFill LIGHT_GREY_FILL = BackgroundFill.valueOf( ColorStore.LIGHT_GREY );
	private static final BackgroundFill LIGHT_GREY_88_FILL = BackgroundFill.valueOf( ColorStore.LIGHT_GREY_88 );
	private static final BackgroundFill LIGHT_GREY_90_FILL = BackgroundFill.valueOf( ColorStore.LIGHT_GREY_90 );
	private static final BackgroundFill LIGHT_GREY_92_FILL = BackgroundFill.valueOf( ColorStore.LIGHT_GREY_92 );
	private static final BackgroundFill BLUE_FILL = BackgroundFill.valueOf( ColorStore.BLUE );
	private static final BackgroundFill BLUE_76_FILL = BackgroundFill.valueOf( ColorStore.BLUE_76 );
	private static final BackgroundFill BLUE_100_FILL = BackgroundFill.valueOf( ColorStore.BLUE_100 );
	private static final BackgroundFill CORNFLOWER_BLUE_FILL = BackgroundFill.valueOf( ColorStore.CORNFLOWER_BLUE );
	private static final BackgroundFill DANUBE_BLUE_FILL = BackgroundFill.valueOf( ColorStore.DANUBE_BLUE );
	private static final BackgroundFill DARK_BLUE_FILL = BackgroundFill.valueOf( ColorStore.DARK_BLUE );
	private static final BackgroundFill DARK_BLUE_50_FILL = BackgroundFill.valueOf( ColorStore.DARK_BLUE_50 );
	private static final BackgroundFill DARK_BLUE_75_FILL = BackgroundFill.valueOf( ColorStore.DARK_BLUE_75 );
	private static final BackgroundFill LIGHT_BLUE_FILL = BackgroundFill.valueOf( ColorStore.LIGHT_BLUE );
	private static final BackgroundFill LIGHT_BLUE_50_FILL = BackgroundFill.valueOf( ColorStore.LIGHT_BLUE_50 );
	private static final BackgroundFill LIGHT_BLUE_75_FILL = BackgroundFill.valueOf( ColorStore.LIGHT_BLUE_75 );
	private static final BackgroundFill BERRY_FILL = BackgroundFill.valueOf( ColorStore.BERRY );
	private static final BackgroundFill RED_FILL = BackgroundFill.valueOf( ColorStore.RED );
	private static final BackgroundFill LIGHT_RED_FILL = BackgroundFill.valueOf( ColorStore.LIGHT_RED );
	private static final BackgroundFill ERROR_RED_FILL = BackgroundFill.valueOf( ColorStore.ERROR_RED );
	private static final BackgroundFill WARNING_YELLOW_FILL = BackgroundFill.valueOf( ColorStore.WARNING_YELLOW );
	private static final BackgroundFill GREEN_FILL = BackgroundFill.valueOf( ColorStore.GREEN );
	
	// Fills inset by Padding.ONE. Each is the second argument of a two-layer Background, paired
	// with one of the plain fills above as the first. WHITE_PADDED_FILL alone is the second layer
	// of every WHITE_W_ background, so editing it changes all of them.
	private static final BackgroundFill WHITE_PADDED_FILL = BackgroundFill.valueOf(
			ColorStore.WHITE, Padding.ONE );
	private static final BackgroundFill ALABASTER_GREY_PADDED_FILL = BackgroundFill.valueOf(
			ColorStore.ALABASTER_GREY, Padding.ONE );
	private static final BackgroundFill GAINSBORO_GREY_PADDED_FILL = BackgroundFill.valueOf(
			ColorStore.GAINSBORO_GREY, Padding.ONE );
	private static final BackgroundFill BLUE_PADDED_FILL = BackgroundFill.valueOf( ColorStore.BLUE,
			Padding.ONE );
	private static final BackgroundFill CORNFLOWER_BLUE_PADDED_FILL = BackgroundFill.valueOf(
			ColorStore.CORNFLOWER_BLUE, Padding.ONE );
	private static final BackgroundFill DARK_BLUE_PADDED_FILL = BackgroundFill.valueOf( ColorStore.DARK_BLUE,
			Padding.ONE );
	private static final BackgroundFill DARK_BLUE_25_PADDED_FILL = BackgroundFill.valueOf(
			ColorStore.DARK_BLUE_25, Padding.ONE );
	private static final BackgroundFill LIGHT_BLUE_PADDED_FILL = BackgroundFill.valueOf( ColorStore.LIGHT_BLUE,
			Padding.ONE );
	// Combines CornerRadii.ONE with Padding.ONE and is used only by LIGHT_BLUE_W_BLUE_BORDER_R1.
	// Its first layer, BLUE_FILL, has no radii, so there only the inner layer is rounded.
	private static final BackgroundFill LIGHT_BLUE_ROUNDED_PADDED_FILL = BackgroundFill.valueOf(
			ColorStore.LIGHT_BLUE, CornerRadii.ONE, Padding.ONE );
	private static final BackgroundFill LIGHT_BLUE_50_PADDED_FILL = BackgroundFill.valueOf( ColorStore.LIGHT_BLUE_50,
			Padding.ONE );
	private static final BackgroundFill LIGHT_RED_2_PADDED_FILL = BackgroundFill.valueOf( ColorStore.LIGHT_RED_2,
			Padding.ONE );
	
	// The FOUR and FIVE fills pair up in the P4 backgrounds, with the FOUR fill first and the FIVE
	// fill second. Their paddings differ by 5 - 4 = 1, the same one-unit step the Padding.ONE
	// fills have over an unpadded first layer.
	private static final BackgroundFill WHITE_PADDED4_FILL = BackgroundFill.valueOf( ColorStore.WHITE,
			Padding.FOUR );
	private static final BackgroundFill LIGHT_BLUE_PADDED4_FILL = BackgroundFill.valueOf( ColorStore.LIGHT_BLUE,
			Padding.FOUR );
	private static final BackgroundFill LIGHT_BLUE_PADDED5_FILL = BackgroundFill.valueOf(
			ColorStore.LIGHT_BLUE, Padding.FIVE );
	
	// Rounded with CornerRadii.ONE but unpadded. It is the first layer of
	// LIGHT_BLUE_W_BLUE_BORDER_ROUNDED, whose second layer LIGHT_BLUE_PADDED_FILL has no radii.
	private static final BackgroundFill BLUE_ROUNDED_FILL = BackgroundFill.valueOf( ColorStore.BLUE,
			CornerRadii.ONE );
	
	// The CR2 backgrounds give both layers CornerRadii.TWO so outer and inner corners use the same
	// radii. This first layer spells out Padding.NONE, while the rounded second layers below use
	// Padding.ONE.
	private static final BackgroundFill LIGHT_GREY_90_ROUNDED2_FILL = BackgroundFill.valueOf(
			ColorStore.LIGHT_GREY_90, CornerRadii.TWO, Padding.NONE );
	// The color is DARK_GREY_75 with its alpha set to 150 through withAlpha, computed once at
	// class load. It is a single fill that carries both CornerRadii.TWO and Padding.ONE.
	private static final BackgroundFill DARK_GREY_75_ALPHA_ROUNDED_FILL = BackgroundFill.valueOf(
			ColorStore.DARK_GREY_75.withAlpha( 150 ), CornerRadii.TWO, Padding.ONE );
	private static final BackgroundFill BLUE_ROUNDED2_PADDED_FILL = BackgroundFill.valueOf( ColorStore.BLUE,
			CornerRadii.TWO, Padding.ONE );
	private static final BackgroundFill BLUE_76_ROUNDED2_PADDED_FILL = BackgroundFill.valueOf(
			ColorStore.BLUE_76, CornerRadii.TWO, Padding.ONE );
	private static final BackgroundFill DARK_BLUE_ROUNDED2_PADDED_FILL = BackgroundFill.valueOf(
			ColorStore.DARK_BLUE, CornerRadii.TWO, Padding.ONE );
	private static final BackgroundFill DARK_BLUE_50_ROUNDED2_PADDED_FILL = BackgroundFill.valueOf(
			ColorStore.DARK_BLUE_50, CornerRadii.TWO, Padding.ONE );
	
	// Checkbox fills start from InsetsStore.PADDING_CHECKBOX_BOX. The inset fills apply
	// modifyBy(1) to it, so the white layer's padding is one step beyond the outer layer's,
	// mirroring the plain-fill plus Padding.ONE pattern. The cast narrows modifyBy's result to the
	// Padding type that valueOf takes here.
	private static final BackgroundFill CHECKBOX_FILL = BackgroundFill.valueOf( ColorStore.DARK_GREY,
			InsetsStore.PADDING_CHECKBOX_BOX );
	private static final BackgroundFill CHECKBOX_HOVERED_FILL = BackgroundFill.valueOf(
			ColorStore.BLUE, InsetsStore.PADDING_CHECKBOX_BOX );
	private static final BackgroundFill CHECKBOX_INSET_FILL = BackgroundFill.valueOf( ColorStore.WHITE,
			(Padding) InsetsStore.PADDING_CHECKBOX_BOX.modifyBy( 1 ) );
	private static final BackgroundFill CHECKBOX_HOVERED_INSET_FILL = BackgroundFill.valueOf(
			ColorStore.WHITE, (Padding) InsetsStore.PADDING_CHECKBOX_BOX.modifyBy( 1 ) );
	// Padding here comes from Padding.NONE changed by modifyBy(-1), which puts it one step below
	// no padding at all. No other fill in this class goes below NONE, and
	// BLUE_NEGATIVE_PADDING_BACKGROUND is its only user.
	private static final BackgroundFill BLUE_NEGATIVE_PADDING_FILL = BackgroundFill.valueOf(
			ColorStore.BLUE, (Padding) Padding.NONE.modifyBy( -1 ) );
	// Slider track fills. Horizontal variants use InsetsStore.PADDING_4_0 and vertical ones
	// PADDING_0_4, the same two values in swapped order. Each sits as the second layer over
	// WHITE_FILL in the SLIDER backgrounds.
	private static final BackgroundFill DARK_GREY_35_SLIDER_FILL = BackgroundFill.valueOf(
			ColorStore.DARK_GREY_35, InsetsStore.PADDING_4_0 );
	private static final BackgroundFill DARK_GREY_35_VSLIDER_FILL = BackgroundFill.valueOf(
			ColorStore.DARK_GREY_35, InsetsStore.PADDING_0_4 );
	private static final BackgroundFill LIGHT_BLUE_50_SLIDER_FILL = BackgroundFill.valueOf(
			ColorStore.LIGHT_BLUE_50, InsetsStore.PADDING_4_0 );
	private static final BackgroundFill LIGHT_BLUE_50_VSLIDER_FILL = BackgroundFill.valueOf(
			ColorStore.LIGHT_BLUE_50, InsetsStore.PADDING_0_4 );
	
	// Public single-layer backgrounds, one fill each. Java runs static initializers in textual
	// order, so each fill read here must be declared above; a fill declared later would still be
	// null at this point.
	public static final Background TRANSPARENT_BACKGROUND = Background.valueOf( TRANSPARENT_FILL );
	public static final Background ALMOST_TRANSPARENT_BACKGROUND = Background.valueOf(
			ALMOST_TRANSPARENT_FILL );
	public static final Background WHITE_BACKGROUND = Background.valueOf( WHITE_FILL );
	public static final Background WHITE_150_BACKGROUND = Background.valueOf( WHITE_150_FILL );
	public static final Background BLACK_BACKGROUND = Background.valueOf( BLACK_FILL );
	public static final Background DARK_GREY_35_BACKGROUND = Background.valueOf( DARK_GREY_35_FILL );
	public static final Background DARK_GREY_40_BACKGROUND = Background.valueOf( DARK_GREY_40_FILL );
	public static final Background DARK_GREY_BACKGROUND = Background.valueOf( DARK_GREY_FILL );
	public static final Background LIGHT_GREY_BACKGROUND = Background.valueOf( LIGHT_GREY_FILL );
	public static final Background LIGHT_GREY_88_BACKGROUND = Background.valueOf( LIGHT_GREY_88_FILL );
	public static final Background BLUE_BACKGROUND = Background.valueOf( BLUE_FILL );
	public static final Background BLUE_76_BACKGROUND = Background.valueOf( BLUE_76_FILL );
	public static final Background BLUE_100_BACKGROUND = Background.valueOf( BLUE_100_FILL );
	public static final Background CORNFLOWER_BLUE_BACKGROUND = Background.valueOf(
			CORNFLOWER_BLUE_FILL );
	public static final Background DANUBE_BLUE_BACKGROUND = Background.valueOf( DANUBE_BLUE_FILL );
	public static final Background DARK_BLUE_75_BACKGROUND = Background.valueOf( DARK_BLUE_75_FILL );
	public static final Background LIGHT_BLUE_BACKGROUND = Background.valueOf( LIGHT_BLUE_FILL );
	public static final Background LIGHT_BLUE_50_BACKGROUND = Background.valueOf( LIGHT_BLUE_50_FILL );
	public static final Background ERROR_RED_BACKGROUND = Background.valueOf( ERROR_RED_FILL );
	public static final Background WARNING_YELLOW_BACKGROUND = Background.valueOf( WARNING_YELLOW_FILL );
	public static final Background LIGHT_RED_BACKGROUND = Background.valueOf( LIGHT_RED_FILL );
	
	// The four colors pair by index with the four stops below, so both lists must keep the same
	// length. Along the gradient, color fades from transparent at 0.0 to light grey at 0.1, holds
	// light grey through 0.9, and fades back to transparent at 1.0. That gives a 10 percent fade
	// at each end around an 80 percent solid middle.
	private static final IList<Color> SEPARATOR_COLORS = IList.of( ColorStore.TRANSPARENT,
			ColorStore.LIGHT_GREY, ColorStore.LIGHT_GREY, ColorStore.TRANSPARENT );
	private static final IList<Float> SEPARATOR_STOPS = IList.of( 0.0f, 0.1f, 0.9f, 1.0f );
	// Both gradients share the same color and stop lists and differ only in their Paint.Direction.
	private static final ColorGradient HORIZONTAL_GRADIENT = ColorGradient.valueOf( SEPARATOR_COLORS,
			SEPARATOR_STOPS, Paint.Direction.LEFT_TO_RIGHT );
	private static final ColorGradient VERTICAL_GRADIENT = ColorGradient.valueOf( SEPARATOR_COLORS,
			SEPARATOR_STOPS, Paint.Direction.TOP_TO_DOWN );
	
	// Names and directions cross here. The H background takes VERTICAL_GRADIENT (TOP_TO_DOWN) and
	// the V background takes HORIZONTAL_GRADIENT (LEFT_TO_RIGHT). Keep the pairing as written when
	// editing either field.
	public static final Background H_SPLITPANE_SEPARATOR_BACKGROUND = Background.valueOf(
			BackgroundFill.valueOf( VERTICAL_GRADIENT ) );
	public static final Background V_SPLITPANE_SEPARATOR_BACKGROUND = Background.valueOf(
			BackgroundFill.valueOf( HORIZONTAL_GRADIENT ) );
	
	// The CR2 backgrounds share the same unpadded LIGHT_GREY_90 first layer. They differ only in
	// the color of the padded, rounded second fill.
	public static final Background BLUE_76_W_LIGHT_GREY_90_BORDER_CR2 = Background.valueOf(
			LIGHT_GREY_90_ROUNDED2_FILL, BLUE_76_ROUNDED2_PADDED_FILL );
	public static final Background BLUE_W_LIGHT_GREY_90_BORDER_CR2 = Background.valueOf(
			LIGHT_GREY_90_ROUNDED2_FILL, BLUE_ROUNDED2_PADDED_FILL );
	public static final Background DARK_BLUE_W_LIGHT_GREY_90_BORDER_CR2 = Background.valueOf(
			LIGHT_GREY_90_ROUNDED2_FILL, DARK_BLUE_ROUNDED2_PADDED_FILL );
	public static final Background DARK_BLUE_50_W_LIGHT_GREY_90_BORDER_CR2 = Background.valueOf(
			LIGHT_GREY_90_ROUNDED2_FILL, DARK_BLUE_50_ROUNDED2_PADDED_FILL );
	
	// A single layer, namely the translucent rounded fill built from withAlpha(150) above.
	public static final Background DARK_GREY_75_150_BORDER_CR2 = Background.valueOf(
			DARK_GREY_75_ALPHA_ROUNDED_FILL );
	
	// Two-layer backgrounds whose first argument is an unpadded border-color fill and whose second
	// is always WHITE_PADDED_FILL. Reordering the arguments would change which layer comes first.
	public static final Background WHITE_W_BLACK_BORDER = Background.valueOf( BLACK_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_GREY_BORDER = Background.valueOf( GREY_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_DARK_GREY_BORDER = Background.valueOf( DARK_GREY_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_DARK_GREY_35_BORDER = Background.valueOf( DARK_GREY_35_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_DARK_GREY_75_BORDER = Background.valueOf( DARK_GREY_75_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_LIGHT_GREY_BORDER = Background.valueOf( LIGHT_GREY_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_LIGHT_GREY_88_BORDER = Background.valueOf( LIGHT_GREY_88_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_LIGHT_GREY_90_BORDER = Background.valueOf( LIGHT_GREY_90_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_LIGHT_GREY_92_BORDER = Background.valueOf( LIGHT_GREY_92_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_BLUE_BORDER = Background.valueOf( BLUE_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_DARK_BLUE_BORDER = Background.valueOf( DARK_BLUE_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_DARK_BLUE_50_BORDER = Background.valueOf( DARK_BLUE_50_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_DARK_BLUE_75_BORDER = Background.valueOf( DARK_BLUE_75_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_LIGHT_BLUE_BORDER = Background.valueOf( LIGHT_BLUE_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_LIGHT_BLUE_75_BORDER = Background.valueOf( LIGHT_BLUE_75_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_BERRY_BORDER = Background.valueOf( BERRY_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_RED_BORDER = Background.valueOf( RED_FILL,
			WHITE_PADDED_FILL );
	public static final Background WHITE_W_GREEN_BORDER = Background.valueOf( GREEN_FILL,
			WHITE_PADDED_FILL );
	// Same two-layer pattern with other inner colors. In every background from here through
	// LIGHT_RED_2_W_LIGHT_BLUE_BORDER, the first argument is one of the plain unpadded fills and
	// the second a fill with Padding.ONE.
	public static final Background ALABASTER_GREY_W_GREY_BORDER = Background.valueOf( GREY_FILL,
			ALABASTER_GREY_PADDED_FILL );
	public static final Background ALABASTER_GREY_W_BLUE_BORDER = Background.valueOf( BLUE_FILL,
			ALABASTER_GREY_PADDED_FILL );
	public static final Background GAINSBORO_GREY_W_GREY_BORDER = Background.valueOf( GREY_FILL,
			GAINSBORO_GREY_PADDED_FILL );
	public static final Background GAINSBORO_GREY_W_BLUE_BORDER = Background.valueOf( BLUE_FILL,
			GAINSBORO_GREY_PADDED_FILL );
	public static final Background BLUE_W_GREY_BORDER = Background.valueOf( GREY_FILL, BLUE_PADDED_FILL );
	public static final Background BLUE_W_DARK_BLUE_BORDER = Background.valueOf( DARK_BLUE_FILL,
			BLUE_PADDED_FILL );
	public static final Background CORNFLOWER_BLUE_W_BLUE_BORDER = Background.valueOf( BLUE_FILL,
			CORNFLOWER_BLUE_PADDED_FILL );
	public static final Background CORNFLOWER_BLUE_W_DARK_BLUE_BORDER = Background.valueOf(
			DARK_BLUE_FILL, CORNFLOWER_BLUE_PADDED_FILL );
	public static final Background DARK_BLUE_W_BLUE_BORDER = Background.valueOf( BLUE_FILL,
			DARK_BLUE_PADDED_FILL );
	public static final Background DARK_BLUE_25_W_DARK_GREY_75_BORDER = Background.valueOf(
			DARK_GREY_75_FILL, DARK_BLUE_25_PADDED_FILL );
	public static final Background LIGHT_BLUE_50_W_BLUE_76_BORDER = Background.valueOf( BLUE_76_FILL,
			LIGHT_BLUE_PADDED_FILL );
	public static final Background LIGHT_BLUE_W_BLACK_BORDER = Background.valueOf( BLACK_FILL,
			LIGHT_BLUE_PADDED_FILL );
	public static final Background LIGHT_BLUE_W_GREY_BORDER = Background.valueOf( GREY_FILL,
			LIGHT_BLUE_PADDED_FILL );
	public static final Background LIGHT_BLUE_W_BLUE_BORDER = Background.valueOf( BLUE_FILL,
			LIGHT_BLUE_PADDED_FILL );
	public static final Background LIGHT_BLUE_W_BLUE_BORDER_R1 = Background.valueOf( BLUE_FILL,
			LIGHT_BLUE_ROUNDED_PADDED_FILL );
	public static final Background LIGHT_BLUE_50_W_DARK_BLUE_75_BORDER = Background.valueOf(
			DARK_BLUE_75_FILL, LIGHT_BLUE_50_PADDED_FILL );
	public static final Background LIGHT_BLUE_50_W_BLACK_BORDER = Background.valueOf( BLACK_FILL,
			LIGHT_BLUE_50_PADDED_FILL );
	public static final Background LIGHT_RED_2_W_LIGHT_BLUE_BORDER = Background.valueOf( LIGHT_BLUE_FILL,
			LIGHT_RED_2_PADDED_FILL );
	
	// Built by StyleUtil.createBackground from three colors rather than from this class's fills,
	// with SUCCESS_GREEN passed first and last around WHITE. Its layers and padding are whatever
	// that helper produces.
	public static final Background GREEN_W_WHITE_GREEN_BACKGROUND = StyleUtil.createBackground(
			ColorStore.SUCCESS_GREEN, ColorStore.WHITE, ColorStore.SUCCESS_GREEN );
	
	// WHITE_PADDED4_FILL comes first and LIGHT_BLUE_PADDED5_FILL second, so the padding gap
	// between the layers is 5 - 4 = 1, matching the one-unit step of the Padding.ONE backgrounds.
	public static final Background LIGHT_BLUE_W_WHITE_BORDER_P4 = Background.valueOf(
			WHITE_PADDED4_FILL, LIGHT_BLUE_PADDED5_FILL );
	
	// Uses the same FOUR and FIVE paddings as the previous background, but with light blue in both
	// layers. The two differ only in the first layer's color.
	public static final Background LIGHT_BLUE_W_LIGHT_BLUE_BORDER_P4 = Background.valueOf(
			LIGHT_BLUE_PADDED4_FILL, LIGHT_BLUE_PADDED5_FILL );
	// The outer layer is rounded and the inner one is not. This is the reverse of
	// LIGHT_BLUE_W_BLUE_BORDER_R1, which rounds only the inner layer.
	public static final Background LIGHT_BLUE_W_BLUE_BORDER_ROUNDED = Background.valueOf(
			BLUE_ROUNDED_FILL, LIGHT_BLUE_PADDED_FILL );
	
	// The normal and hovered checkbox boxes use inset fills with the same white color and the same
	// modifyBy(1) padding. Switching between them changes only the outer color, from DARK_GREY to
	// BLUE.
	public static final Background CHECKBOX_BOX = Background.valueOf( CHECKBOX_FILL,
			CHECKBOX_INSET_FILL );
	public static final Background CHECKBOX_BOX_HOVERED = Background.valueOf( CHECKBOX_HOVERED_FILL,
			CHECKBOX_HOVERED_INSET_FILL );
	
	// Each slider background puts a full WHITE_FILL first and the padded track fill second.
	// Horizontal and vertical versions differ only in that track fill's padding.
	public static final Background H_SLIDER_DARK_GREY_35_BACKGROUND = Background.valueOf( WHITE_FILL,
			DARK_GREY_35_SLIDER_FILL );
	public static final Background V_SLIDER_DARK_GREY_35_BACKGROUND = Background.valueOf( WHITE_FILL,
			DARK_GREY_35_VSLIDER_FILL );
	public static final Background H_SLIDER_LIGHT_BLUE_50_BACKGROUND = Background.valueOf( WHITE_FILL,
			LIGHT_BLUE_50_SLIDER_FILL );
	public static final Background V_SLIDER_LIGHT_BLUE_50_BACKGROUND = Background.valueOf( WHITE_FILL,
			LIGHT_BLUE_50_VSLIDER_FILL );
	
	// A single layer whose fill has padding one step below Padding.NONE.
	public static final Background BLUE_NEGATIVE_PADDING_BACKGROUND = Background.valueOf(
			BLUE_NEGATIVE_PADDING_FILL );
	
	// The private constructor keeps the class from being instantiated; it only holds static
	// constants.
	private BackgroundStore()
	{
	}
}
