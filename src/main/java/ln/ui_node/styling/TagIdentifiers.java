/*
 * Holds a fixed set of named styling tags as shared Identifier constants, each built once from a
 * string literal by Identifier.valueOf when the class is first initialized. Other code refers to
 * these fields rather than rebuilding the identifiers from strings. The class only holds static
 * final fields and cannot be instantiated or subclassed, so the set is fixed at compile time. The
 * blank lines and the two inline comments split the constants into loose groups.
 */
package ln.ui_node.styling;

import ln.base_data.text.Identifier;

public final class TagIdentifiers {
    /**
     * Static fields are initialized in declaration order, one valueOf call each. The string
     * argument, not the field name, is the value each constant carries, and the two do not follow
     * one naming rule. So renaming a field leaves its tag text unchanged, and changing a literal
     * changes the tag everywhere the field is used.
     */
    public static final Identifier TAG_INNER = Identifier.valueOf("inner");
    public static final Identifier TAG_OUTER = Identifier.valueOf("outer");
    public static final Identifier TAG_VERTICAL = Identifier.valueOf("vertical");
    public static final Identifier TAG_HORIZONTAL = Identifier.valueOf("horizontal");
    public static final Identifier TAG_HEADLINE = Identifier.valueOf("headline");
    public static final Identifier TAG_CAPTION = Identifier.valueOf("caption");
    public static final Identifier TAG_INNER_HEADLINE = Identifier.valueOf("innerHeadline");
    public static final Identifier TAG_COMMENT = Identifier.valueOf("comment");
    public static final Identifier TAG_NO_TEXT = Identifier.valueOf("noText");
    public static final Identifier TAG_WARNING = Identifier.valueOf("warning");
    public static final Identifier TAG_SINGLE_LINE_TEXT = Identifier.valueOf("singleLineText");
    public static final Identifier TAG_MULTI_LINE_TEXT = Identifier.valueOf("multiLineText");
    public static final Identifier TAG_EDITABLE = Identifier.valueOf("editable");
    public static final Identifier TAG_PROP_LABEL = Identifier.valueOf("propLabel");
    /**
     * The field name says IMAGE_ONLY but the literal is just "image", so a search for the tag text
     * must use the literal.
     */
    public static final Identifier TAG_IMAGE_ONLY = Identifier.valueOf("image");
    public static final Identifier TAG_NOT_USABLE = Identifier.valueOf("notUsable");
    public static final Identifier TAG_CUSTOM = Identifier.valueOf("custom");
    public static final Identifier TAG_FROZEN = Identifier.valueOf("frozen");
    public static final Identifier TAG_IN_CELL = Identifier.valueOf("inCell");
    public static final Identifier TAG_CELL_COLUMN_HEADLINE = Identifier.valueOf("cellColumnHeadline");
    public static final Identifier TAG_CELL_ROW_HEADLINE = Identifier.valueOf("cellRowHeadline");
    /**
     * Field and literal word order differ here and on the next line: FORMULA_CELL_COLUMN carries
     * "cellInFormulaColumn" and FORMULA_CELL_ROW carries "cellInFormulaRow".
     */
    public static final Identifier TAG_FORMULA_CELL_COLUMN = Identifier.valueOf("cellInFormulaColumn");
    public static final Identifier TAG_FORMULA_CELL_ROW = Identifier.valueOf("cellInFormulaRow");
    public static final Identifier TAG_LIST_CELL = Identifier.valueOf("listCell");
    public static final Identifier TAG_MENU_ITEM_CAPTION = Identifier.valueOf("menuItemCaption");
    // (de)activating
    public static final Identifier TAG_PRIMARY = Identifier.valueOf("primary");
    public static final Identifier TAG_ENABLE = Identifier.valueOf("enable");
    public static final Identifier TAG_ACTIVE = Identifier.valueOf("active");
    public static final Identifier TAG_DECREASE_BUTTON = Identifier.valueOf("decreaseButton");
    public static final Identifier TAG_INCREASE_BUTTON = Identifier.valueOf("increaseButton");

    public static final Identifier TAG_MESSAGE = Identifier.valueOf("message");
    /**
     * The literal "exceptionDialog" is longer than the field name TAG_EXCEPTION suggests.
     */
    public static final Identifier TAG_EXCEPTION = Identifier.valueOf("exceptionDialog");
    public static final Identifier TAG_TOOLBAR = Identifier.valueOf("toolBar");
    public static final Identifier TAG_FIRST_VISIBLE_ROW = Identifier.valueOf("firstVisibleRow");
    public static final Identifier TAG_FIRST_VISIBLE_COLUMN = Identifier.valueOf("firstVisibleColumn");
    public static final Identifier TAG_LAST_VISIBLE_ROW = Identifier.valueOf("lastVisibleRow");
    public static final Identifier TAG_LAST_VISIBLE_COLUMN = Identifier.valueOf("lastVisibleColumn");
    public static final Identifier TAG_ROW_FORMAT_YELLOW = Identifier.valueOf("rowFormatYellow");
    public static final Identifier TAG_ROW_FORMAT_BLUE = Identifier.valueOf("rowFormatBlue");
    public static final Identifier TAG_ROW_FORMAT_BRIGHT_BLUE = Identifier.valueOf("rowFormatBrightBlue");
    public static final Identifier TAG_ROW_FORMAT_GREEN = Identifier.valueOf("rowFormatGreen");
    /**
     * Even and odd are defined as separate tags for both columns and rows. That makes four
     * distinct identifiers, not two that are toggled.
     */
    public static final Identifier TAG_ON_EVEN_COLUMN = Identifier.valueOf("cellIsOnEvenColumn");
    public static final Identifier TAG_ON_ODD_COLUMN = Identifier.valueOf("cellIsOnOddColumn");
    public static final Identifier TAG_ON_EVEN_ROW = Identifier.valueOf("cellIsOnEvenRow");
    public static final Identifier TAG_ON_ODD_ROW = Identifier.valueOf("cellIsOnOddRow");
    /**
     * These three alignment literals carry a "tag" prefix, and so do all the chart and graduation
     * literals below them, unlike the constants above. The literal therefore cannot be derived
     * from the field name by dropping "TAG_".
     */
    public static final Identifier TAG_LEFT_ALIGN = Identifier.valueOf("tagLeftAlign");
    public static final Identifier TAG_CENTER_ALIGN = Identifier.valueOf("tagCenterAlign");
    public static final Identifier TAG_RIGHT_ALIGN = Identifier.valueOf("tagRightAlign");

    /**
     * Chart categories are numbered 1 to 5, and graduations further down run 1 to 7. No constant
     * exists past those numbers, so an index outside these ranges has no matching field here.
     */
    public static final Identifier TAG_CHART_CATEGORY_1 = Identifier.valueOf("tagChartCategory1");
    public static final Identifier TAG_CHART_CATEGORY_2 = Identifier.valueOf("tagChartCategory2");
    public static final Identifier TAG_CHART_CATEGORY_3 = Identifier.valueOf("tagChartCategory3");
    public static final Identifier TAG_CHART_CATEGORY_4 = Identifier.valueOf("tagChartCategory4");
    public static final Identifier TAG_CHART_CATEGORY_5 = Identifier.valueOf("tagChartCategory5");
    /**
     * Negative and positive are two separate tags rather than one tag with a sign.
     */
    public static final Identifier TAG_CHART_NEGATIVE = Identifier.valueOf("tagChartNegative");
    public static final Identifier TAG_CHART_POSITIVE = Identifier.valueOf("tagChartPositive");
    public static final Identifier TAG_CHART_DANGER_1 = Identifier.valueOf("tagChartDanger1");
    public static final Identifier TAG_CHART_DANGER_2 = Identifier.valueOf("tagChartDanger2");
    public static final Identifier TAG_CHART_DANGER_3 = Identifier.valueOf("tagChartDanger3");
    public static final Identifier TAG_CHART_HIGHLIGHT = Identifier.valueOf("tagChartHighlight");
    public static final Identifier TAG_GRADUATION_1 = Identifier.valueOf("tagGraduation1");
    public static final Identifier TAG_GRADUATION_2 = Identifier.valueOf("tagGraduation2");
    public static final Identifier TAG_GRADUATION_3 = Identifier.valueOf("tagGraduation3");
    public static final Identifier TAG_GRADUATION_4 = Identifier.valueOf("tagGraduation4");
    public static final Identifier TAG_GRADUATION_5 = Identifier.valueOf("tagGraduation5");
    public static final Identifier TAG_GRADUATION_6 = Identifier.valueOf("tagGraduation6");
    public static final Identifier TAG_GRADUATION_7 = Identifier.valueOf("tagGraduation7");

    // inner dialog tags
    public static final Identifier TAG_ABOVE = Identifier.valueOf("above");
    public static final Identifier TAG_BELOW = Identifier.valueOf("below");

    /**
     * Because the constructor is private, no code outside the class can call it. Throwing
     * AssertionError also stops creation from inside the class or through reflection with
     * setAccessible, since every path into the constructor fails.
     */
    private TagIdentifiers() {
        throw new AssertionError();
    }
}
