/*
 * Maps each chart color role to its styling tag identifier from TagIdentifiers. Chart code tags
 * records and picks category colors by role and never handles the raw identifier;
 * DefaultRecord.setColor and the XY model's category cycling both read the tag through
 * getColorTag.
 */
package ln.ui_node.report;

import ln.base_data.text.Identifier;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;

public enum ChartColor {

    // ----------------------------------------------------------------------------------------
    // Values

    HIGHLIGHT(TagIdentifiers.TAG_CHART_HIGHLIGHT),
    /**
     * AbstractXYChartModel.getCategoryTag cycles through CATEGORY_1 to CATEGORY_3.
     */
    CATEGORY_1(TagIdentifiers.TAG_CHART_CATEGORY_1),
    CATEGORY_2(TagIdentifiers.TAG_CHART_CATEGORY_2),
    CATEGORY_3(TagIdentifiers.TAG_CHART_CATEGORY_3),
    CATEGORY_4(TagIdentifiers.TAG_CHART_CATEGORY_4),
    CATEGORY_5(TagIdentifiers.TAG_CHART_CATEGORY_5),
    POSITIVE(TagIdentifiers.TAG_CHART_POSITIVE),
    DANGER_1(TagIdentifiers.TAG_CHART_DANGER_1),
    DANGER_2(TagIdentifiers.TAG_CHART_DANGER_2),
    DANGER_3(TagIdentifiers.TAG_CHART_DANGER_3),
    NEGATIVE(TagIdentifiers.TAG_CHART_NEGATIVE),

    /**
     * The lone semicolon ends the constant list so that the field and the constructor can follow;
     * Java allows the trailing comma before it.
     */
    ;

    // ----------------------------------------------------------------------------------------
    // Internal

    private final Identifier colorTag;


    ChartColor(@NotNull Identifier colorTag) {
        this.colorTag = colorTag;
    }


    @NotNull
    public Identifier getColorTag() {
        return colorTag;
    }
}
