// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import ln.base_data.DataType;
import ln.expression.DataExpressionWorld;
import ln.expression.Type;
import ln.ui_data.font.FontFamily;
import ln.ui_data.font.FontSize;
import ln.ui_data.font.FontStyle;
import ln.ui_data.font.FontWeight;
import ln.ui_data.geom.Margin;
import ln.ui_data.geom.Padding;
import ln.ui_data.geom.Spacing;
import ln.ui_data.svg.SVGPathData;

/**
 * The world of the basic data types and the UI data types (colours, backgrounds, fonts, insets ...).
 */
public class UIDataExpressionWorld extends DataExpressionWorld {
    public static final Type<Alignment, DataType<Alignment>> ALIGNMENT = new Type<>("Alignment", Alignment.class);
    public static final Type<Background, DataType<Background>> BACKGROUND = new Type<>("Background", Background.class);
    public static final Type<Border, DataType<Border>> BORDER = new Type<>("Border", Border.class);
    public static final Type<Color, DataType<Color>> COLOR = new Type<>("Color", Color.class);
    public static final Type<ColorGradient, DataType<ColorGradient>> COLOR_GRADIENT = new Type<>("ColorGradient", ColorGradient.class);
    public static final Type<ContentDisplay, DataType<ContentDisplay>> CONTENT_DISPLAY = new Type<>("ContentDisplay", ContentDisplay.class);
    public static final Type<Cursor, DataType<Cursor>> CURSOR = new Type<>("Cursor", Cursor.class);
    public static final Type<FontFamily, DataType<FontFamily>> FONT_FAMILY = new Type<>("FontFamily", FontFamily.class);
    public static final Type<FontSize, DataType<FontSize>> FONT_SIZE = new Type<>("FontSize", FontSize.class);
    public static final Type<FontStyle, DataType<FontStyle>> FONT_STYLE = new Type<>("FontStyle", FontStyle.class);
    public static final Type<FontWeight, DataType<FontWeight>> FONT_WEIGHT = new Type<>("FontWeight", FontWeight.class);
    public static final Type<Margin, DataType<Margin>> MARGIN = new Type<>("Margin", Margin.class);
    public static final Type<Orientation, DataType<Orientation>> ORIENTATION = new Type<>("Orientation", Orientation.class);
    public static final Type<Padding, DataType<Padding>> PADDING = new Type<>("Padding", Padding.class);
    public static final Type<Side, DataType<Side>> SIDE = new Type<>("Side", Side.class);
    public static final Type<Spacing, DataType<Spacing>> SPACING = new Type<>("Spacing", Spacing.class);
    public static final Type<SVGPathData, DataType<SVGPathData>> SVG_PATH = new Type<>("SVGPath", SVGPathData.class);
    public static final Type<TextAlignment, DataType<TextAlignment>> TEXT_ALIGNMENT = new Type<>("TextAlignment", TextAlignment.class);

    public UIDataExpressionWorld() {
    }
}
