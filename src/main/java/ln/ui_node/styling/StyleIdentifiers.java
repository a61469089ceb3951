/*
 * Holds the fixed set of style identifiers as static final constants, all created once when the
 * class is initialized. Element-type constants wrap their literal name directly through
 * Identifier.valueOf. Style-property constants pass a bare property name through toStyleProperty,
 * which prefixes it with "styleProperty_" before creating the final identifier. The string
 * literal, not the field name, is what each constant carries: ELEMENT_TYPE_COLOR_CHOOSER holds an
 * identifier made from "ColorPicker", and ELEMENT_TYPE_DIRECTORY_CHOOSER holds one made from
 * "Directory". Most constants are public, but a few style-property constants, such as the
 * check-box mark background, the disclosure stroke, rotation and background ones, and the
 * titled-pane title ones, have package access and are reachable only from ln.ui_node.styling.
 */
package ln.ui_node.styling;

import ln.base_data.text.Identifier;

/**
 * Contains all predefined style identifiers.
 */
public final class StyleIdentifiers {
	/** Accordion */
	public static final Identifier ELEMENT_TYPE_ACCORDION = Identifier.valueOf("Accordion");
	/** AnchorPane */
	public static final Identifier ELEMENT_TYPE_ANCHOR_PANE = Identifier.valueOf("AnchorPane");
	/** BorderPane */
	public static final Identifier ELEMENT_TYPE_BORDER_PANE = Identifier.valueOf("BorderPane");
	/** FlowPane */
	public static final Identifier ELEMENT_TYPE_FLOW_PANE = Identifier.valueOf("FlowPane");
	/** HBox */
	public static final Identifier ELEMENT_TYPE_HORIZONTAL_PANE = Identifier.valueOf("HBox");
	/** StackPane */
	public static final Identifier ELEMENT_TYPE_STACK_PANE = Identifier.valueOf("StackPane");
	/** UITilePane */
	public static final Identifier ELEMENT_TYPE_TILE_PANE = Identifier.valueOf("UITilePane");
	/** VBox */
	public static final Identifier ELEMENT_TYPE_VERTICAL_PANE = Identifier.valueOf("VBox");
	/** SplashView */
	public static final Identifier ELEMENT_TYPE_SPLASH_VIEW = Identifier.valueOf("SplashView");
	/** GridPane */
	public static final Identifier ELEMENT_TYPE_GRID_PANE = Identifier.valueOf("GridPane");
	/** Region */
	public static final Identifier ELEMENT_TYPE_REGION = Identifier.valueOf("Region");
	/** Scene */
	public static final Identifier ELEMENT_TYPE_SCENE = Identifier.valueOf("Scene");
	/** SplitPane */
	public static final Identifier ELEMENT_TYPE_SPLIT_PANE = Identifier.valueOf("SplitPane");
	/** Stage */
	public static final Identifier ELEMENT_TYPE_STAGE = Identifier.valueOf("Stage");
	/** StageBar */
	public static final Identifier ELEMENT_TYPE_STAGE_BAR = Identifier.valueOf("StageBar");
	/** Theater */
	public static final Identifier ELEMENT_TYPE_THEATER = Identifier.valueOf("Theater");
	/** SplitPaneDivider */
	public static final Identifier ELEMENT_TYPE_SPLIT_PANE_DIVIDER = Identifier.valueOf("SplitPaneDivider");
	/** HorizontalGrabber */
	public static final Identifier ELEMENT_TYPE_HORIZONTAL_GRABBER = Identifier.valueOf("HorizontalGrabber");
	/** VerticalGrabber */
	public static final Identifier ELEMENT_TYPE_VERTICAL_GRABBER = Identifier.valueOf("VerticalGrabber");
	/** SwitchPane */
	public static final Identifier ELEMENT_TYPE_SWITCH_PANE = Identifier.valueOf("SwitchPane");
	/** SwitchPaneComponent */
	public static final Identifier ELEMENT_TYPE_SWP_COMPONENT = Identifier.valueOf("SwitchPaneComponent");
	/** ScrollPane */
	public static final Identifier ELEMENT_TYPE_SCROLL_PANE = Identifier.valueOf("ScrollPane");
	/** ScrollBar */
	public static final Identifier ELEMENT_TYPE_SCROLL_BAR = Identifier.valueOf("ScrollBar");
	/** OuterScrollGridPane */
	public static final Identifier ELEMENT_TYPE_OUTER_SCROLL_GRID_PANE = Identifier.valueOf("OuterScrollGridPane");
	/** ScrollBar/decrementButton */
	public static final Identifier ELEMENT_TYPE_SB_DECREMENT_BUTTON = Identifier.valueOf("ScrollBarDecrementButton");
	/** ScrollBar/decrementArrow */
	public static final Identifier ELEMENT_TYPE_SB_DECREMENT_ARROW = Identifier.valueOf("ScrollBarDecrementArrow");
	/** ScrollBar/track */
	public static final Identifier ELEMENT_TYPE_SB_TRACK = Identifier.valueOf("ScrollBarTrack");
	/** ScrollBar/thumb */
	public static final Identifier ELEMENT_TYPE_SB_THUMB = Identifier.valueOf("ScrollBarThumb");
	/** ScrollBar/incrementButton */
	public static final Identifier ELEMENT_TYPE_SB_INCREMENT_BUTTON = Identifier.valueOf("ScrollBarIncrementButton");
	/** ScrollBar/incrementArrow */
	public static final Identifier ELEMENT_TYPE_SB_INCREMENT_ARROW = Identifier.valueOf("ScrollBarIncrementArrow");
	/** TitledPane */
	public static final Identifier ELEMENT_TYPE_TITLED_PANE = Identifier.valueOf("TitledPane");
	/** TitledPane/title */
	public static final Identifier ELEMENT_TYPE_TIP_TITLE = Identifier.valueOf("TitledPaneTitle");
	/** TitledPane/content */
	public static final Identifier ELEMENT_TYPE_TIP_CONTENT = Identifier.valueOf("TitledPaneContent");
	/** TabCloseButton */
	public static final Identifier ELEMENT_TYPE_TAB_CLOSE_BUTTON = Identifier.valueOf("TabCloseButton");
	/** PerspectivePane */
	public static final Identifier ELEMENT_TYPE_PERSPECTIVE_PANE = Identifier.valueOf("PerspectivePane");
	/** PerspectiveTabPane */
	public static final Identifier ELEMENT_TYPE_PERSPECTIVE_TAB_PANE = Identifier.valueOf("PerspectiveTabPane");
	/** PerspectiveTabPaneHeaderArea */
	public static final Identifier ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_HEADER_AREA = Identifier.valueOf("PerspectiveTabPaneHeaderArea");
	/** PerspectiveTabPaneTabHeaderArea */
	public static final Identifier ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_TAB_HEADER_AREA = Identifier.valueOf("PerspectiveTabPaneTabHeaderArea");
	/** PerspectiveTabPaneTabHeader */
	public static final Identifier ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_TAB_HEADER = Identifier.valueOf("PerspectiveTabPaneTabHeader");
	/** PerspectiveTabPaneContentArea */
	public static final Identifier ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_CONTENT_AREA = Identifier.valueOf("PerspectiveTabPaneContentArea");
	/** PerspectiveTabPane/addButton */
	public static final Identifier ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_ADD_BUTTON = Identifier.valueOf("PerspectiveTabPaneAddButton");
	/** PerspectiveTabPane/settingsButton */
	public static final Identifier ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_SETTINGS_BUTTON = Identifier.valueOf("PerspectiveTabPaneSettingsButton");
	/** DefaultTabPane */
	public static final Identifier ELEMENT_TYPE_TAB_PANE = Identifier.valueOf("DefaultTabPane");
	/** DefaultTabPaneHeaderArea */
	public static final Identifier ELEMENT_TYPE_TAB_PANE_HEADER_AREA = Identifier.valueOf("DefaultTabPaneHeaderArea");
	/** DefaultTabPaneTabHeaderArea */
	public static final Identifier ELEMENT_TYPE_TAB_PANE_TAB_HEADER_AREA = Identifier.valueOf("DefaultTabPaneTabHeaderArea");
	/** DefaultTabPaneTabHeader */
	public static final Identifier ELEMENT_TYPE_TAB_PANE_TAB_HEADER = Identifier.valueOf("DefaultTabPaneTabHeader");
	/** DefaultTabPaneContentArea */
	public static final Identifier ELEMENT_TYPE_TAB_PANE_CONTENT_AREA = Identifier.valueOf("DefaultTabPaneContentArea");
	/** Wizard */
	public static final Identifier ELEMENT_TYPE_WIZARD = Identifier.valueOf("Wizard");
	/** WizardHyperlink */
	public static final Identifier ELEMENT_TYPE_WIZARD_HYPERLINK = Identifier.valueOf("WizardHyperlink");
	/** WizardBreadcrumb */
	public static final Identifier ELEMENT_TYPE_WIZARD_BREADCRUMB = Identifier.valueOf("WizardBreadcrumb");
	/** WizardButtonPane */
	public static final Identifier ELEMENT_TYPE_WIZARD_BUTTON_PANE = Identifier.valueOf("WizardButtonPane");
	/** WizardContentPane */
	public static final Identifier ELEMENT_TYPE_WIZARD_CONTENT_PANE = Identifier.valueOf("WizardContentPane");
	/** Button */
	public static final Identifier ELEMENT_TYPE_BUTTON = Identifier.valueOf("Button");
	/** ToggleButton */
	public static final Identifier ELEMENT_TYPE_TOGGLE_BUTTON = Identifier.valueOf("ToggleButton");
	/** RadioButton */
	public static final Identifier ELEMENT_TYPE_RADIO_BUTTON = Identifier.valueOf("RadioButton");
	/** RadioButton/radio */
	public static final Identifier ELEMENT_TYPE_RADIO_BUTTON_RADIO = Identifier.valueOf("RadioButtonRadio");
	/** RadioButton/dot */
	public static final Identifier ELEMENT_TYPE_RADIO_BUTTON_DOT = Identifier.valueOf("RadioButtonDot");
	/** Slider */
	public static final Identifier ELEMENT_TYPE_SLIDER = Identifier.valueOf("Slider");
	/** Slider/thumb */
	public static final Identifier ELEMENT_TYPE_SLIDER_THUMB = Identifier.valueOf("SliderThumb");
	/** Slider/track */
	public static final Identifier ELEMENT_TYPE_SLIDER_TRACK = Identifier.valueOf("SliderTrack");
	/** CheckBox */
	public static final Identifier ELEMENT_TYPE_CHECK_BOX = Identifier.valueOf("CheckBox");
	/** CheckBox/box */
	public static final Identifier ELEMENT_TYPE_CHECK_BOX_BOX = Identifier.valueOf("CheckBoxBox");
	/** CheckBox/mark */
	public static final Identifier ELEMENT_TYPE_CHECK_BOX_MARK = Identifier.valueOf("CheckBoxMark");
	/** Hyperlink */
	public static final Identifier ELEMENT_TYPE_HYPERLINK = Identifier.valueOf("Hyperlink");
	/** Resizer */
	public static final Identifier ELEMENT_TYPE_RESIZER = Identifier.valueOf("Resizer");
	/** InputField */
	public static final Identifier ELEMENT_TYPE_INPUT_FIELD = Identifier.valueOf("InputField");
	/** PasswordField */
	public static final Identifier ELEMENT_TYPE_PASSWORD_FIELD = Identifier.valueOf("PasswordField");
	/** InputArea */
	public static final Identifier ELEMENT_TYPE_INPUT_AREA = Identifier.valueOf("InputArea");
	/** TextArea */
	public static final Identifier ELEMENT_TYPE_TEXT_AREA = Identifier.valueOf("TextArea");
	/** DatePicker */
	public static final Identifier ELEMENT_TYPE_DATE_PICKER = Identifier.valueOf("DatePicker");
	/** TimeChooser */
	public static final Identifier ELEMENT_TYPE_TIME_CHOOSER = Identifier.valueOf("TimeChooser");
	/** FileChooser */
	public static final Identifier ELEMENT_TYPE_FILE_CHOOSER = Identifier.valueOf("FileChooser");
	/** DirectoryChooser */
	public static final Identifier ELEMENT_TYPE_DIRECTORY_CHOOSER = Identifier.valueOf("Directory");
	/** ColorChooser */
	public static final Identifier ELEMENT_TYPE_COLOR_CHOOSER = Identifier.valueOf("ColorPicker");
	/** ItemChooser */
	public static final Identifier ELEMENT_TYPE_ITEM_CHOOSER = Identifier.valueOf("ItemChooser");
	/** FilteredItemChooser */
	public static final Identifier ELEMENT_TYPE_FILTERED_ITEM_CHOOSER = Identifier.valueOf("FilteredItemChooser");
	/** FilteredItemChooser/container */
	public static final Identifier ELEMENT_TYPE_FILTERED_ITEM_CONTAINER = Identifier.valueOf("FilteredItemChooserContainer");
	/** MultiFilteredItemChooser */
	public static final Identifier ELEMENT_TYPE_MULTI_FILTERED_ITEM_CHOOSER = Identifier.valueOf("MultiFilterBox");
	/** NodeChooser */
	public static final Identifier ELEMENT_TYPE_NODE_CHOOSER = Identifier.valueOf("NodeChooser");
	/** NodeChooser/container */
	public static final Identifier ELEMENT_TYPE_NODE_CHOOSER_CONTAINER = Identifier.valueOf("DefaultChooserNode");
	/** TabbedNodeChooser */
	public static final Identifier ELEMENT_TYPE_TABBED_NODE_CHOOSER = Identifier.valueOf("TabbedNodeChooser");
	/** ResizableChooserPopupContainer */
	public static final Identifier ELEMENT_TYPE_RESIZABLE_CHOOSER_POPUP_CONTAINER = Identifier.valueOf("ResizableChooserPopupContainer");
	/** Spinner */
	public static final Identifier ELEMENT_TYPE_SPINNER = Identifier.valueOf("$Spinner");
	/** TreeView */
	public static final Identifier ELEMENT_TYPE_TREE_VIEW = Identifier.valueOf("TreeView");
	/** TreeCell */
	public static final Identifier ELEMENT_TYPE_TREE_CELL = Identifier.valueOf("TreeCell");
	/** TreeCellContent */
	public static final Identifier ELEMENT_TYPE_TREE_CELL_CONTENT = Identifier.valueOf("TreeCellContent");
	/** TreeSelection */
	public static final Identifier ELEMENT_TYPE_TREE_SELECTION = Identifier.valueOf("TreeSelection");
	/** TreeSelectionLabel */
	public static final Identifier ELEMENT_TYPE_TREE_SELECTION_LABEL = Identifier.valueOf("TreeSelectionLabel");
	/** ArrowButton */
	public static final Identifier ELEMENT_TYPE_ARROW_BUTTON = Identifier.valueOf("ArrowButton");
	/** Arrow */
	public static final Identifier ELEMENT_TYPE_ARROW = Identifier.valueOf("Arrow");
	/** LeftContainer */
	public static final Identifier ELEMENT_TYPE_LEFT_CONTAINER = Identifier.valueOf("LeftContainer");
	/** RightContainer */
	public static final Identifier ELEMENT_TYPE_RIGHT_CONTAINER = Identifier.valueOf("RightContainer");
	/** MenuButton */
	public static final Identifier ELEMENT_TYPE_MENU_BUTTON = Identifier.valueOf("MenuButton");
	/** MenuItem */
	public static final Identifier ELEMENT_TYPE_MENU_ITEM = Identifier.valueOf("CommonMenuItem");
	/** Grid */
	public static final Identifier ELEMENT_TYPE_GRID = Identifier.valueOf("Grid");
	/** ListEditorGrid */
	public static final Identifier ELEMENT_TYPE_LIST_EDITOR_GRID = Identifier.valueOf("ListEditorGrid");
	/** TableReportGrid */
	public static final Identifier ELEMENT_TYPE_TABLE_REPORT_GRID = Identifier.valueOf("TableReportGrid");
	/** TreeTableGrid */
	public static final Identifier ELEMENT_TYPE_TREE_TABLE_GRID = Identifier.valueOf("TreeTableGrid");
	/** TreeGrid */
	public static final Identifier ELEMENT_TYPE_TREE_GRID = Identifier.valueOf("TreeGrid");
	/** ConnectionGrid */
	public static final Identifier ELEMENT_TYPE_CONNECTION_GRID = Identifier.valueOf("ConnectionGrid");
	/** GridCell */
	public static final Identifier ELEMENT_TYPE_GRID_CELL = Identifier.valueOf("GridCell");
	/** TabbedNodeChooserGrid */
	public static final Identifier ELEMENT_TYPE_TABBED_NODE_CHOOSER_GRID = Identifier.valueOf("TabbedNodeChooserGrid");
	/** NodeChooserGrid */
	public static final Identifier ELEMENT_TYPE_NODE_CHOOSER_GRID = Identifier.valueOf("NodeChooserGrid");
	/** FilteredItemChooserGrid */
	public static final Identifier ELEMENT_TYPE_FILTERED_ITEM_CHOOSER_GRID = Identifier.valueOf("FilteredItemChooserGrid");
	/** ItemChooserGrid */
	public static final Identifier ELEMENT_TYPE_ITEM_CHOOSER_GRID = Identifier.valueOf("ItemChooserGrid");
	/** ColorChooserGrid */
	public static final Identifier ELEMENT_TYPE_COLOR_CHOOSER_GRID = Identifier.valueOf("ColorPickerGrid");
	/** RectangleShape */
	public static final Identifier ELEMENT_TYPE_RECTANGLE_SHAPE = Identifier.valueOf("RectanglePath");
	/** LineShape */
	public static final Identifier ELEMENT_TYPE_LINE_SHAPE = Identifier.valueOf("LinePath");
	/** CircleShape */
	public static final Identifier ELEMENT_TYPE_CIRCLE_SHAPE = Identifier.valueOf("Circle");
	/** ArcShape */
	public static final Identifier ELEMENT_TYPE_ARC_SHAPE = Identifier.valueOf("Arc");
	/** TextShape */
	public static final Identifier ELEMENT_TYPE_TEXT_SHAPE = Identifier.valueOf("TextShape");
	/** Toolbox */
	public static final Identifier ELEMENT_TYPE_TOOLBOX = Identifier.valueOf("Toolbox");
	/** Toolbox/flowPane */
	public static final Identifier ELEMENT_TYPE_TOOLBOX_FLOWPANE = Identifier.valueOf("ToolboxFlowPane");
	/** LabelAndNode */
	public static final Identifier ELEMENT_TYPE_LABEL_AND_NODE = Identifier.valueOf("LabelAndNode");
	/** Separator */
	public static final Identifier ELEMENT_TYPE_SEPARATOR = Identifier.valueOf("Separator");
	/** Line */
	public static final Identifier ELEMENT_TYPE_LINE = Identifier.valueOf("Line");
	/** ProgressView */
	public static final Identifier ELEMENT_TYPE_PROGRESS_VIEW = Identifier.valueOf("ProgressView");
	/** ProgressIndicator */
	public static final Identifier ELEMENT_TYPE_PROGRESS_INDICATOR = Identifier.valueOf("ProgressIndicator");
	/** ProgressIndicator/circle */
	public static final Identifier ELEMENT_TYPE_PROGRESS_INDICATOR_CIRCLE = Identifier.valueOf("ProgressIndicatorCircle");
	/** ProgressIndicator/segment */
	public static final Identifier ELEMENT_TYPE_PROGRESS_INDICATOR_SEGMENT = Identifier.valueOf("ProgressIndicatorSegment");
	/** ProgressIndicator/label */
	public static final Identifier ELEMENT_TYPE_PROGRESS_INDICATOR_LABEL = Identifier.valueOf("ProgressIndicatorLabel");
	/** ProgressView/track */
	public static final Identifier ELEMENT_TYPE_PROGRESS_VIEW_BAR_TRACK = Identifier.valueOf("ProgressViewTrack");
	/** ProgressView/indicator */
	public static final Identifier ELEMENT_TYPE_PROGRESS_VIEW_BAR_INDICATOR = Identifier.valueOf("ProgressViewIndicator");
	/** ProgressView/text */
	public static final Identifier ELEMENT_TYPE_PROGRESS_VIEW_BAR_TEXT = Identifier.valueOf("ProgressViewText");
	/** ProgressView/textInverted */
	public static final Identifier ELEMENT_TYPE_PROGRESS_VIEW_BAR_TEXT_INVERTED = Identifier.valueOf("ProgressViewTextInverted");
	/** WebView */
	public static final Identifier ELEMENT_TYPE_WEB_VIEW = Identifier.valueOf("WebView");
	/** ColumnChart */
	public static final Identifier ELEMENT_TYPE_COLUMN_CHART = Identifier.valueOf("ColumnChart");
	/** BarChart */
	public static final Identifier ELEMENT_TYPE_BAR_CHART = Identifier.valueOf("BarChart");
	/** LineChart */
	public static final Identifier ELEMENT_TYPE_LINE_CHART = Identifier.valueOf("LineChart");
	/** ChartTitleRegion */
	public static final Identifier ELEMENT_TYPE_TITLE_REGION = Identifier.valueOf("TitleRegion");
	/** HorizontalAxisTitleLabel */
	public static final Identifier ELEMENT_TYPE_HORIZONTAL_AXIS_TITLE_LABEL = Identifier.valueOf("HorizontalAxisTitleLabel");
	/** ChartDiagramRegion */
	public static final Identifier ELEMENT_TYPE_DIAGRAM_REGION = Identifier.valueOf("DiagramRegion");
	/** ChartGraphArea */
	public static final Identifier ELEMENT_TYPE_GRAPH_AREA = Identifier.valueOf("GraphArea");
	/** TickMark */
	public static final Identifier ELEMENT_TYPE_TICK_MARK = Identifier.valueOf("TickMark");
	/** GridLine */
	public static final Identifier ELEMENT_TYPE_GRID_LINE = Identifier.valueOf("GridLine");
	/** ColumnNode */
	public static final Identifier ELEMENT_TYPE_COLUMN = Identifier.valueOf("Column");
	/** BarNode */
	public static final Identifier ELEMENT_TYPE_BAR = Identifier.valueOf("Bar");
	/** HorizontalAxisLine */
	public static final Identifier ELEMENT_TYPE_HORIZONTAL_AXIS_LINE = Identifier.valueOf("HorizontalAxisLine");
	/** VerticalAxisLine */
	public static final Identifier ELEMENT_TYPE_VERTICAL_AXIS_LINE = Identifier.valueOf("VerticalAxisLine");
	/** VerticalAxis */
	public static final Identifier ELEMENT_TYPE_VERTICAL_AXIS = Identifier.valueOf("VerticalAxis");
	/** HorizontalAxis */
	public static final Identifier ELEMENT_TYPE_HORIZONTAL_AXIS = Identifier.valueOf("HorizontalAxis");
	/** TrendLine */
	public static final Identifier ELEMENT_TYPE_TRENDLINE = Identifier.valueOf("TrendLine");
	/** LineChartLine */
	public static final Identifier ELEMENT_TYPE_LINE_CHART_LINE = Identifier.valueOf("LineChartLine");
	/** LineChartDot */
	public static final Identifier ELEMENT_TYPE_LINE_CHART_DOT = Identifier.valueOf("LineChartDot");
	/** ChartUpperBoundary */
	public static final Identifier ELEMENT_TYPE_CHART_UPPER_BOUNDARY = Identifier.valueOf("ChartUpperBoundary");
	/** ChartLowerBoundary */
	public static final Identifier ELEMENT_TYPE_CHART_LOWER_BOUNDARY = Identifier.valueOf("ChartLowerBoundary");
	/** ChartToleranceArea */
	public static final Identifier ELEMENT_TYPE_CHART_TOLERANCE_AREA = Identifier.valueOf("ChartToleranceArea");
	/** BulletChart */
	public static final Identifier ELEMENT_TYPE_BULLET_CHART = Identifier.valueOf("BulletChart");
	/** GraduationRectangle */
	public static final Identifier ELEMENT_TYPE_GRADUATION_RECTANGLE = Identifier.valueOf("GraduationRectangle");
	/** ActualValueRectangle */
	public static final Identifier ELEMENT_TYPE_ACTUAL_VALUE_RECTANGLE = Identifier.valueOf("ActualValueRectangle");
	/** TargetValueRectangle */
	public static final Identifier ELEMENT_TYPE_TARGET_VALUE_RECTANGLE = Identifier.valueOf("TargetValueRectangle");
	/** Legend */
	public static final Identifier ELEMENT_TYPE_LEGEND_REGION = Identifier.valueOf("Legend");
	/** LegendItem */
	public static final Identifier ELEMENT_TYPE_LEGEND_ITEM = Identifier.valueOf("LegendItem");
	/** CategoryRect */
	public static final Identifier ELEMENT_TYPE_CATEGORY_RECT = Identifier.valueOf("CategoryRect");
	/** SeriesRect */
	public static final Identifier ELEMENT_TYPE_SERIES_RECT = Identifier.valueOf("SeriesRect");
	/** Text */
	public static final Identifier ELEMENT_TYPE_LABEL = Identifier.valueOf("Text");
	/** Image */
	public static final Identifier ELEMENT_TYPE_IMAGE = Identifier.valueOf("Image");
	/** DisclosurePane */
	public static final Identifier ELEMENT_TYPE_DISCLOSURE_PANE = Identifier.valueOf("DisclosurePane");
	/** DisclosureNode */
	public static final Identifier ELEMENT_TYPE_DISCLOSURE_NODE = Identifier.valueOf("DisclosureNode");
	/** ListCell */
	public static final Identifier ELEMENT_TYPE_LIST_CELL = Identifier.valueOf("ListCell");
	/** ListView */
	public static final Identifier ELEMENT_TYPE_LIST_VIEW = Identifier.valueOf("ListView");
	/** SVGPath */
	public static final Identifier ELEMENT_TYPE_SVG_PATH = Identifier.valueOf("SVGPath");
	/** Tooltip */
	public static final Identifier ELEMENT_TYPE_TOOLTIP = Identifier.valueOf("Tooltip");
	/** ToastContainer */
	public static final Identifier ELEMENT_TYPE_TOAST_CONTAINER = Identifier.valueOf("ToastContainer");
	/** GraphicPane */
	public static final Identifier ELEMENT_TYPE_GRAPHIC_PANE = Identifier.valueOf("GraphicPane");
	/** UseTypeEditor */
	public static final Identifier ELEMENT_TYPE_USE_TYPE_EDITOR = Identifier.valueOf("UseTypeEditor");
	/** BinaryControl */
	public static final Identifier ELEMENT_TYPE_BINARY = Identifier.valueOf("Binary");
	/** ContextMenu */
	public static final Identifier ELEMENT_TYPE_CONTEXT_MENU = Identifier.valueOf("ContextMenu");
	/** NumberAxis */
	public static final Identifier ELEMENT_TYPE_NUMBER_AXIS = Identifier.valueOf("NumberAxis");
	/** PropertyEditor */
	public static final Identifier ELEMENT_TYPE_PROPERTY_EDITOR = Identifier.valueOf("PropertyEditor");
	/** Popover */
	public static final Identifier ELEMENT_TYPE_POPOVER = Identifier.valueOf("Popover");
	/** styleProperty_alignment */
	public static final Identifier STYLE_PROPERTY_ALIGNMENT = toStyleProperty(Identifier.valueOf("alignment"));
	/** styleProperty_background */
	public static final Identifier STYLE_PROPERTY_BACKGROUND = toStyleProperty(Identifier.valueOf("background"));
	/** styleProperty_overlayBackground */
	public static final Identifier STYLE_PROPERTY_OVERLAY_BACKGROUND = toStyleProperty(Identifier.valueOf("overlayBackground"));
	/** styleProperty_border */
	public static final Identifier STYLE_PROPERTY_BORDER= toStyleProperty(Identifier.valueOf("border"));
	/** styleProperty_margin */
	public static final Identifier STYLE_PROPERTY_MARGIN = toStyleProperty(Identifier.valueOf("margin"));
	/** styleProperty_orientation */
	public static final Identifier STYLE_PROPERTY_ORIENTATION = toStyleProperty(Identifier.valueOf("orientation"));
	/** styleProperty_padding */
	public static final Identifier STYLE_PROPERTY_PADDING = toStyleProperty(Identifier.valueOf("padding"));
	/** styleProperty_spacing */
	public static final Identifier STYLE_PROPERTY_SPACING = toStyleProperty(Identifier.valueOf("spacing"));
	/** styleProperty_shape */
	public static final Identifier STYLE_PROPERTY_SHAPE = toStyleProperty(Identifier.valueOf("shape"));
	/** styleProperty_cursor */
	public static final Identifier STYLE_PROPERTY_CURSOR = toStyleProperty(Identifier.valueOf("cursor"));
	/** styleProperty_opacity */
	public static final Identifier STYLE_PROPERTY_OPACITY = toStyleProperty(Identifier.valueOf("opacity"));
	/** styleProperty_contentDisplay */
	public static final Identifier STYLE_PROPERTY_CONTENT_DISPLAY = toStyleProperty(Identifier.valueOf("contentDisplay"));
	/** styleProperty_fontSize */
	public static final Identifier STYLE_PROPERTY_FONT_SIZE = toStyleProperty(Identifier.valueOf("fontSize"));
	/** styleProperty_fontFamily */
	public static final Identifier STYLE_PROPERTY_FONT_FAMILY = toStyleProperty(Identifier.valueOf("fontFamily"));
	/** styleProperty_fontStyle */
	public static final Identifier STYLE_PROPERTY_FONT_STYLE = toStyleProperty(Identifier.valueOf("fontStyle"));
	/** styleProperty_fontWeight */
	public static final Identifier STYLE_PROPERTY_FONT_WEIGHT = toStyleProperty(Identifier.valueOf("fontWeight"));
	/** styleProperty_underline */
	public static final Identifier STYLE_PROPERTY_UNDERLINE = toStyleProperty(Identifier.valueOf("underline"));
	/** styleProperty_textAlignment */
	public static final Identifier STYLE_PROPERTY_TEXT_ALIGNMENT = toStyleProperty(Identifier.valueOf("textAlignment"));
	/** styleProperty_textFill */
	public static final Identifier STYLE_PROPERTY_TEXT_FILL = toStyleProperty(Identifier.valueOf("textFill"));
	/** styleProperty_labelPadding */
	public static final Identifier STYLE_PROPERTY_LABEL_PADDING = toStyleProperty(Identifier.valueOf("labelPadding"));
	/** styleProperty_displayCaret */
	public static final Identifier STYLE_PROPERTY_DISPLAY_CARET = toStyleProperty(Identifier.valueOf("displayCaret"));
	/** styleProperty_highlightFill */
	public static final Identifier STYLE_PROPERTY_HIGHLIGHT_FILL = toStyleProperty(Identifier.valueOf("highlightFill"));
	/** styleProperty_highlightTextFill */
	public static final Identifier STYLE_PROPERTY_HIGHLIGHT_TEXT_FILL = toStyleProperty(Identifier.valueOf("highlightTextFill"));
	/** styleProperty_promptTextFill */
	public static final Identifier STYLE_PROPERTY_PROMPT_TEXT_FILL = toStyleProperty(Identifier.valueOf("promptTextFill"));
	/** styleProperty_checkBoxMarkBackground */
	static final Identifier STYLE_PROPERTY_CHECK_BOX_MARK_BACKGROUND = toStyleProperty(Identifier.valueOf("checkBoxMarkBackground"));
	/** styleProperty_minorTickCount */
	public static final Identifier STYLE_PROPERTY_MINOR_TICK_COUNT = toStyleProperty(Identifier.valueOf("minorTickCount"));
	/** styleProperty_vGap */
	public static final Identifier STYLE_PROPERTY_V_GAP = toStyleProperty(Identifier.valueOf("vGap"));
	/** styleProperty_hGap */
	public static final Identifier STYLE_PROPERTY_H_GAP = toStyleProperty(Identifier.valueOf("hGap"));
	/** styleProperty_fillHeight */
	public static final Identifier STYLE_PROPERTY_FILL_HEIGHT = toStyleProperty(Identifier.valueOf("fillHeight"));
	/** styleProperty_fillWidth */
	public static final Identifier STYLE_PROPERTY_FILL_WIDTH = toStyleProperty(Identifier.valueOf("fillWidth"));
	/** styleProperty_markFill */
	public static final Identifier STYLE_PROPERTY_MARK_FILL = toStyleProperty(Identifier.valueOf("markFill"));
	/** styleProperty_prefRows */
	public static final Identifier STYLE_PROPERTY_PREF_ROWS = toStyleProperty(Identifier.valueOf("prefRows"));
	/** styleProperty_prefColumns */
	public static final Identifier STYLE_PROPERTY_PREF_COLUMNS = toStyleProperty(Identifier.valueOf("prefColumns"));
	/** styleProperty_prefWrapLength */
	public static final Identifier STYLE_PROPERTY_PREF_WRAP_LENGTH = toStyleProperty(Identifier.valueOf("prefWrapLength"));
	/** styleProperty_tileAlignment */
	public static final Identifier STYLE_PROPERTY_TILE_ALIGNMENT = toStyleProperty(Identifier.valueOf("tileAlignment"));
	/** styleProperty_rowVAlignment */
	public static final Identifier STYLE_PROPERTY_ROW_V_ALIGNMENT = toStyleProperty(Identifier.valueOf("rowVAlignment"));
	/** styleProperty_columnHAlignment */
	public static final Identifier STYLE_PROPERTY_COLUMN_H_ALIGNMENT = toStyleProperty(Identifier.valueOf("columnHAlignment"));
	/** styleProperty_side */
	public static final Identifier STYLE_PROPERTY_SIDE = toStyleProperty(Identifier.valueOf("side"));
	/** styleProperty_propertyPrefValueAxisTickCount */
	public static final Identifier STYLE_PROPERTY_PREF_VALUE_AXIS_TICK_COUNT = toStyleProperty(Identifier.valueOf("propertyPrefValueAxisTickCount"));
	/** styleProperty_propertyLegendSide */
	public static final Identifier STYLE_PROPERTY_LEGEND_SIDE = toStyleProperty(Identifier.valueOf("propertyLegendSide"));
	/** styleProperty_propertyChartColorSpace */
	public static final Identifier STYLE_PROPERTY_CHART_COLOR_SPACE = toStyleProperty(Identifier.valueOf("propertyChartColorSpace"));
	/** styleProperty_tickLength */
	public static final Identifier STYLE_PROPERTY_MAJOR_TICK_LENGTH = toStyleProperty(Identifier.valueOf("tickLength"));
	/** styleProperty_tickLabelGap */
	public static final Identifier STYLE_PROPERTY_TICK_LABEL_GAP = toStyleProperty(Identifier.valueOf("tickLabelGap"));
	/** styleProperty_tickMarksVisible */
	public static final Identifier STYLE_PROPERTY_TICK_MARKS_VISIBLE = toStyleProperty(Identifier.valueOf("tickMarksVisible"));
	/** styleProperty_tickLabelsVisible */
	public static final Identifier STYLE_PROPERTY_TICK_LABELS_VISIBLE = toStyleProperty(Identifier.valueOf("tickLabelsVisible"));
	/** styleProperty_minorTickLength */
	public static final Identifier STYLE_PROPERTY_MINOR_TICK_LENGTH = toStyleProperty(Identifier.valueOf("minorTickLength"));
	/** styleProperty_minorTickVisible */
	public static final Identifier STYLE_PROPERTY_MINOR_TICK_VISIBLE = toStyleProperty(Identifier.valueOf("minorTickVisible"));
	/** styleProperty_tickUnit */
	public static final Identifier STYLE_PROPERTY_TICK_UNIT = toStyleProperty(Identifier.valueOf("tickUnit"));
	/** styleProperty_startMargin */
	public static final Identifier STYLE_PROPERTY_START_MARGIN = toStyleProperty(Identifier.valueOf("startMargin"));
	/** styleProperty_endMargin */
	public static final Identifier STYLE_PROPERTY_END_MARGIN = toStyleProperty(Identifier.valueOf("endMargin"));
	/** styleProperty_gapStartEnd */
	public static final Identifier STYLE_PROPERTY_GAP_START_END = toStyleProperty(Identifier.valueOf("gapStartEnd"));
	/** styleProperty_fill */
	public static final Identifier STYLE_PROPERTY_FILL = toStyleProperty(Identifier.valueOf("fill"));
	/** styleProperty_strokeWidth */
	public static final Identifier STYLE_PROPERTY_STROKE_WIDTH = toStyleProperty(Identifier.valueOf("strokeWidth"));
	/** styleProperty_strokeFill */
	public static final Identifier STYLE_PROPERTY_STROKE_FILL = toStyleProperty(Identifier.valueOf("strokeFill"));
	/** styleProperty_smooth */
	public static final Identifier STYLE_PROPERTY_SMOOTH = toStyleProperty(Identifier.valueOf("smooth"));
	/** styleProperty_disclosureShape */
	public static final Identifier STYLE_PROPERTY_DISCLOSURE_SHAPE = toStyleProperty(Identifier.valueOf("disclosureShape"));
	/** styleProperty_disclosureFill */
	public static final Identifier STYLE_PROPERTY_DISCLOSURE_FILL = toStyleProperty(Identifier.valueOf("disclosureFill"));
	/** styleProperty_disclosureStrokeWidth */
	static final Identifier STYLE_PROPERTY_DISCLOSURE_STROKE_WIDTH = toStyleProperty(Identifier.valueOf("disclosureStrokeWidth"));
	/** styleProperty_disclosureStrokeFill */
	static final Identifier STYLE_PROPERTY_DISCLOSURE_STROKE_FILL = toStyleProperty(Identifier.valueOf("disclosureStrokeFill"));
	/** styleProperty_disclosureRotation */
	static final Identifier STYLE_PROPERTY_DISCLOSURE_ROTATION = toStyleProperty(Identifier.valueOf("disclosureRotation"));
	/** styleProperty_disclosureLineWidth */
	public static final Identifier STYLE_PROPERTY_DISCLOSURE_LINE_WIDTH = toStyleProperty(Identifier.valueOf("disclosureLineWidth"));
	/** styleProperty_disclosureLineFill */
	public static final Identifier STYLE_PROPERTY_DISCLOSURE_LINE_FILL = toStyleProperty(Identifier.valueOf("disclosureLineFill"));
	/** styleProperty_disclosureMargin */
	public static final Identifier STYLE_PROPERTY_DISCLOSURE_MARGIN = toStyleProperty(Identifier.valueOf("disclosureMargin"));
	/** styleProperty_disclosureAntiAliasing */
	public static final Identifier STYLE_PROPERTY_DISCLOSURE_AA = toStyleProperty(Identifier.valueOf("disclosureAntiAliasing"));
	/** styleProperty_disclosureBackground */
	static final Identifier STYLE_PROPERTY_DISCLOSURE_BACKGROUND = toStyleProperty(Identifier.valueOf("disclosureBackground"));
	/** styleProperty_disclosureBorder */
	public static final Identifier STYLE_PROPERTY_DISCLOSURE_BORDER= toStyleProperty(Identifier.valueOf("disclosureBorder"));
	/** styleProperty_levelDistance */
	public static final Identifier STYLE_PROPERTY_LEVEL_DISTANCE = toStyleProperty(Identifier.valueOf("levelDistance"));
	/** styleProperty_animated */
	public static final Identifier STYLE_PROPERTY_ANIMATED = toStyleProperty(Identifier.valueOf("animated"));
	/** styleProperty_collapsible */
	public static final Identifier STYLE_PROPERTY_COLLAPSIBLE = toStyleProperty(Identifier.valueOf("collapsible"));
	/** styleProperty_titledPaneTitleBackground */
	static final Identifier STYLE_PROPERTY_TITLED_PANE_TITLE_BACKGROUND= toStyleProperty(Identifier.valueOf("titledPaneTitleBackground"));
	/** styleProperty_titledPaneTitleBorder */
	static final Identifier STYLE_PROPERTY_TITLED_PANE_TITLE_BORDER= toStyleProperty(Identifier.valueOf("titledPaneTitleBorder"));
	/** styleProperty_titleBackground */
	public static final Identifier STYLE_PROPERTY_TITLE_BACKGROUND = toStyleProperty(Identifier.valueOf("titleBackground"));
	/** styleProperty_titleBorder */
	public static final Identifier STYLE_PROPERTY_TITLE_BORDER = toStyleProperty(Identifier.valueOf("titleBorder"));

	/**
	 * Private, so no code outside this class can call it, and nothing inside the class does. The
	 * only way to reach it is reflection with access checks suppressed. With no usable
	 * constructor, the static constants are the class's whole interface. Because the class is also
	 * final, no subclass can exist that would have to chain to this constructor.
	 */
	private StyleIdentifiers() {
		// Throwing rather than returning makes even a reflective call fail, so an instance is
		// never produced. The body raises an AssertionError, which is an Error rather than an
		// Exception, so catch blocks written for Exception do not absorb the failure.
		throw new AssertionError();
	}

	/**
	 * Builds the identifier for a style property from its bare name; every STYLE_PROPERTY_
	 * constant is created through it during static initialization. It is static and reads no field
	 * of this class, which is what lets field initializers call it whatever their position in the
	 * file. If it came to depend on a static field declared further down, initializers above that
	 * field would see that field still null. A null _property fails with a NullPointerException at
	 * the stringValue() call. During class initialization that would surface as an
	 * ExceptionInInitializerError and leave the class unusable.
	 */
	private static Identifier toStyleProperty(Identifier _property) {
		// The prefix is joined by plain string concatenation with no check of the argument, so the
		// result is "styleProperty_" followed by exactly the text stringValue() returns. For an
		// argument whose text is "fontSize", the new identifier is built from
		// "styleProperty_fontSize". An argument already starting with the prefix, such as
		// "styleProperty_fill", gets it doubled, giving "styleProperty_styleProperty_fill". The
		// identifier passed in is used only for its text; the returned identifier comes from a
		// second valueOf call.
		return Identifier.valueOf("styleProperty_" + _property.stringValue());
	}
}
