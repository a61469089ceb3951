/*
 * Builds the whole style vocabulary for UI nodes at construction: states, tags, typed style
 * properties with defaults, three default variables and a long list of element types. The
 * constructor registers these groups in a fixed order, because each element type is assembled with
 * an ElementType.Builder that fetches states, tags and properties by identifier through getState,
 * getElementTag and getProperty. Small apply helpers add shared bundles of properties, states and
 * tags to a builder. Define helpers combine creating a builder, applying a bundle and registering
 * the result in one call. Each built ElementType passes through the overridden
 * addStyleWorldStatement, which stores it as a statement and also in the element type registry.
 */
package ln.ui_node.styling;

import ln.base_data.Data;
import ln.base_data.DataType;
import ln.base_data.i18n.UIName;
import ln.base_data.num.Float64;
import ln.base_data.num.Int16;
import ln.base_data.num.Int32;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.base_data.text.Text;
import ln.expression.DataExpressionWorld;
import ln.expression.Expression;
import ln.expression.Type;
import ln.ui_data.Alignment;
import ln.ui_data.Background;
import ln.ui_data.Border;
import ln.ui_data.ColorStore;
import ln.ui_data.ContentDisplay;
import ln.ui_data.Cursor;
import ln.ui_data.Orientation;
import ln.ui_data.Paint;
import ln.ui_data.Side;
import ln.ui_data.TextAlignment;
import ln.ui_data.UIDataExpressionWorld;
import ln.ui_data.font.FontFamily;
import ln.ui_data.font.FontSize;
import ln.ui_data.font.FontStyle;
import ln.ui_data.font.FontWeight;
import ln.ui_data.geom.Margin;
import ln.ui_data.geom.Padding;
import ln.ui_data.geom.Spacing;
import ln.ui_data.svg.SVGPathData;
import ln.ui_data.svg.SVGShapes;
import ln.ui_layout.UILayoutExpressionWorld;
import ln.ui_node.charting.UIBarChart;
import ln.ui_style.StyleWorldStatement;
import ln.ui_style.structure.ElementType;
import ln.ui_style.structure.Property;
import ln.ui_style.structure.State;
import ln.ui_style.structure.Tag;
import ln.ui_style.structure.Var;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.NotNull;

/**
 * The StyleWorld class defines the visual style of an environment.
 * This includes style rules for specific elements and states.
 */
public class UINodeStyleWorld extends StyleWorld {


    /**
     * Identifier of the default font family variable that registerDefaultVariables declares.
     * Because it is public and static, other code can refer to the same variable through this
     * Identifier instead of repeating the string.
     */
    public static final Identifier VARIABLE_DEFAULT_FONT_FAMILY = Identifier.valueOf("defaultFontFamily");
    /**
     * Identifier of the default font size variable. registerDefaultVariables binds it to a
     * constant FontSize.FS_9 expression, which is a separate value from the FS_12 default of the
     * font size property.
     */
    public static final Identifier VARIABLE_DEFAULT_FONT_SIZE = Identifier.valueOf("defaultFontSize");
    /**
     * Identifier of the default font size factor variable. It is declared with type DOUBLE and
     * bound to the constant Float64 value 1.0.
     */
    public static final Identifier VARIABLE_DEFAULT_FONT_SIZE_FACTOR = Identifier.valueOf("defaultFontSizeFactor");

    /**
     * Constructs a new StyleWorld with a default name.
     */
    public UINodeStyleWorld() {
        // Names this world with a fixed identifier and passes the base class a newly created
        // layout expression world.
        super(Identifier.valueOf("VisualWorld"), UILayoutExpressionWorld.create());
        // The registration order matters. States, tags and properties come first because
        // registerElementTypes looks each of them up by identifier while it builds types.
        // registerDefaultVariables reads none of the other registrations, so its position only has
        // to come before nothing.
        registerStateNames();
        registerTagNames();
        registerStyleProperties();
        registerDefaultVariables();
        registerElementTypes();
    }

    /**
     * Registers a visual style statement.
     * If the statement is an ElementType, it is also added to the internal element type registry.
     * @param statement The StyleWorldStatement to add.
     */
    @Override
    public void addStyleWorldStatement(@NotNull StyleWorldStatement statement) {
        // The base class records the statement first. Only after that are element types also
        // entered into the element type registry under their own identifier. The constructor sends
        // every built ElementType and each Var through this method, so both stores are filled from
        // one path.
        super.addStyleWorldStatement(statement);
        // Var and any other non-ElementType statement stop after the super call. Only ElementType
        // instances reach addElementType, keyed by elementType.getIdentifier().
        if (statement instanceof ElementType elementType) { // If the statement defines an element type, register it.
            addElementType(elementType.getIdentifier(), elementType);
        }
    }

    /**
     * Registers every state an element type may later receive through getState. Each state pairs a
     * StateIdentifiers constant with a display UIName. A type only carries the states its builder
     * adds. For example, STATE_SHOWING appears only on the menu button and the menu item, and
     * STATE_LEAD_SELECTED only on the tree cell and the grid cell.
     */
    private void registerStateNames() {
        defineState(StateIdentifiers.STATE_ARMED, UIName.DE("Armiert"));
        defineState(StateIdentifiers.STATE_COLLAPSED, UIName.DE("Zusammengeklappt"));
        defineState(StateIdentifiers.STATE_DETERMINATE, UIName.DE("Eindeutig"));
        defineState(StateIdentifiers.STATE_INDETERMINATE, UIName.DE("Unbestimmt"));
        defineState(StateIdentifiers.STATE_DISABLED, UIName.DE("Nicht nutzbar"));
        defineState(StateIdentifiers.STATE_EMPTY, UIName.DE("Leer"));
        defineState(StateIdentifiers.STATE_EXPANDED, UIName.DE("Aufgeklappt"));
        defineState(StateIdentifiers.STATE_FOCUSED, UIName.DE("Fokussiert"));
        defineState(StateIdentifiers.STATE_FROZEN, UIName.DE("Verankert"));
        defineState(StateIdentifiers.STATE_HOVERED, UIName.DE("Maus drüber"));
        defineState(StateIdentifiers.STATE_IMMUTABLE, UIName.DE("Unveränderlich"));
        defineState(StateIdentifiers.STATE_INVALID, UIName.DE("Ungültig"));
        defineState(StateIdentifiers.STATE_NO_TEXT, UIName.DE("Kein Text"));
        defineState(StateIdentifiers.STATE_LEAD_SELECTED, UIName.DE("Führend selektiert"));
        defineState(StateIdentifiers.STATE_PRESSED, UIName.DE("Gedrückt"));
        defineState(StateIdentifiers.STATE_SELECTED, UIName.DE("Selektiert"));
        defineState(StateIdentifiers.STATE_SHOWING, UIName.DE("Angezeigt"));
    }

    /**
     * Wraps the identifier and name in a State and stores it under that same identifier. Within
     * this helper, the registry key and the state's own identifier therefore always match.
     */
    private void defineState(@NotNull Identifier identifier, @NotNull UIName name) {
        addState(identifier, new State(identifier, name));
    }

    // Register specific tag names

    private void registerTagNames() {
        // The row, chart and graduation tag groups are registered by their own helpers before the
        // general tags. All tags must exist before registerElementTypes runs, because
        // getElementTag looks them up by identifier.
        registerRowTags();
        registerChartTags();
        registerGraduationTags();
        // TAG_INNER and TAG_OUTER are attached together by defineElementType,
        // defineBoxElementType, registerVerticalPane and the wizard type. TAG_INNER alone is also
        // attached by defineAlignedElementType, the grid pane, the property editor, the button and
        // the wizard content pane.
        defineTag(TagIdentifiers.TAG_INNER, UIName.DE("Eingeschlossen"));
        defineTag(TagIdentifiers.TAG_OUTER, UIName.DE("Umschließend"));
        defineTag(TagIdentifiers.TAG_VERTICAL, UIName.DE("Vertikal"));
        defineTag(TagIdentifiers.TAG_HORIZONTAL, UIName.DE("Horizontal"));
        // TAG_HEADLINE is attached only through defineAlignedElementType and the label type.
        // TAG_CAPTION, TAG_INNER_HEADLINE, TAG_COMMENT and TAG_PROP_LABEL go to the label type
        // only.
        defineTag(TagIdentifiers.TAG_HEADLINE, UIName.DE("Kopfzeile"));
        defineTag(TagIdentifiers.TAG_CAPTION, UIName.DE("Titel"));
        defineTag(TagIdentifiers.TAG_INNER_HEADLINE, UIName.DE("Innere Kopfzeile"));
        defineTag(TagIdentifiers.TAG_COMMENT, UIName.DE("Kommentar"));
        defineTag(TagIdentifiers.TAG_NO_TEXT, UIName.DE("Kein Text"));
        defineTag(TagIdentifiers.TAG_WARNING, UIName.DE("Warnung"));
        defineTag(TagIdentifiers.TAG_SINGLE_LINE_TEXT, UIName.DE("Einzeilig"));
        defineTag(TagIdentifiers.TAG_MULTI_LINE_TEXT, UIName.DE("Mehrzeilig"));
        // TAG_EDITABLE is carried by the input field and the hyperlink. TAG_IMAGE_ONLY is carried
        // by the button and the toggle button.
        defineTag(TagIdentifiers.TAG_EDITABLE, UIName.DE("Editierbar"));
        defineTag(TagIdentifiers.TAG_PROP_LABEL, UIName.DE("Beschreibung"));
        defineTag(TagIdentifiers.TAG_IMAGE_ONLY, UIName.DE("Nur Bild"));
        defineTag(TagIdentifiers.TAG_NOT_USABLE, UIName.DE("Nicht benutzbar"));
        defineTag(TagIdentifiers.TAG_CUSTOM, UIName.DE("Individuell"));
        // TAG_FROZEN and TAG_NOT_USABLE both go to the grid cell. TAG_NOT_USABLE is also added to
        // every type built with applyInputStyle.
        defineTag(TagIdentifiers.TAG_FROZEN, UIName.DE("Eingefroren"));
        // TAG_IN_CELL is the single tag added by applyCommonElementStyle and applyFlatStyle. This
        // puts it on far more types than any other tag.
        defineTag(TagIdentifiers.TAG_IN_CELL, UIName.DE("Zelleninhalt"));
        defineTag(TagIdentifiers.TAG_LIST_CELL, UIName.DE("Listenzelle"));
        defineTag(TagIdentifiers.TAG_MENU_ITEM_CAPTION, UIName.DE("Menü Titelzeile"));
        // TAG_PRIMARY is attached only to the button type. TAG_ENABLE and TAG_ACTIVE, defined
        // next, are attached together only to the wizard hyperlink type.
        defineTag(TagIdentifiers.TAG_PRIMARY, UIName.DE("Primärer Style"));
        defineTag(TagIdentifiers.TAG_ENABLE, UIName.DE("Aktiviertes aber nicht aktives Element"));
        defineTag(TagIdentifiers.TAG_ACTIVE, UIName.DE("Aktiviertes und aktives Element"));
        // TAG_MESSAGE is carried by the label and the grid cell. TAG_EXCEPTION is attached only by
        // registerTitledPane, and TAG_TOOLBAR by the box, vertical pane and wizard types.
        defineTag(TagIdentifiers.TAG_MESSAGE, UIName.DE("Nachricht"));
        defineTag(TagIdentifiers.TAG_EXCEPTION, UIName.DE("Alternativer Style für TitlePane"));
        defineTag(TagIdentifiers.TAG_TOOLBAR, UIName.DE("Werkzeugleiste"));
        defineTag(TagIdentifiers.TAG_DECREASE_BUTTON, UIName.DE("Verringern"));
        defineTag(TagIdentifiers.TAG_INCREASE_BUTTON, UIName.DE("Erhöhen"));
        // The three alignment tags are attached only to the grid cell type. The above and below
        // tags are attached only to the popover type, together with TAG_WARNING.
        defineTag(TagIdentifiers.TAG_LEFT_ALIGN, UIName.DE("Linksbündig"));
        defineTag(TagIdentifiers.TAG_CENTER_ALIGN, UIName.DE("Zentriert"));
        defineTag(TagIdentifiers.TAG_RIGHT_ALIGN, UIName.DE("Rechtsbündig"));
        defineTag(TagIdentifiers.TAG_BELOW, UIName.DE("Unterhalb"));
        defineTag(TagIdentifiers.TAG_ABOVE, UIName.DE("Oberhalb"));
    }


    /**
     * Registers the tags used for table and grid cells. These are the four row format colours,
     * first and last visible row and column, even and odd rows and columns, the two headline cell
     * tags and the two formula cell tags. registerGridElements attaches all of them to the grid
     * cell type. registerListCell attaches only the column headline tag.
     */
    private void registerRowTags() {
        defineTag(TagIdentifiers.TAG_ROW_FORMAT_YELLOW, UIName.DE("Ordner - gelber Hintergrund"));
        defineTag(TagIdentifiers.TAG_ROW_FORMAT_BLUE,UIName.DE("Ordner - blauer Hintergrund"));
        defineTag(TagIdentifiers.TAG_ROW_FORMAT_BRIGHT_BLUE,UIName.DE("Ordner - hellblauer Hintergrund"));
        defineTag(TagIdentifiers.TAG_ROW_FORMAT_GREEN,UIName.DE("Ordner - grüner Hintergrund"));
        defineTag(TagIdentifiers.TAG_ROW_FORMAT_YELLOW, UIName.DE("Ordner - gelber Hintergrund"));
        defineTag(TagIdentifiers.TAG_ROW_FORMAT_BLUE,UIName.DE("Ordner - blauer Hintergrund"));
        defineTag(TagIdentifiers.TAG_ROW_FORMAT_BRIGHT_BLUE,UIName.DE("Ordner - hellblauer Hintergrund"));
        defineTag(TagIdentifiers.TAG_ROW_FORMAT_GREEN,UIName.DE("Ordner - grüner Hintergrund"));
        defineTag(TagIdentifiers.TAG_FIRST_VISIBLE_ROW, UIName.DE("Erste sichtbare Zeile"));
        defineTag(TagIdentifiers.TAG_LAST_VISIBLE_ROW, UIName.DE("Letzte sichtbare Zeile"));
        defineTag(TagIdentifiers.TAG_FIRST_VISIBLE_COLUMN, UIName.DE("Erste sichtbare Spalte"));
        defineTag(TagIdentifiers.TAG_LAST_VISIBLE_COLUMN, UIName.DE("Letzte sichtbare Spalte"));
        defineTag(TagIdentifiers.TAG_ON_EVEN_COLUMN, UIName.DE("Gerade Tabellenspalte"));
        defineTag(TagIdentifiers.TAG_ON_ODD_COLUMN, UIName.DE("Ungerade Tabellenspalte"));
        defineTag(TagIdentifiers.TAG_ON_EVEN_ROW, UIName.DE("Gerade Tabellenzeile"));
        defineTag(TagIdentifiers.TAG_ON_ODD_ROW, UIName.DE("Ungerade Tabellenzeile"));
        defineTag(TagIdentifiers.TAG_CELL_COLUMN_HEADLINE, UIName.DE("Zelle in einem Zeilenkopf"));
        defineTag(TagIdentifiers.TAG_CELL_ROW_HEADLINE, UIName.DE("Zelle in einem Spaltenkopf"));
        defineTag(TagIdentifiers.TAG_FORMULA_CELL_COLUMN, UIName.DE("Summenspalte (Gesamt)"));
        defineTag(TagIdentifiers.TAG_FORMULA_CELL_ROW, UIName.DE("Summenzeile (Gesamt)"));


    }

    /**
     * Chart tags. Categories 1 to 5 reach the legend category rectangle and the line chart lines
     * and dots. The column type takes only categories 1 to 3, plus the negative, positive, the
     * three danger tags and the highlight tag.
     */
    private void registerChartTags() {
        defineTag(TagIdentifiers.TAG_CHART_CATEGORY_1, UIName.DE("Category#1"));
        defineTag(TagIdentifiers.TAG_CHART_CATEGORY_2, UIName.DE("Category#2"));
        defineTag(TagIdentifiers.TAG_CHART_CATEGORY_3, UIName.DE("Category#3"));
        defineTag(TagIdentifiers.TAG_CHART_CATEGORY_4,UIName.DE( "Category#4"));
        defineTag(TagIdentifiers.TAG_CHART_CATEGORY_5, UIName.DE("Category#5"));
        defineTag(TagIdentifiers.TAG_CHART_NEGATIVE, UIName.DE("Negativ"));
        defineTag(TagIdentifiers.TAG_CHART_POSITIVE, UIName.DE("Positiv"));
        defineTag(TagIdentifiers.TAG_CHART_DANGER_1, UIName.DE("Gefahr#1"));
        defineTag(TagIdentifiers.TAG_CHART_DANGER_2, UIName.DE("Gefahr#2"));
        defineTag(TagIdentifiers.TAG_CHART_DANGER_3,UIName.DE( "Gefahr#3"));
        defineTag(TagIdentifiers.TAG_CHART_HIGHLIGHT, UIName.DE("Hervorgehoben"));
    }

    /**
     * Seven numbered graduation tags. registerBulletChart attaches all seven to the graduation
     * rectangle type, and no other type receives them.
     */
    private void registerGraduationTags() {
        defineTag(TagIdentifiers.TAG_GRADUATION_1, UIName.DE("Wertungsrechteck#1"));
        defineTag(TagIdentifiers.TAG_GRADUATION_2,UIName.DE("Wertungsrechteck#2"));
        defineTag(TagIdentifiers.TAG_GRADUATION_3,UIName.DE("Wertungsrechteck#3"));
        defineTag(TagIdentifiers.TAG_GRADUATION_4,UIName.DE("Wertungsrechteck#4"));
        defineTag(TagIdentifiers.TAG_GRADUATION_5,UIName.DE("Wertungsrechteck#5"));
        defineTag(TagIdentifiers.TAG_GRADUATION_6,UIName.DE("Wertungsrechteck#6"));
        defineTag(TagIdentifiers.TAG_GRADUATION_7,UIName.DE("Wertungsrechteck#7"));
    }

    /**
     * Follows the same pattern as defineState. The Tag is built from the identifier and stored
     * under that same identifier, so key and tag identity cannot diverge here.
     */
    private void defineTag(@NotNull Identifier identifier, @NotNull UIName name) {
        addTag(identifier, new Tag(identifier, name));
    }

    // Register style properties

    private void registerStyleProperties() {
        // Properties are grouped by topic. All of these calls must finish before
        // registerElementTypes, because element types take their properties from getProperty
        // rather than defining their own.
        registerGapProperties();
        registerTickProperties();
        registerChartProperties();
        registerDisclosureProperties();
        registerShapeProperties();
        registerLayoutProperties();
        registerFontProperties();
    }

    private void registerGapProperties() {
        // Each property gets an identifier, a UIName, a value type and a default value. The
        // horizontal and vertical gaps both default to zero and are attached to several pane
        // types.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_V_GAP, UIName.DE("Vertikaler Abstand"), DataExpressionWorld.INT, Int32.ZERO);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_H_GAP, UIName.DE("Horizontaler Abstand"), DataExpressionWorld.INT, Int32.ZERO);
        // The preferred wrap length defaults to Int32.NEGATIVE_ONE. Only the flow pane and the
        // toolbox flow pane carry it.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_PREF_WRAP_LENGTH, UIName.DE("Bevorzugte Umbruchdistanz"), DataExpressionWorld.INT, Int32.NEGATIVE_ONE);
        // Column and row alignment are typed TEXT with Text.NIL defaults, not ALIGNMENT like the
        // tile alignment below. Rules for them therefore supply text values. Both are attached
        // only to the flow pane and the toolbox flow pane.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_COLUMN_H_ALIGNMENT, UIName.DE("Horizontale Spaltenausrichtung"), DataExpressionWorld.TEXT, Text.NIL);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_ROW_V_ALIGNMENT, UIName.DE("Vertikale Zeilenausrichtung"), DataExpressionWorld.TEXT, Text.NIL);
        // Preferred rows default to zero and preferred columns to five. Both belong to the tile
        // pane type alone, together with TILE_ALIGNMENT.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_PREF_ROWS, UIName.DE("Bevorzugte Zeilenanzahl"), DataExpressionWorld.INT, Int32.ZERO);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_PREF_COLUMNS, UIName.DE("Bevorzugte Spaltenanzahl"), DataExpressionWorld.INT, Int32.FIVE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_TILE_ALIGNMENT, UIName.DE("Kachelausrichtung"), UIDataExpressionWorld.ALIGNMENT, Alignment.NIL);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_SIDE, UIName.DE("Seite"), UIDataExpressionWorld.SIDE, Side.TOP);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_TITLE_BACKGROUND, UIName.DE("Hintergrund Titelleiste"), UIDataExpressionWorld.BACKGROUND, Background.NIL);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_TITLE_BORDER, UIName.DE("Rahmen Titelleiste"), UIDataExpressionWorld.BORDER, Border.NIL);
    }

    private void registerTickProperties() {
        // Tick defaults are major length 8, label gap 5 and minor length 5, all INT values, with
        // both visibility flags true. applyBaseAxisStyle attaches the major length, the label gap
        // and both flags. applyAxisStyle adds the minor length and minor visibility.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_MAJOR_TICK_LENGTH, UIName.DE("Tick Länge")    , DataExpressionWorld.INT, Int32.EIGHT);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_TICK_LABEL_GAP, UIName.DE("Tick Aufschrift Abstand"), DataExpressionWorld.INT, Int32.FIVE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_TICK_MARKS_VISIBLE, UIName.DE("Tick Markierungssichtbarkeit"), DataExpressionWorld.BOOL, Bool.TRUE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_TICK_LABELS_VISIBLE, UIName.DE("Tick Aufschriftsichtbarkeit"), DataExpressionWorld.BOOL, Bool.TRUE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_MINOR_TICK_LENGTH, UIName.DE("Kleinmarkierungslänge"), DataExpressionWorld.INT, Int32.FIVE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_MINOR_TICK_VISIBLE, UIName.DE("Kleinmarkierungssichtbarkeit"), DataExpressionWorld.BOOL, Bool.TRUE);
        // The start and end margins both default to five, and the start-end gap flag defaults to
        // true. None of the types built in this class attach these three properties.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_START_MARGIN,UIName.DE("Startrand"), DataExpressionWorld.INT, Int32.FIVE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_END_MARGIN,UIName.DE("Endrand"), DataExpressionWorld.INT, Int32.FIVE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_GAP_START_END, UIName.DE("Start-Ende Abstand"), DataExpressionWorld.BOOL, Bool.TRUE);
    }

    private void registerChartProperties() {
        // The tick count is typed SHORT, so its default must be an Int16. The literal 5 is cast to
        // short to build it with Int16.valueOf, which defineProperty's generic signature then
        // checks against the type argument. The column, bar and line chart types carry it.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_PREF_VALUE_AXIS_TICK_COUNT, UIName.DE("Bevorzugte Anzahl an Markierungen"), DataExpressionWorld.SHORT, Int16.valueOf((short) 5));
        // The legend side defaults to Side.RIGHT. The column, bar and line chart types carry it
        // together with the tick count.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_LEGEND_SIDE, UIName.DE("Position der Legende"), UIDataExpressionWorld.SIDE, Side.RIGHT);
        // The colour space default comes from UIBarChart.DEFAULT_COLOR_SPACE, typed
        // COLOR_GRADIENT. Only the bar chart type carries this property.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_CHART_COLOR_SPACE, UIName.DE("Farbraum der Balken"), UIDataExpressionWorld.COLOR_GRADIENT, UIBarChart.DEFAULT_COLOR_SPACE);
    }

    private void registerDisclosureProperties() {
        // Holds the level distance default of 15, which is wrapped with Int32.valueOf at the end
        // of the method. The tree cell content type is the one type that carries it.
        int indent = 15;
        // The disclosure properties cover a shape, fill, rotation, line width, line fill, margin,
        // an AA flag, background and border. registerTreeCell attaches all nine of them. The shape
        // defaults to SVGShapes.SMALL_TRIANGLE and the rotation to zero.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_SHAPE,UIName.DE("Aufklappmarkierung Form"), UIDataExpressionWorld.SVG_PATH, SVGShapes.SMALL_TRIANGLE);
        // Black is converted into a gradient with a TOP_TO_DOWN direction because the property
        // type is COLOR_GRADIENT rather than COLOR. The same conversion supplies the line fill,
        // stroke fill and text fill defaults, and the transparent fill default.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_FILL, UIName.DE("Aufklappmarkierung Farbe"), UIDataExpressionWorld.COLOR_GRADIENT, ColorStore.BLACK.toColorGradient(Paint.Direction.TOP_TO_DOWN));
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_ROTATION, UIName.DE("Aufklappmarkierung Drehung"), DataExpressionWorld.DOUBLE, Float64.ZERO);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_LINE_WIDTH,UIName.DE("Aufklappmarkierung Linienstärke"), DataExpressionWorld.INT, Int32.ONE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_LINE_FILL, UIName.DE("Aufklappmarkierung Linienfüllung"), UIDataExpressionWorld.COLOR_GRADIENT, ColorStore.BLACK.toColorGradient(Paint.Direction.TOP_TO_DOWN));
        // The disclosure margin default is built with Margin.valueOf(3). The general MARGIN
        // property instead defaults to Margin.NONE.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_MARGIN, UIName.DE("Aufklappmarkierung Randabstand"), UIDataExpressionWorld.MARGIN, Margin.valueOf(3));
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_AA, UIName.DE("Aufklappmarkierung Kantenglättung"), DataExpressionWorld.BOOL, Bool.TRUE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_BACKGROUND, UIName.DE("Aufklappmarkierung Hintergrund"), UIDataExpressionWorld.BACKGROUND, Background.NIL);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_BORDER, UIName.DE("Aufklappmarkierung Rahmen"), UIDataExpressionWorld.BORDER, Border.NIL);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_LEVEL_DISTANCE, UIName.DE("Einrückungsabstand"), DataExpressionWorld.INT, Int32.valueOf(indent));
    }

    private void registerShapeProperties() {
        // Shape properties used by applyShapeStyle, defineStrokeElementType,
        // defineStrokeShapeElementType and several chart types. The fill defaults to a transparent
        // gradient. The stroke fill defaults to black with a width of 1, and the smoothing flag
        // defaults to true.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_FILL, UIName.DE("Füllung"), UIDataExpressionWorld.COLOR_GRADIENT, ColorStore.TRANSPARENT.toColorGradient(Paint.Direction.TOP_TO_DOWN));
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL, UIName.DE("Linienfüllung"), UIDataExpressionWorld.COLOR_GRADIENT, ColorStore.BLACK.toColorGradient(Paint.Direction.TOP_TO_DOWN));
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH, UIName.DE("Linienstärke"), DataExpressionWorld.INT, Int32.ONE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_SMOOTH, UIName.DE("Glättung"), DataExpressionWorld.BOOL, Bool.TRUE);
    }

    private void registerLayoutProperties() {
        // Padding, border, background, overlay background, margin and shape from this group,
        // together with cursor and opacity from registerFontProperties, form the bundle that
        // applyCommonElementStyle adds. The alignment defaults to Alignment.LEFT_CENTER.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT, UIName.DE("Ausrichtung"), UIDataExpressionWorld.ALIGNMENT, Alignment.LEFT_CENTER);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_ANIMATED, UIName.DE("Animiert"), DataExpressionWorld.BOOL, Bool.TRUE);
        // Background, overlay background and border default to NIL, and margin and padding to
        // NONE. ANIMATED, COLLAPSIBLE, FILL_HEIGHT and FILL_WIDTH all default to true.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND,UIName.DE("Hintergrund"), UIDataExpressionWorld.BACKGROUND, Background.NIL);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_OVERLAY_BACKGROUND, UIName.DE("Hintergrundüberlagerung"), UIDataExpressionWorld.BACKGROUND, Background.NIL);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_BORDER, UIName.DE("Rahmen"), UIDataExpressionWorld.BORDER, Border.NIL);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_COLLAPSIBLE,UIName.DE("Zusammenklappbar"), DataExpressionWorld.BOOL, Bool.TRUE);
        // The content display defaults to LEFT and the orientation to HORIZONTAL. The spacing
        // defaults to Spacing.NIL, and the shape to SVGPathData.NIL rather than to the triangle
        // used for the disclosure shape.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_CONTENT_DISPLAY, UIName.DE("Inhaltsanzeige"), UIDataExpressionWorld.CONTENT_DISPLAY, ContentDisplay.LEFT);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_MARGIN, UIName.DE("Rand"), UIDataExpressionWorld.MARGIN, Margin.NONE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_ORIENTATION, UIName.DE("Orientierung"), UIDataExpressionWorld.ORIENTATION, Orientation.HORIZONTAL);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_PADDING, UIName.DE("Randabstand"), UIDataExpressionWorld.PADDING, Padding.NONE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_SPACING, UIName.DE("Abstand"), UIDataExpressionWorld.SPACING, Spacing.NIL);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_SHAPE, UIName.DE("Form"), UIDataExpressionWorld.SVG_PATH, SVGPathData.NIL);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_FILL_HEIGHT, UIName.DE("In der Höhe füllen"), DataExpressionWorld.BOOL, Bool.TRUE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_FILL_WIDTH, UIName.DE("In der Breite füllen"), DataExpressionWorld.BOOL, Bool.TRUE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_MARK_FILL, UIName.DE("Füllung der Markierung"), UIDataExpressionWorld.BACKGROUND, Background.NIL);
    }

    private void registerFontProperties() {
        // Text-related properties. The font family defaults to SEGOE_UI, the same value as the
        // default font family variable. The font size defaults to FS_12, whereas the default font
        // size variable uses FS_9.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_FAMILY, UIName.DE("Schrift-Familie"), UIDataExpressionWorld.FONT_FAMILY, FontFamily.SEGOE_UI);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE,  UIName.DE("Schrift-Größe"), UIDataExpressionWorld.FONT_SIZE, FontSize.FS_12);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_STYLE, UIName.DE("Schrift-Style"), UIDataExpressionWorld.FONT_STYLE, FontStyle.NORMAL);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_WEIGHT, UIName.DE("Schrift-Breite"), UIDataExpressionWorld.FONT_WEIGHT, FontWeight.NORMAL);
        // The highlight fill, highlight text fill and prompt text fill are typed COLOR, not
        // COLOR_GRADIENT, so their defaults are plain ColorStore values without a direction.
        // applyInputStyle is the only helper that attaches them.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_HIGHLIGHT_FILL, UIName.DE("Hintergrundfarbe selektierter Text"), UIDataExpressionWorld.COLOR, ColorStore.LIGHT_BLUE_50);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_HIGHLIGHT_TEXT_FILL, UIName.DE("Textfarbe selektierter Text"), UIDataExpressionWorld.COLOR, ColorStore.WHITE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_LABEL_PADDING,UIName.DE("Aufschrift Polsterung"), UIDataExpressionWorld.PADDING, Padding.NONE);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_PROMPT_TEXT_FILL, UIName.DE("Eingabetext Füllung"), UIDataExpressionWorld.COLOR, ColorStore.LIGHT_GREY_92);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_TEXT_ALIGNMENT, UIName.DE("Textausrichtung"), UIDataExpressionWorld.TEXT_ALIGNMENT, TextAlignment.LEFT);
        // The text fill is a COLOR_GRADIENT defaulting to black. It is attached by applyTextStyle,
        // applyInputStyle, applyBaseAxisStyle and the wizard hyperlink.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL, UIName.DE("Textfarbe"), UIDataExpressionWorld.COLOR_GRADIENT, ColorStore.BLACK.toColorGradient(Paint.Direction.TOP_TO_DOWN));
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_UNDERLINE, UIName.DE("Unterstrichen"), DataExpressionWorld.BOOL, Bool.FALSE);
        // The cursor and opacity are defined in this group but belong to the common bundle.
        // Opacity defaults to 1.0 and is also the only property of the toolbox type.
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_CURSOR, UIName.DE("Mauszeiger"), UIDataExpressionWorld.CURSOR, Cursor.DEFAULT);
        defineProperty(StyleIdentifiers.STYLE_PROPERTY_OPACITY, UIName.DE("Durchsichtigkeit"), DataExpressionWorld.DOUBLE, Float64.valueOf(1.0d));
    }

    /**
     * Defines a new style property with the given identifier, name, type, and default value.
     *
     * @param identifier   the identifier of the style property.
     * @param name         the localized name of the property.
     * @param type         the type of the property.
     * @param defaultValue the default value of the property.
     * @param <D>          the data type.
     * @param <T>          the type of the property.
     */
    private <D extends Data, T extends DataType<D>> void defineProperty(@NotNull Identifier identifier, @NotNull UIName name,
                                                                      @NotNull Type<D, T> type, @NotNull D defaultValue) {
        // Property.createProperty builds the property from the same identifier that is used as the
        // registry key. The signature ties D to the data class of the given type, so a default
        // whose class does not match that type is rejected at compile time.
        addProperty(identifier, Property.createProperty(identifier, name, type, defaultValue));
    }

    /**
     * Declares three Var statements, each with a declared type and a constant expression of that
     * same type. The values are font family SEGOE_UI, font size FS_9 and font size factor 1.0.
     * They pass through addStyleWorldStatement, but because they are not ElementTypes only the
     * base class records them.
     */
    private void registerDefaultVariables(){
        addStyleWorldStatement(new Var(VARIABLE_DEFAULT_FONT_FAMILY, UIDataExpressionWorld.FONT_FAMILY,
                Expression.createConstExpression(UIDataExpressionWorld.FONT_FAMILY, FontFamily.SEGOE_UI)));
        // Each variable names its type twice: once as the Var's declared type and once for the
        // constant expression. Keeping both arguments equal keeps the declared type and the value
        // type aligned.
        addStyleWorldStatement(new Var(VARIABLE_DEFAULT_FONT_SIZE, UIDataExpressionWorld.FONT_SIZE,
                Expression.createConstExpression(UIDataExpressionWorld.FONT_SIZE, FontSize.FS_9)));
        addStyleWorldStatement(new Var(VARIABLE_DEFAULT_FONT_SIZE_FACTOR, DataExpressionWorld.DOUBLE,
                Expression.createConstExpression(DataExpressionWorld.DOUBLE, Float64.valueOf(1.0))));
    }

    // Register element types

    private void registerElementTypes() {
        // The element type groups run one after another. Each registers its types through
        // addStyleWorldStatement, so they also land in the element type registry.
        registerBasicElementTypes();
        registerContainerElementTypes();
        registerTreeAndChartElementTypes();
    }


    /**
     * The first seven types use the plain defineElementType bundle. The helpers after them give
     * each pane its own mix of gap, spacing, alignment, orientation and tag settings.
     */
    private void registerBasicElementTypes() {
        defineElementType(StyleIdentifiers.ELEMENT_TYPE_ANCHOR_PANE, UIName.DE("Ankerfläche"));
        defineElementType(StyleIdentifiers.ELEMENT_TYPE_BORDER_PANE, UIName.DE("Rahmenfläche"));
        defineElementType(StyleIdentifiers.ELEMENT_TYPE_SCENE, UIName.DE("Szene"));
        defineElementType(StyleIdentifiers.ELEMENT_TYPE_SCROLL_PANE, UIName.DE("Schiebereglerfläche"));
        defineElementType(StyleIdentifiers.ELEMENT_TYPE_THEATER, UIName.DE("Theater"));
        defineElementType(StyleIdentifiers.ELEMENT_TYPE_FILE_CHOOSER, UIName.DE("Dateiauswahl"));
        defineElementType(StyleIdentifiers.ELEMENT_TYPE_DIRECTORY_CHOOSER, UIName.DE("Verzeichnisauswahl"));
        registerFlowPane();
        registerToolbox();
        registerGridPane();
        registerStackPane();
        registerHorizontalPane();
        registerVerticalPane();
        registerLabelAndNode();
        registerTilePane();
        registerSplitPane();
        registerAccordion();
        registerSwitchPane();
    }

    /**
     * Registers buttons, inputs, menus, shapes, trees, charts' siblings and wizard types. Several
     * calls register a main type together with related part types, for example the scroll bar with
     * its buttons, arrows, track and thumb.
     */
    private void registerContainerElementTypes() {
        registerButton();
        registerToggleButton();
        registerCheckBox();
        registerTreeSelection();
        registerContextMenu();
        registerHyperlink();
        registerImage();
        registerInputField();
        registerInputArea();
        registerPasswordField();
        registerLabel();
        registerListCell();
        registerListView();
        registerMenuElements();
        registerProgressElements();
        registerSplashView();
        registerRadioButton();
        registerScrollBar();
        registerSeparator();
        registerSlider();
        registerSpinner();
        registerStage();
        registerStageBar();
        registerSvgPath();
        registerLineShape();
        registerRectangleShape();
        registerCircleShape();
        registerArcShape();
        registerTextShape();
        registerTextArea();
        registerTitledPane();
        registerTooltip();
        registerTreeView();
        registerTreeCellContent();
        registerTreeCell();
        registerTimeChooser();
        registerBinary();
        registerPropertyEditor();
        registerWizardElements();
        registerChooserElements();
    }

    private void registerTreeAndChartElementTypes() {
        // Besides the chart family, this group also registers the use type editor, the grid types,
        // the resizer, the arrows, the perspective and tab panes, the web view, the toast
        // container and the popover.
        registerUseTypeEditor();
        registerGridElements();
        registerResizer();
        registerNumberAxis();
        registerArrowElements();
        registerPerspectivePane();
        registerTabPane();
        registerChartElements();
        registerWebView();
        registerToastContainer();
        registerMessagePopover();
    }


    /**
     * Builds the simplest container type: the common bundle plus TAG_OUTER and TAG_INNER, with no
     * layout properties. ELEMENT_TYPE_SCENE, for example, ends up with eight properties, four
     * states (hovered, focused, pressed, disabled) and three tags (in-cell, outer, inner).
     */
    private void defineElementType(@NotNull Identifier identifier, @NotNull UIName name) {
        final ElementType.Builder builder = new ElementType.Builder(identifier, name);
        applyCommonElementStyle(builder);
        builder.addTag(getElementTag(TagIdentifiers.TAG_OUTER));
        builder.addTag(getElementTag(TagIdentifiers.TAG_INNER));
        addStyleWorldStatement(builder.build());
    }

    /**
     * Uses defineBoxElementType, which matches registerVerticalPane except that it adds
     * FILL_HEIGHT where the vertical pane adds FILL_WIDTH.
     */
    private void registerHorizontalPane() {
        defineBoxElementType(StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_PANE, UIName.DE("Horizontale Anordnung"));
    }


    private void registerVerticalPane() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_VERTICAL_PANE, UIName.DE("Vertikale Anordnung"));
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_SPACING));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL_WIDTH));
        builder.addTag(getElementTag(TagIdentifiers.TAG_OUTER));
        builder.addTag(getElementTag(TagIdentifiers.TAG_INNER));
        builder.addTag(getElementTag(TagIdentifiers.TAG_TOOLBAR));
        addStyleWorldStatement(builder.build());
    }

    /**
     * This type skips applyCommonElementStyle and carries spacing only. It has no padding, border
     * or background and none of the hovered, focused, pressed or disabled states.
     */
    private void registerLabelAndNode() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_LABEL_AND_NODE, UIName.DE("Aufschrift und Knoten"));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_SPACING));
        addStyleWorldStatement(builder.build());
    }

    /**
     * The stage bar gets the common bundle and nothing else, which is the same result
     * defineStatefulElementType gives with no extra states.
     */
    private void registerStageBar() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_STAGE_BAR, UIName.DE("Bühnenleiste"));
        applyCommonElementStyle(builder);
        addStyleWorldStatement(builder.build());
    }

    private void registerStackPane() {
        defineAlignedElementType(StyleIdentifiers.ELEMENT_TYPE_STACK_PANE, UIName.DE("Stapelfläche"));
    }

    /**
     * Called with no extra states, so the accordion carries exactly the common bundle.
     */
    private void registerAccordion() {
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_ACCORDION, UIName.DE("Akkordeon"));
    }

    /**
     * Registers two types. The pane adds horizontal and vertical gaps to the common bundle. Its
     * component type adds only STATE_SELECTED. The two use separate builders, so the pane itself
     * does not get the selected state.
     */
    private void registerSwitchPane() {
        final ElementType.Builder pane = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_SWITCH_PANE, UIName.DE("Auswahlfläche"));
        applyCommonElementStyle(pane);
        pane.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_H_GAP));
        pane.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_V_GAP));
        addStyleWorldStatement(pane.build());
        final ElementType.Builder component = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_SWP_COMPONENT, UIName.DE("Auswahlcontainer in einer Auswahlfläche"));
        applyCommonElementStyle(component);
        component.addState(getState(StateIdentifiers.STATE_SELECTED));
        addStyleWorldStatement(component.build());
    }

    /**
     * The split pane marks its direction with the HORIZONTAL and VERTICAL tags instead of an
     * orientation property. The divider and both grabbers are aligned types, each adding
     * ALIGNMENT, TAG_INNER and TAG_HEADLINE to the common bundle.
     */
    private void registerSplitPane() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_SPLIT_PANE, UIName.DE("Trennfläche"));
        applyCommonElementStyle(builder);
        builder.addTag(getElementTag(TagIdentifiers.TAG_HORIZONTAL));
        builder.addTag(getElementTag(TagIdentifiers.TAG_VERTICAL));
        addStyleWorldStatement(builder.build());
        defineAlignedElementType(StyleIdentifiers.ELEMENT_TYPE_SPLIT_PANE_DIVIDER, UIName.DE("Trennflächentrenner"));
        defineAlignedElementType(StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_GRABBER, UIName.DE("Horizontaler Greifer"));
        defineAlignedElementType(StyleIdentifiers.ELEMENT_TYPE_VERTICAL_GRABBER,UIName.DE( "Vertikaler Greifer"));
    }

    /**
     * The tile pane is the only type with PREF_ROWS, PREF_COLUMNS and TILE_ALIGNMENT. Without
     * rules it starts at zero preferred rows and five preferred columns.
     */
    private void registerTilePane() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_TILE_PANE, UIName.DE("Kachelfläche"));
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ORIENTATION));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_PREF_ROWS));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_PREF_COLUMNS));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_H_GAP));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_V_GAP));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_TILE_ALIGNMENT));
        addStyleWorldStatement(builder.build());
    }

    /**
     * The grid pane gets gaps, alignment and only TAG_INNER. The outer scroll grid pane registered
     * after it uses defineElementType, so it carries both TAG_OUTER and TAG_INNER but no gap or
     * alignment properties.
     */
    private void registerGridPane() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_GRID_PANE, UIName.DE("Gitterfläche"));
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_V_GAP));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_H_GAP));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT));
        builder.addTag(getElementTag(TagIdentifiers.TAG_INNER));
        addStyleWorldStatement(builder.build());
        defineElementType(StyleIdentifiers.ELEMENT_TYPE_OUTER_SCROLL_GRID_PANE, UIName.DE("Äußere Schiebegitterfläche"));
    }

    /**
     * Uses the same property and tag set as the grid pane (common bundle, both gaps, alignment,
     * TAG_INNER), registered under its own identifier.
     */
    private void registerPropertyEditor() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_PROPERTY_EDITOR, UIName.DE("Eigenschafteneditor"));
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_V_GAP));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_H_GAP));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT));
        builder.addTag(getElementTag(TagIdentifiers.TAG_INNER));
        addStyleWorldStatement(builder.build());
    }


    /**
     * The flow pane carries both the ORIENTATION property and the HORIZONTAL and VERTICAL tags. It
     * also has both gaps, the wrap length and the two text-typed alignments.
     */
    private void registerFlowPane() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_FLOW_PANE, UIName.DE("Flussfläche"));
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_V_GAP));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_H_GAP));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_PREF_WRAP_LENGTH));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_COLUMN_H_ALIGNMENT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ROW_V_ALIGNMENT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ORIENTATION));
        builder.addTag(getElementTag(TagIdentifiers.TAG_HORIZONTAL));
        builder.addTag(getElementTag(TagIdentifiers.TAG_VERTICAL));
        addStyleWorldStatement(builder.build());
    }

    /**
     * The builder variable is reused. The toolbox type is built and registered first, with opacity
     * alone and no common bundle. Only then is the variable reassigned to a fresh builder for the
     * toolbox flow pane, which repeats the flow pane's property and tag set. Reassigning before
     * the first build would lose the toolbox type.
     */
    private void registerToolbox() {
        ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_TOOLBOX, UIName.DE("Toolbox"));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_OPACITY));
        addStyleWorldStatement(builder.build());
        builder =  new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_TOOLBOX_FLOWPANE, UIName.DE("ToolboxFlowpane"));
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_V_GAP));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_H_GAP));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_PREF_WRAP_LENGTH));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_COLUMN_H_ALIGNMENT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ROW_V_ALIGNMENT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ORIENTATION));
        builder.addTag(getElementTag(TagIdentifiers.TAG_HORIZONTAL));
        builder.addTag(getElementTag(TagIdentifiers.TAG_VERTICAL));
        addStyleWorldStatement(builder.build());
    }


    /**
     * Uses applyTextStyle for font and alignment properties, then adds the animation and collapse
     * flags, the expanded, collapsed and armed states, and TAG_EXCEPTION. The two tip types
     * registered afterwards are plain stateful types.
     */
    private void registerTitledPane() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_TITLED_PANE, UIName.DE("Titelfläche"));
        applyTextStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ANIMATED));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_COLLAPSIBLE));
        builder.addState(getState(StateIdentifiers.STATE_EXPANDED));
        builder.addState(getState(StateIdentifiers.STATE_COLLAPSED));
        builder.addState(getState(StateIdentifiers.STATE_ARMED));
        builder.addTag(getElementTag(TagIdentifiers.TAG_EXCEPTION));
        addStyleWorldStatement(builder.build());
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_TIP_TITLE, UIName.DE("Hinweistitel"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_TIP_CONTENT, UIName.DE("Hinweisinhalt"));
    }

    private void registerArrowElements() {
        // Both arrow types are stateful types with no extra states, so each carries exactly the
        // common bundle.
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_ARROW_BUTTON, UIName.DE("Pfeil Button"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_ARROW,UIName.DE("Pfeil"));
    }

    /**
     * The perspective pane itself is an aligned type, and its tab pane parts are stateful types.
     * Only the tab header and the add button receive STATE_SELECTED through the varargs parameter.
     */
    private void registerPerspectivePane() {
        defineAlignedElementType(StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_PANE, UIName.DE("Perspektivenansicht"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE, UIName.DE("Perspektivenansicht"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_HEADER_AREA, UIName.DE("Perspektivenansicht - Kopfbereich"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_TAB_HEADER_AREA, UIName.DE("Perspektivenansicht - Tabkopfbereich"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_TAB_HEADER, UIName.DE("Perspektivenansicht - Tabkopf"),StateIdentifiers.STATE_SELECTED);
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_CONTENT_AREA, UIName.DE("Perspektivenansicht - Inhalt"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_ADD_BUTTON,  UIName.DE("Perspektivenansicht - Hinzufügen Schaltfläche"),StateIdentifiers.STATE_SELECTED);
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_SETTINGS_BUTTON,UIName.DE("Perspektivenansicht - Einstellungen Schaltfläche"));
    }

    /**
     * The tab pane carries only the common bundle. The close button is an aligned type. Among the
     * tab pane parts only the tab header receives STATE_SELECTED.
     */
    private void registerTabPane() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_TAB_PANE,UIName.DE( "Tab-Ansicht"));
        applyCommonElementStyle(builder);
        addStyleWorldStatement(builder.build());
        defineAlignedElementType(StyleIdentifiers.ELEMENT_TYPE_TAB_CLOSE_BUTTON, UIName.DE("Schließknopf"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_TAB_PANE_TAB_HEADER, UIName.DE("Tab-Ansicht - Tabkopf"), StateIdentifiers.STATE_SELECTED);
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_TAB_PANE_CONTENT_AREA, UIName.DE("Tab-Ansicht - Inhalt"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_TAB_PANE_HEADER_AREA, UIName.DE("Tab-Ansicht - Kopfbereich"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_TAB_PANE_TAB_HEADER_AREA, UIName.DE("Tab-Ansicht - Tabkopfbereich"));
    }

    /**
     * The slider marks its direction with the HORIZONTAL and VERTICAL tags. Its thumb and track
     * are plain stateful types.
     */
    private void registerSlider() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_SLIDER, UIName.DE("Schieberegler"));
        applyCommonElementStyle(builder);
        builder.addTag(getElementTag(TagIdentifiers.TAG_HORIZONTAL));
        builder.addTag(getElementTag(TagIdentifiers.TAG_VERTICAL));
        addStyleWorldStatement(builder.build());
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_SLIDER_THUMB, UIName.DE("Schieberegler Ziehleiste"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_SLIDER_TRACK, UIName.DE("Schieberegler Spur"));
    }

    /**
     * applyArmedStyle gives the text properties plus STATE_ARMED. The check box then adds the
     * indeterminate, determinate, selected and no-text states. Its mark and box part types are
     * built with their own builders, so they get only the common bundle and none of these states.
     */
    private void registerCheckBox() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_CHECK_BOX, UIName.DE("Kontrollkästchen"));
        applyArmedStyle(builder);
        builder.addState(getState(StateIdentifiers.STATE_INDETERMINATE));
        builder.addState(getState(StateIdentifiers.STATE_DETERMINATE));
        builder.addState(getState(StateIdentifiers.STATE_SELECTED));
        builder.addState(getState(StateIdentifiers.STATE_NO_TEXT));
        addStyleWorldStatement(builder.build());
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_CHECK_BOX_MARK, UIName.DE("Markierung"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_CHECK_BOX_BOX, UIName.DE("Kasten"));
    }

    /**
     * The radio button adds STATE_SELECTED to the armed text bundle. The radio and dot part types
     * are plain stateful types.
     */
    private void registerRadioButton() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_RADIO_BUTTON, UIName.DE("Radio Button"));
        applyArmedStyle(builder);
        builder.addState(getState(StateIdentifiers.STATE_SELECTED));
        addStyleWorldStatement(builder.build());
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_RADIO_BUTTON_RADIO, UIName.DE("Kreis"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_RADIO_BUTTON_DOT, UIName.DE("Punkt"));
    }

    private void registerListView() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_LIST_VIEW, UIName.DE("Listenansicht"));
        applyCommonElementStyle(builder);
        addStyleWorldStatement(builder.build());
    }

    /**
     * The resizer carries only the background property, with no states or tags.
     */
    private void registerResizer() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_RESIZER,  UIName.DE("Größenänderer"));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND));
        addStyleWorldStatement(builder.build());
    }

    /**
     * The time chooser uses the same extra properties as the grid pane (both gaps and alignment)
     * but no TAG_INNER.
     */
    private void registerTimeChooser() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_TIME_CHOOSER, UIName.DE("Zeitauswahl"));
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_V_GAP));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_H_GAP));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT));
        addStyleWorldStatement(builder.build());
    }

    private void registerSpinner() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_SPINNER,  UIName.DE("Spinner"));
        applyCommonElementStyle(builder);
        addStyleWorldStatement(builder.build());
    }

    /**
     * The input field is the only applyInputStyle type that also gets TAG_EDITABLE. The input
     * area, text area and password field share the input bundle without it.
     */
    private void registerInputField() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_INPUT_FIELD,UIName.DE( "Eingabefeld"));
        applyInputStyle(builder);
        builder.addTag(getElementTag(TagIdentifiers.TAG_EDITABLE));
        addStyleWorldStatement(builder.build());
    }

    private void registerInputArea() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_INPUT_AREA, UIName.DE("Eingabebereich"));
        applyInputStyle(builder);
        addStyleWorldStatement(builder.build());
    }

    /**
     * Besides the text area, this also registers the region type as a plain stateful type.
     */
    private void registerTextArea() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_TEXT_AREA, UIName.DE("Textbereich"));
        applyInputStyle(builder);
        addStyleWorldStatement(builder.build());
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_REGION, UIName.DE("Bereich"));
    }

    /**
     * The web view is built from an empty builder and has no properties, states or tags.
     */
    private void registerWebView() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_WEB_VIEW,  UIName.DE("Web-Ansicht"));
        addStyleWorldStatement(builder.build());
    }

    private void registerPasswordField() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_PASSWORD_FIELD, UIName.DE("Kennwort Eingabefeld"));
        applyInputStyle(builder);
        addStyleWorldStatement(builder.build());
    }

    /**
     * The list cell uses the text bundle plus STATE_SELECTED and two tags, one of them the column
     * headline tag that is otherwise used only by the grid cell.
     */
    private void registerListCell() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_LIST_CELL, UIName.DE("Zellenliste"));
        applyTextStyle(builder);
        builder.addTag(getElementTag(TagIdentifiers.TAG_LIST_CELL));
        builder.addTag(getElementTag(TagIdentifiers.TAG_CELL_COLUMN_HEADLINE));
        builder.addState(getState(StateIdentifiers.STATE_SELECTED));
        addStyleWorldStatement(builder.build());
    }

    /**
     * Choice types add the armed, invalid and indeterminate states to the common bundle. The tree
     * selection label in between is a text type.
     */
    private void registerTreeSelection() {
        defineChoiceElementType(StyleIdentifiers.ELEMENT_TYPE_TREE_SELECTION, UIName.DE("Baumselektion"));
        defineLabelElementType(StyleIdentifiers.ELEMENT_TYPE_TREE_SELECTION_LABEL,UIName.DE("Baumselektionsaufschrift"));
        defineChoiceElementType(StyleIdentifiers.ELEMENT_TYPE_DATE_PICKER, UIName.DE("Datumsauswahl"));
    }

    private void registerTreeView() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_TREE_VIEW, UIName.DE("Baumansicht"));
        applyCommonElementStyle(builder);
        addStyleWorldStatement(builder.build());
    }


    /**
     * Adds level distance (default 15), spacing, alignment and fill height, plus the selected,
     * expanded and collapsed states. The disclosure pane and disclosure node that follow are
     * aligned types.
     */
    private void registerTreeCellContent() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_TREE_CELL_CONTENT,UIName.DE("Zelleninhalt einer Hierarchie"));
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_LEVEL_DISTANCE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_SPACING));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL_HEIGHT));
        builder.addState(getState(StateIdentifiers.STATE_SELECTED));
        builder.addState(getState(StateIdentifiers.STATE_EXPANDED));
        builder.addState(getState(StateIdentifiers.STATE_COLLAPSED));
        addStyleWorldStatement(builder.build());
        defineAlignedElementType(StyleIdentifiers.ELEMENT_TYPE_DISCLOSURE_PANE,UIName.DE("Aufklappzustandscontainer"));
        defineAlignedElementType(StyleIdentifiers.ELEMENT_TYPE_DISCLOSURE_NODE,UIName.DE("Aufklappzustand"));
    }

    /**
     * The text bundle plus all nine disclosure properties, and the lead-selected, selected and
     * expanded states.
     */
    private void registerTreeCell() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_TREE_CELL, UIName.DE("Baumzelle"));
        applyTextStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_FILL));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_ROTATION));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_SHAPE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_LINE_WIDTH));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_LINE_FILL));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_MARGIN));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_AA));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_BACKGROUND));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_DISCLOSURE_BORDER));
        builder.addState(getState(StateIdentifiers.STATE_LEAD_SELECTED));
        builder.addState(getState(StateIdentifiers.STATE_SELECTED));
        builder.addState(getState(StateIdentifiers.STATE_EXPANDED));
        addStyleWorldStatement(builder.build());
    }


    /**
     * Six grid variants share the stateful bundle. The grid cell gathers the cell tags: frozen,
     * not usable, visibility edges, message, formula, both headline tags, the three alignment
     * tags, the row formats and the parity tags. It also adds the selected and lead-selected
     * states, with ALIGNMENT as its only extra property.
     */
    private void registerGridElements() {
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_GRID, UIName.DE("Raster"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_TABLE_REPORT_GRID, UIName.DE("Einfache Tabellenanzeige"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_LIST_EDITOR_GRID, UIName.DE("Tabelleneditor"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_TREE_GRID, UIName.DE("Baum"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_TREE_TABLE_GRID, UIName.DE("Baumtabelle"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_CONNECTION_GRID,UIName.DE( "Verbindungstabelle"));
        final ElementType.Builder cell = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_GRID_CELL, UIName.DE("Raster Zelle"));
        applyCommonElementStyle(cell);
        cell.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT));
        cell.addTag(getElementTag(TagIdentifiers.TAG_FROZEN));
        cell.addTag(getElementTag(TagIdentifiers.TAG_NOT_USABLE));
        cell.addTag(getElementTag(TagIdentifiers.TAG_FIRST_VISIBLE_ROW));
        cell.addTag(getElementTag(TagIdentifiers.TAG_LAST_VISIBLE_ROW));
        cell.addTag(getElementTag(TagIdentifiers.TAG_FIRST_VISIBLE_COLUMN));
        cell.addTag(getElementTag(TagIdentifiers.TAG_LAST_VISIBLE_COLUMN));
        cell.addTag(getElementTag(TagIdentifiers.TAG_MESSAGE));
        cell.addTag(getElementTag(TagIdentifiers.TAG_FORMULA_CELL_COLUMN));
        cell.addTag(getElementTag(TagIdentifiers.TAG_FORMULA_CELL_ROW));
        cell.addTag(getElementTag(TagIdentifiers.TAG_CELL_COLUMN_HEADLINE));
        cell.addTag(getElementTag(TagIdentifiers.TAG_CELL_ROW_HEADLINE));
        cell.addTag(getElementTag(TagIdentifiers.TAG_LEFT_ALIGN));
        cell.addTag(getElementTag(TagIdentifiers.TAG_CENTER_ALIGN));
        cell.addTag(getElementTag(TagIdentifiers.TAG_RIGHT_ALIGN));
        cell.addTag(getElementTag(TagIdentifiers.TAG_ROW_FORMAT_YELLOW));
        cell.addTag(getElementTag(TagIdentifiers.TAG_ROW_FORMAT_BLUE));
        cell.addTag(getElementTag(TagIdentifiers.TAG_ROW_FORMAT_BRIGHT_BLUE));
        cell.addTag(getElementTag(TagIdentifiers.TAG_ROW_FORMAT_GREEN));
        cell.addState(getState(StateIdentifiers.STATE_SELECTED));
        cell.addState(getState(StateIdentifiers.STATE_LEAD_SELECTED));
        cell.addTag(getElementTag(TagIdentifiers.TAG_ON_EVEN_COLUMN));
        cell.addTag(getElementTag(TagIdentifiers.TAG_ON_ODD_COLUMN));
        cell.addTag(getElementTag(TagIdentifiers.TAG_ON_EVEN_ROW));
        cell.addTag(getElementTag(TagIdentifiers.TAG_ON_ODD_ROW));
        addStyleWorldStatement(cell.build());
    }

    /**
     * Each chooser is a choice type paired with a stateful grid type. The filtered item container
     * and node chooser container are registered in between and carry spacing, alignment and fill
     * height but no tags. The popup container, multi filter box and graphic pane are plain
     * stateful types.
     */
    private void registerChooserElements() {
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_RESIZABLE_CHOOSER_POPUP_CONTAINER,UIName.DE("Container für das größenveränderbare Auswahl-Popup einer ComboBox"));

        defineChoiceElementType(StyleIdentifiers.ELEMENT_TYPE_ITEM_CHOOSER,UIName.DE("ItemChooser"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_ITEM_CHOOSER_GRID,UIName.DE("Grid eines ItemChoosers"));

        registerFilteredItemContainer();
        defineChoiceElementType(StyleIdentifiers.ELEMENT_TYPE_NODE_CHOOSER,UIName.DE("NodeChooser"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_NODE_CHOOSER_GRID,UIName.DE("Grid eines NodeChoosers"));
        registerNodeChooserContainer();

        defineChoiceElementType(StyleIdentifiers.ELEMENT_TYPE_TABBED_NODE_CHOOSER,UIName.DE("TabbedNodeChooser"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_TABBED_NODE_CHOOSER_GRID,UIName.DE("Grid eines TabbedNodeChooser"));
        defineChoiceElementType(StyleIdentifiers.ELEMENT_TYPE_COLOR_CHOOSER,UIName.DE("Farbauswahl"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_COLOR_CHOOSER_GRID,UIName.DE( "Grid eines ColorChoosers"));
        defineChoiceElementType(StyleIdentifiers.ELEMENT_TYPE_FILTERED_ITEM_CHOOSER,UIName.DE("FilteredItemChooser"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_FILTERED_ITEM_CHOOSER_GRID,UIName.DE("Grid eines FilteredItemChoosers"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_MULTI_FILTERED_ITEM_CHOOSER,UIName.DE( "MultiFilterBox"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_GRAPHIC_PANE,UIName.DE("Bild Container"));
    }

    private void registerToastContainer() {
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_TOAST_CONTAINER,UIName.DE("Toast Container"));
    }

    /**
     * Only the name is passed, because definePopoverElementType always uses ELEMENT_TYPE_POPOVER
     * as the identifier.
     */
    private void registerMessagePopover() {
        definePopoverElementType(UIName.DE("Message Popover"));
    }

    private void registerUseTypeEditor() {
        defineBoxElementType(StyleIdentifiers.ELEMENT_TYPE_USE_TYPE_EDITOR,UIName.DE( "UseTypeEditor"));
    }

    /**
     * Adds the common bundle plus spacing, alignment and fill height, and the outer, inner and
     * toolbar tags. It is used for the horizontal pane, the use type editor and the legend item.
     */
    private void defineBoxElementType(@NotNull Identifier identifier, @NotNull UIName name) {
        final ElementType.Builder builder = new ElementType.Builder(identifier, name);
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_SPACING));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL_HEIGHT));
        builder.addTag(getElementTag(TagIdentifiers.TAG_OUTER));
        builder.addTag(getElementTag(TagIdentifiers.TAG_INNER));
        builder.addTag(getElementTag(TagIdentifiers.TAG_TOOLBAR));
        addStyleWorldStatement(builder.build());
    }

    /**
     * Skips applyCommonElementStyle. The popover therefore has only padding, border, background
     * and margin, no states, and the warning, above and below tags.
     */
    private void definePopoverElementType(@NotNull UIName name) {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_POPOVER, name);
        builder.addTag(getElementTag(TagIdentifiers.TAG_WARNING));
        builder.addTag(getElementTag(TagIdentifiers.TAG_ABOVE));
        builder.addTag(getElementTag(TagIdentifiers.TAG_BELOW));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_PADDING));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_BORDER));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_MARGIN));
        addStyleWorldStatement(builder.build());
    }

    /**
     * Carries the common bundle plus spacing, alignment and fill height.
     * registerNodeChooserContainer builds the same set under another identifier.
     */
    private void registerFilteredItemContainer() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_FILTERED_ITEM_CONTAINER,UIName.DE("FilteredItemChooser Zellinhalt"));
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_SPACING));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL_HEIGHT));
        addStyleWorldStatement(builder.build());
    }

    private void registerNodeChooserContainer() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_NODE_CHOOSER_CONTAINER,UIName.DE("NodeChooser Zellinhalt"));
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_SPACING));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL_HEIGHT));
        addStyleWorldStatement(builder.build());
    }

    /**
     * Builds five types. The wizard repeats the vertical pane set (spacing, alignment, fill width,
     * outer, inner and toolbar tags). The hyperlink adds text fill, underline and font size with
     * the enable and active tags. The breadcrumb adds spacing, the button pane has only the common
     * bundle, and the content pane adds TAG_INNER.
     */
    private void registerWizardElements() {
        final ElementType.Builder wizard = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_WIZARD, UIName.DE("Installtionsassistent"));
        applyCommonElementStyle(wizard);
        wizard.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_SPACING));
        wizard.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT));
        wizard.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL_WIDTH));
        wizard.addTag(getElementTag(TagIdentifiers.TAG_OUTER));
        wizard.addTag(getElementTag(TagIdentifiers.TAG_INNER));
        wizard.addTag(getElementTag(TagIdentifiers.TAG_TOOLBAR));
        addStyleWorldStatement(wizard.build());
        final ElementType.Builder hyperlink = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_WIZARD_HYPERLINK,UIName.DE("Fortschrittselement"));
        applyCommonElementStyle(hyperlink);
        hyperlink.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL));
        hyperlink.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_UNDERLINE));
        hyperlink.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE));
        hyperlink.addTag(getElementTag(TagIdentifiers.TAG_ENABLE));
        hyperlink.addTag(getElementTag(TagIdentifiers.TAG_ACTIVE));
        addStyleWorldStatement(hyperlink.build());
        final ElementType.Builder breadcrumb = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_WIZARD_BREADCRUMB,UIName.DE( "Fortschrittsleiste"));
        applyCommonElementStyle(breadcrumb);
        breadcrumb.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_SPACING));
        addStyleWorldStatement(breadcrumb.build());
        final ElementType.Builder buttons = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_WIZARD_BUTTON_PANE, UIName.DE("Navigationsleiste"));
        applyCommonElementStyle(buttons);
        addStyleWorldStatement(buttons.build());
        final ElementType.Builder content = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_WIZARD_CONTENT_PANE, UIName.DE("Fortschrittsinhalt"));
        applyCommonElementStyle(content);
        content.addTag(getElementTag(TagIdentifiers.TAG_INNER));
        addStyleWorldStatement(content.build());
    }

    /**
     * The menu button is a text type with the showing and armed states passed as varargs. The left
     * and right containers are stateful types. The menu item adds selected, showing and TAG_CUSTOM
     * to the common bundle.
     */
    private void registerMenuElements() {
        defineLabelElementType(StyleIdentifiers.ELEMENT_TYPE_MENU_BUTTON, UIName.DE("Menüoption"), StateIdentifiers.STATE_SHOWING, StateIdentifiers.STATE_ARMED);
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_LEFT_CONTAINER, UIName.DE("Linker Container"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_RIGHT_CONTAINER, UIName.DE("Rechter Container"));
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_MENU_ITEM, UIName.DE("Menüelement"));
        applyCommonElementStyle(builder);
        builder.addState(getState(StateIdentifiers.STATE_SELECTED));
        builder.addState(getState(StateIdentifiers.STATE_SHOWING));
        builder.addTag(getElementTag(TagIdentifiers.TAG_CUSTOM));
        addStyleWorldStatement(builder.build());
    }

    /**
     * Calls applyTextStyle and adds STATE_ARMED itself instead of calling applyArmedStyle. This
     * yields the same properties and states as that helper, plus the inner, image-only and primary
     * tags.
     */
    private void registerButton() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_BUTTON, UIName.DE("Schaltfläche"));
        applyTextStyle(builder);
        builder.addState(getState(StateIdentifiers.STATE_ARMED));
        builder.addTag(getElementTag(TagIdentifiers.TAG_INNER));
        builder.addTag(getElementTag(TagIdentifiers.TAG_IMAGE_ONLY));
        builder.addTag(getElementTag(TagIdentifiers.TAG_PRIMARY));
        addStyleWorldStatement(builder.build());
    }

    /**
     * The armed text bundle plus STATE_SELECTED and TAG_IMAGE_ONLY.
     */
    private void registerToggleButton() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_TOGGLE_BUTTON, UIName.DE("Umschaltbare Schaltfläche"));
        applyArmedStyle(builder);
        builder.addState(getState(StateIdentifiers.STATE_SELECTED));
        builder.addTag(getElementTag(TagIdentifiers.TAG_IMAGE_ONLY));
        addStyleWorldStatement(builder.build());
    }

    /**
     * The text bundle with the editable and warning tags and the armed state.
     */
    private void registerHyperlink() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_HYPERLINK, UIName.DE("Hyperlink"));
        applyTextStyle(builder);
        builder.addTag(getElementTag(TagIdentifiers.TAG_EDITABLE));
        builder.addTag(getElementTag(TagIdentifiers.TAG_WARNING));
        builder.addState(getState(StateIdentifiers.STATE_ARMED));
        addStyleWorldStatement(builder.build());
    }

    /**
     * The stage is built from an empty builder and has no properties, states or tags.
     */
    private void registerStage() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_STAGE, UIName.DE("Bühne"));
        addStyleWorldStatement(builder.build());
    }

    /**
     * The text bundle plus ten tags. This gives the label type the largest tag set of the text
     * types.
     */
    private void registerLabel() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_LABEL, UIName.DE("Aufschrift"));
        applyTextStyle(builder);
        builder.addTag(getElementTag(TagIdentifiers.TAG_CAPTION));
        builder.addTag(getElementTag(TagIdentifiers.TAG_PROP_LABEL));
        builder.addTag(getElementTag(TagIdentifiers.TAG_COMMENT));
        builder.addTag(getElementTag(TagIdentifiers.TAG_HEADLINE));
        builder.addTag(getElementTag(TagIdentifiers.TAG_INNER_HEADLINE));
        builder.addTag(getElementTag(TagIdentifiers.TAG_SINGLE_LINE_TEXT));
        builder.addTag(getElementTag(TagIdentifiers.TAG_MULTI_LINE_TEXT));
        builder.addTag(getElementTag(TagIdentifiers.TAG_MENU_ITEM_CAPTION));
        builder.addTag(getElementTag(TagIdentifiers.TAG_MESSAGE));
        builder.addTag(getElementTag(TagIdentifiers.TAG_WARNING));
        addStyleWorldStatement(builder.build());
    }

    private void registerTooltip() {
        defineAlignedElementType(StyleIdentifiers.ELEMENT_TYPE_TOOLTIP,  UIName.DE("Tooltip"));
    }

    private void registerContextMenu() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_CONTEXT_MENU,UIName.DE( "Kontextmenü"));
        applyCommonElementStyle(builder);
        addStyleWorldStatement(builder.build());
    }

    /**
     * The image type carries only the margin property.
     */
    private void registerImage() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_IMAGE, UIName.DE("Bild"));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_MARGIN));
        addStyleWorldStatement(builder.build());
    }

    private void registerBinary() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_BINARY, UIName.DE("Binärdatei"));
        addStyleWorldStatement(builder.build());
    }

    /**
     * The separator adds orientation to the common bundle. The line type registered after it has
     * the common bundle only.
     */
    private void registerSeparator() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_SEPARATOR, UIName.DE("Trennlinie"));
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ORIENTATION));
        addStyleWorldStatement(builder.build());
        final ElementType.Builder line = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_LINE, UIName.DE("Linie"));
        applyCommonElementStyle(line);
        addStyleWorldStatement(line.build());

    }

    /**
     * The scroll bar marks its direction with tags. Its two buttons, two arrows, track and thumb
     * are plain stateful types.
     */
    private void registerScrollBar() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_SCROLL_BAR, UIName.DE("Schieberegler"));
        applyCommonElementStyle(builder);
        builder.addTag(getElementTag(TagIdentifiers.TAG_HORIZONTAL));
        builder.addTag(getElementTag(TagIdentifiers.TAG_VERTICAL));
        addStyleWorldStatement(builder.build());
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_SB_DECREMENT_BUTTON,UIName.DE( "Abnahme Button"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_SB_DECREMENT_ARROW,UIName.DE( "Abnahme Pfeil"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_SB_TRACK, UIName.DE("Spur"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_SB_THUMB, UIName.DE("Ziehleiste"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_SB_INCREMENT_BUTTON,UIName.DE( "Zunahme Button"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_SB_INCREMENT_ARROW,UIName.DE( "Zunahme Pfeil"));
    }

    /**
     * The progress view and indicator are flat types. The circle, segment, bar track and bar
     * indicator are stroke types. The two bar texts are font shape types, and the label is a text
     * type.
     */
    private void registerProgressElements() {
        defineFlatElementType(StyleIdentifiers.ELEMENT_TYPE_PROGRESS_VIEW, UIName.DE("Fortschrittsanzeige"));
        defineFlatElementType(StyleIdentifiers.ELEMENT_TYPE_PROGRESS_INDICATOR, UIName.DE("Fortschrittsindikator"));
        defineStrokeElementType(StyleIdentifiers.ELEMENT_TYPE_PROGRESS_INDICATOR_CIRCLE, UIName.DE("Fortschrittsindikator"));
        defineStrokeElementType(StyleIdentifiers.ELEMENT_TYPE_PROGRESS_INDICATOR_SEGMENT, UIName.DE("Fortschrittsindikatorsegment"));
        defineLabelElementType(StyleIdentifiers.ELEMENT_TYPE_PROGRESS_INDICATOR_LABEL, UIName.DE("Fortschrittszahl"));
        defineStrokeElementType(StyleIdentifiers.ELEMENT_TYPE_PROGRESS_VIEW_BAR_TRACK, UIName.DE("Fortschrittsbalkenspur"));
        defineStrokeElementType(StyleIdentifiers.ELEMENT_TYPE_PROGRESS_VIEW_BAR_INDICATOR, UIName.DE("Fortschrittsbalkenindikator"));
        defineFontShapeElementType(StyleIdentifiers.ELEMENT_TYPE_PROGRESS_VIEW_BAR_TEXT, UIName.DE("HorizontalAxisTitleLabel"));
        defineFontShapeElementType(StyleIdentifiers.ELEMENT_TYPE_PROGRESS_VIEW_BAR_TEXT_INVERTED, UIName.DE("Fortschrittstext invertiert"));
    }

    private void registerSplashView() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_SPLASH_VIEW, UIName.DE("Splash-Ansicht"));
        applyCommonElementStyle(builder);
        addStyleWorldStatement(builder.build());
    }


    /**
     * The number axis receives the full axis set from applyAxisStyle and nothing else.
     */
    private void registerNumberAxis() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_NUMBER_AXIS, UIName.DE("Achsennummer"));
        applyAxisStyle(builder);
        addStyleWorldStatement(builder.build());
    }

    /**
     * Calls applyBaseAxisStyle first, then adds the minor tick length (default 5) and minor tick
     * visibility (default true). It is the only caller of applyBaseAxisStyle.
     */
    private void applyAxisStyle(@NotNull ElementType.Builder builder) {
        applyBaseAxisStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_MINOR_TICK_LENGTH));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_MINOR_TICK_VISIBLE));
    }

    /**
     * The common bundle, the four font properties and text fill, then the major tick length, label
     * gap and both visibility flags. With the defaults from registerTickProperties these are 8, 5,
     * true and true.
     */
    private void applyBaseAxisStyle(@NotNull ElementType.Builder builder) {
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_FAMILY));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_STYLE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_WEIGHT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_MAJOR_TICK_LENGTH));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_TICK_LABEL_GAP));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_TICK_MARKS_VISIBLE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_TICK_LABELS_VISIBLE));
    }

    /**
     * The title region is aligned, the diagram region is stateful, and the axis title label is a
     * text type. The helpers that follow register the legend, plot, axis and chart families in
     * turn.
     */
    private void registerChartElements() {
        defineAlignedElementType(StyleIdentifiers.ELEMENT_TYPE_TITLE_REGION, UIName.DE("Titelbereich"));
        defineStatefulElementType(StyleIdentifiers.ELEMENT_TYPE_DIAGRAM_REGION, UIName.DE("Diagrammbereich"));
        defineLabelElementType(StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_AXIS_TITLE_LABEL, UIName.DE("HorizontalAxisTitleLabel"));
        registerLegendElements();
        registerPlotElements();
        registerHorizontalAxis();
        registerVerticalAxis();
        registerColumnChart();
        registerBarChart();
        registerLineChart();
        registerBulletChart();
    }

    /**
     * The legend region is aligned and the legend item is a box type. The category rectangle skips
     * the common bundle and carries the shape properties plus SMOOTH and the five category tags.
     * The series rectangle is built inline with no properties, states or tags.
     */
    private void registerLegendElements() {
        defineAlignedElementType(StyleIdentifiers.ELEMENT_TYPE_LEGEND_REGION, UIName.DE("Legende"));
        defineBoxElementType(StyleIdentifiers.ELEMENT_TYPE_LEGEND_ITEM,UIName.DE("Legendenelement"));

        final ElementType.Builder rect = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_CATEGORY_RECT, UIName.DE("Legendenelementsymbol - Kategorie"));
        rect.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL));
        rect.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL));
        rect.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH));
        rect.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_SMOOTH));
        rect.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_1));
        rect.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_2));
        rect.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_3));
        rect.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_4));
        rect.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_5));
        addStyleWorldStatement(rect.build());
        addStyleWorldStatement(new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_SERIES_RECT,UIName.DE( "Legendenelementsymbol - Serie")).build());
    }

    /**
     * The graph area is a background type, which always gets STATE_HOVERED. The grid line and
     * trendline carry stroke fill and stroke width only.
     */
    private void registerPlotElements() {
        defineBackgroundElementType(StyleIdentifiers.ELEMENT_TYPE_GRAPH_AREA, UIName.DE("Graphenbereich"));
        defineStrokeShapeElementType(StyleIdentifiers.ELEMENT_TYPE_GRID_LINE, UIName.DE("Rasterlinien"));
        defineStrokeShapeElementType(StyleIdentifiers.ELEMENT_TYPE_TRENDLINE, UIName.DE("Trendlinie"));
    }


    /**
     * The column chart has the common bundle plus tick count (default 5) and legend side (default
     * RIGHT). registerColumnElement then adds the column type.
     */
    private void registerColumnChart() {
        final ElementType.Builder chart = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_COLUMN_CHART, UIName.DE("Säulendiagramm"));
        applyCommonElementStyle(chart);
        chart.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_PREF_VALUE_AXIS_TICK_COUNT));
        chart.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_LEGEND_SIDE));
        addStyleWorldStatement(chart.build());
        registerColumnElement();
    }

    /**
     * The column type has no common bundle. It carries fill, stroke fill and stroke width and the
     * nine chart tags listed below.
     */
    private void registerColumnElement() {
        final ElementType.Builder column = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_COLUMN, UIName.DE("Säule"));
        column.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL));
        column.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL));
        column.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH));
        column.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_1));
        column.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_2));
        column.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_3));
        column.addTag(getElementTag(TagIdentifiers.TAG_CHART_NEGATIVE));
        column.addTag(getElementTag(TagIdentifiers.TAG_CHART_POSITIVE));
        column.addTag(getElementTag(TagIdentifiers.TAG_CHART_DANGER_1));
        column.addTag(getElementTag(TagIdentifiers.TAG_CHART_DANGER_2));
        column.addTag(getElementTag(TagIdentifiers.TAG_CHART_DANGER_3));
        column.addTag(getElementTag(TagIdentifiers.TAG_CHART_HIGHLIGHT));
        addStyleWorldStatement(column.build());
    }


    /**
     * The axis itself is a background type with the hovered state. Its line carries only stroke
     * fill and stroke width.
     */
    private void registerHorizontalAxis() {
        defineBackgroundElementType(StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_AXIS,  UIName.DE("Horizontale Achse"));
        defineStrokeShapeElementType(StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_AXIS_LINE, UIName.DE("Horizontalachsenlinie"));
    }

    private void registerVerticalAxis() {
        defineBackgroundElementType(StyleIdentifiers.ELEMENT_TYPE_VERTICAL_AXIS, UIName.DE("Vertikale Achse"));
        defineStrokeShapeElementType(StyleIdentifiers.ELEMENT_TYPE_VERTICAL_AXIS_LINE, UIName.DE("Vertikalachsenlinie"));
        // The tick mark is a stroke shape type like the axis lines.
        defineStrokeShapeElementType(StyleIdentifiers.ELEMENT_TYPE_TICK_MARK, UIName.DE("Tick Mark"));
    }

    /**
     * The bar chart matches the column chart and additionally carries the colour space property.
     */
    private void registerBarChart() {
        final ElementType.Builder chart = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_BAR_CHART, UIName.DE("Balkendiagramm"));
        applyCommonElementStyle(chart);
        chart.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_PREF_VALUE_AXIS_TICK_COUNT));
        chart.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_LEGEND_SIDE));
        chart.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_CHART_COLOR_SPACE));
        addStyleWorldStatement(chart.build());
        registerBarElement();
    }

    /**
     * The bar type is built from an empty builder with no properties, states or tags.
     */
    private void registerBarElement() {
        final ElementType.Builder bar = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_BAR, UIName.DE("Balken"));
        addStyleWorldStatement(bar.build());
    }

    /**
     * Unlike the column and bar charts, the line chart type gets no common bundle, only tick count
     * and legend side. Its lines carry stroke properties and its dots carry fill, each with the
     * five category tags. The two boundaries take stroke properties and the tolerance area takes
     * fill.
     */
    private void registerLineChart() {
        final ElementType.Builder chart = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_LINE_CHART, UIName.DE("Liniendiagramm"));
        chart.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_PREF_VALUE_AXIS_TICK_COUNT));
        chart.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_LEGEND_SIDE));
        addStyleWorldStatement(chart.build());

        final ElementType.Builder line = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_LINE_CHART_LINE,UIName.DE("Liniendiagramm - Linien"));
        line.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_1));
        line.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_2));
        line.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_3));
        line.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_4));
        line.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_5));
        line.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL));
        line.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH));
        addStyleWorldStatement(line.build());

        final ElementType.Builder dot = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_LINE_CHART_DOT, UIName.DE("Liniendiagramm - Punkt"));
        dot.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_1));
        dot.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_2));
        dot.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_3));
        dot.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_4));
        dot.addTag(getElementTag(TagIdentifiers.TAG_CHART_CATEGORY_5));
        dot.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL));
        addStyleWorldStatement(dot.build());

        final ElementType.Builder upperBoundary = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_CHART_UPPER_BOUNDARY,UIName.DE("Diagramm - Obere Begrenzung"));
        upperBoundary.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL));
        upperBoundary.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH));
        addStyleWorldStatement(upperBoundary.build());

        final ElementType.Builder lowerBoundary = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_CHART_LOWER_BOUNDARY,UIName.DE("Diagramm - Untere Begrenzung"));
        lowerBoundary.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL));
        lowerBoundary.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH));
        addStyleWorldStatement(lowerBoundary.build());

        final ElementType.Builder toleranceArea = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_CHART_TOLERANCE_AREA,UIName.DE("Diagramm - Toleranzbereich"));
        toleranceArea.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL));
        addStyleWorldStatement(toleranceArea.build());
    }

    private void registerBulletChart() {

        // The bullet chart adds orientation to the common bundle. Its graduation rectangle carries
        // shape properties and the seven graduation tags. The actual and target value rectangles
        // carry shape properties only.
        final ElementType.Builder bulletChart = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_BULLET_CHART, UIName.DE("BulletChart"));
        applyCommonElementStyle(bulletChart);
        bulletChart.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ORIENTATION));
        addStyleWorldStatement(bulletChart.build());

        final ElementType.Builder graduationRectangle = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_GRADUATION_RECTANGLE, UIName.DE("Wertungsrechteck"));
        applyShapeStyle(graduationRectangle);
        graduationRectangle.addTag(getElementTag(TagIdentifiers.TAG_GRADUATION_1));
        graduationRectangle.addTag(getElementTag(TagIdentifiers.TAG_GRADUATION_2));
        graduationRectangle.addTag(getElementTag(TagIdentifiers.TAG_GRADUATION_3));
        graduationRectangle.addTag(getElementTag(TagIdentifiers.TAG_GRADUATION_4));
        graduationRectangle.addTag(getElementTag(TagIdentifiers.TAG_GRADUATION_5));
        graduationRectangle.addTag(getElementTag(TagIdentifiers.TAG_GRADUATION_6));
        graduationRectangle.addTag(getElementTag(TagIdentifiers.TAG_GRADUATION_7));
        addStyleWorldStatement(graduationRectangle.build());

        final ElementType.Builder actualValueRectangle = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_ACTUAL_VALUE_RECTANGLE, UIName.DE("Ist-Wert"));
        applyShapeStyle(actualValueRectangle);
        addStyleWorldStatement(actualValueRectangle.build());

        final ElementType.Builder targetValueRectangle = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_TARGET_VALUE_RECTANGLE, UIName.DE("Ziel-Wert"));
        applyShapeStyle(targetValueRectangle);
        addStyleWorldStatement(targetValueRectangle.build());
    }

    /**
     * The SVG path type carries the shape properties plus SMOOTH.
     */
    private void registerSvgPath() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_SVG_PATH, UIName.DE("SVG Pfad"));
        applyShapeStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_SMOOTH));
        addStyleWorldStatement(builder.build());
    }

    private void registerRectangleShape() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_RECTANGLE_SHAPE, UIName.DE("Rechteck"));
        applyShapeStyle(builder);
        addStyleWorldStatement(builder.build());
    }

    /**
     * The line shape takes stroke fill and width without fill, and the circle shape below takes
     * fill only.
     */
    private void registerLineShape() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_LINE_SHAPE,  UIName.DE("Linie"));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH));
        addStyleWorldStatement(builder.build());
    }

    private void registerCircleShape() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_CIRCLE_SHAPE, UIName.DE("Kreis"));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL));
        addStyleWorldStatement(builder.build());
    }

    private void registerArcShape() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_ARC_SHAPE, UIName.DE("Kreissegment"));
        applyShapeStyle(builder);
        addStyleWorldStatement(builder.build());
    }

    /**
     * The text shape builds the same set as defineFontShapeElementType, inline: shape properties
     * plus the four font properties.
     */
    private void registerTextShape() {
        final ElementType.Builder builder = new ElementType.Builder(StyleIdentifiers.ELEMENT_TYPE_TEXT_SHAPE, UIName.DE("Text"));
        applyShapeStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_FAMILY));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_WEIGHT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_STYLE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE));
        addStyleWorldStatement(builder.build());
    }


    /**
     * Adds the common bundle plus any states given as varargs. With no extra arguments the loop
     * runs zero times, so ELEMENT_TYPE_ACCORDION gets exactly the four common states. Passing
     * STATE_SELECTED, as for tab headers, makes five.
     */
    private void defineStatefulElementType(@NotNull Identifier identifier, @NotNull UIName name, @NotNull Identifier... states) {
        final ElementType.Builder builder = new ElementType.Builder(identifier, name);
        applyCommonElementStyle(builder);
        for (Identifier stateIdentifier : states) builder.addState(getState(stateIdentifier));
        addStyleWorldStatement(builder.build());
    }

    /**
     * Works like defineStatefulElementType but uses applyFlatStyle, which drops the overlay
     * background and every common state except disabled.
     */
    private void defineFlatElementType(@NotNull Identifier identifier, @NotNull UIName name, @NotNull Identifier... states) {
        final ElementType.Builder builder = new ElementType.Builder(identifier, name);
        applyFlatStyle(builder);
        for (Identifier stateIdentifier : states) builder.addState(getState(stateIdentifier));
        addStyleWorldStatement(builder.build());
    }

    /**
     * Takes no states. It adds stroke fill, stroke width and fill, the same three properties as
     * applyShapeStyle in a different order.
     */
    private void defineStrokeElementType(@NotNull Identifier identifier, @NotNull UIName name) {
        final ElementType.Builder builder = new ElementType.Builder(identifier, name);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL));
        addStyleWorldStatement(builder.build());
    }

    /**
     * Adds background and, always, STATE_HOVERED, followed by any extra states. There is no
     * padding, border or margin.
     */
    private void defineBackgroundElementType(@NotNull Identifier identifier, @NotNull UIName name, @NotNull Identifier... states) {
        final ElementType.Builder builder = new ElementType.Builder(identifier, name);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND));
        builder.addState(getState(StateIdentifiers.STATE_HOVERED));
        for (Identifier stateIdentifier : states) builder.addState(getState(stateIdentifier));
        addStyleWorldStatement(builder.build());
    }

    /**
     * Adds stroke fill and width without fill, followed by any states given as varargs.
     */
    private void defineStrokeShapeElementType(@NotNull Identifier identifier, @NotNull UIName name, @NotNull Identifier... states) {
        final ElementType.Builder builder = new ElementType.Builder(identifier, name);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH));
        for (Identifier stateIdentifier : states) builder.addState(getState(stateIdentifier));
        addStyleWorldStatement(builder.build());
    }

    /**
     * Adds the common bundle, ALIGNMENT and any given states, then TAG_INNER and TAG_HEADLINE.
     */
    private void defineAlignedElementType(@NotNull Identifier identifier, @NotNull UIName name, @NotNull Identifier... states) {
        final ElementType.Builder builder = new ElementType.Builder(identifier, name);
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT));
        for (Identifier stateIdentifier : states) builder.addState(getState(stateIdentifier));
        builder.addTag(getElementTag(TagIdentifiers.TAG_INNER));
        builder.addTag(getElementTag(TagIdentifiers.TAG_HEADLINE));
        addStyleWorldStatement(builder.build());
    }

    /**
     * Adds the text bundle, followed by any states given as varargs.
     */
    private void defineLabelElementType(@NotNull Identifier identifier, @NotNull UIName name, @NotNull Identifier... states) {
        final ElementType.Builder builder = new ElementType.Builder(identifier, name);
        applyTextStyle(builder);
        for (Identifier stateIdentifier : states) builder.addState(getState(stateIdentifier));
        addStyleWorldStatement(builder.build());
    }

    /**
     * The shared bundle used by many helpers: eight box properties, four interaction states and
     * TAG_IN_CELL. Types built without it, such as the popover, toolbox, resizer, image and the
     * chart shapes, have none of these states unless they are added separately.
     */
    private void applyCommonElementStyle(@NotNull ElementType.Builder builder) {
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_PADDING));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_BORDER));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_OVERLAY_BACKGROUND));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_MARGIN));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_SHAPE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_CURSOR));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_OPACITY));
        builder.addState(getState(StateIdentifiers.STATE_HOVERED));
        builder.addState(getState(StateIdentifiers.STATE_FOCUSED));
        builder.addState(getState(StateIdentifiers.STATE_PRESSED));
        builder.addState(getState(StateIdentifiers.STATE_DISABLED));
        builder.addTag(getElementTag(TagIdentifiers.TAG_IN_CELL));
    }

    /**
     * A reduced common bundle without the overlay background and without the hovered, focused and
     * pressed states. Only STATE_DISABLED and TAG_IN_CELL remain.
     */
    private void applyFlatStyle(@NotNull ElementType.Builder builder) {
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_PADDING));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_BORDER));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_MARGIN));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_SHAPE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_CURSOR));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_OPACITY));
        builder.addState(getState(StateIdentifiers.STATE_DISABLED));
        builder.addTag(getElementTag(TagIdentifiers.TAG_IN_CELL));
    }

    /**
     * Adds the common bundle plus alignment, content display, the four font properties, label
     * padding, underline, text fill and text alignment. applyArmedStyle and defineLabelElementType
     * build on it.
     */
    private void applyTextStyle(@NotNull ElementType.Builder builder) {
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_CONTENT_DISPLAY));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_FAMILY));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_STYLE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_WEIGHT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_LABEL_PADDING));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_UNDERLINE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_TEXT_ALIGNMENT));
    }

    /**
     * Adds the common bundle plus the four font properties, text fill, prompt text fill and the
     * two highlight colours, with STATE_INVALID and TAG_NOT_USABLE.
     */
    private void applyInputStyle(@NotNull ElementType.Builder builder) {
        applyCommonElementStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_FAMILY));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_STYLE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_WEIGHT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_PROMPT_TEXT_FILL));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_HIGHLIGHT_FILL));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_HIGHLIGHT_TEXT_FILL));
        builder.addState(getState(StateIdentifiers.STATE_INVALID));
        builder.addTag(getElementTag(TagIdentifiers.TAG_NOT_USABLE));
    }

    /**
     * Adds only fill, stroke fill and stroke width. It adds no states or tags, so the caller must
     * add them if needed.
     */
    private void applyShapeStyle(@NotNull ElementType.Builder builder) {
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FILL));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH));
    }

    /**
     * Adds the text bundle plus STATE_ARMED. It is used by the check box, radio button and toggle
     * button.
     */
    private void applyArmedStyle(@NotNull ElementType.Builder builder) {
        applyTextStyle(builder);
        builder.addState(getState(StateIdentifiers.STATE_ARMED));
    }

    /**
     * Adds the common bundle plus the armed, invalid and indeterminate states. It adds no text or
     * font properties.
     */
    private void defineChoiceElementType(@NotNull Identifier identifier, @NotNull UIName name) {
        final ElementType.Builder builder = new ElementType.Builder(identifier, name);
        applyCommonElementStyle(builder);
        builder.addState(getState(StateIdentifiers.STATE_ARMED));
        builder.addState(getState(StateIdentifiers.STATE_INVALID));
        builder.addState(getState(StateIdentifiers.STATE_INDETERMINATE));
        addStyleWorldStatement(builder.build());
    }

    /**
     * Adds the shape properties plus the four font properties. registerTextShape builds the same
     * set inline.
     */
    private void defineFontShapeElementType(@NotNull Identifier identifier, @NotNull UIName name) {
        final ElementType.Builder builder = new ElementType.Builder(identifier, name);
        applyShapeStyle(builder);
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_FAMILY));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_WEIGHT));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_STYLE));
        builder.addProperty(getProperty(StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE));
        addStyleWorldStatement(builder.build());
    }
}
