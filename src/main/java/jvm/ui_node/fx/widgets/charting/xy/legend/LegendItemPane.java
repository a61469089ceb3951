/*
 * One legend entry: a horizontal row holding the given symbol followed by a label. The label
 * starts empty; LegendRegion binds its text while the legend is attached.
 */
package jvm.ui_node.fx.widgets.charting.xy.legend;

import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.pane.FXHorizontalPane;
import jvm.ui_node.uinode.fx.shape.FXSVGPath;

import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;

final class LegendItemPane extends FXHorizontalPane {

    private final FXLabel label;

    LegendItemPane(FXSVGPath symbol) {
        super(null, StyleIdentifiers.ELEMENT_TYPE_LEGEND_ITEM);
        addTag(TagIdentifiers.TAG_INNER);

        add(symbol);
        label = new FXLabel(null);
        add(label);
    }

    /**
     * Exposed so LegendRegion can bind and unbind the label text without rebuilding the entry.
     */
    public @NotNull FXLabel getLabel() {
        return label;
    }
}
