/*
 * Supplies a bar chart model's series to the shared legend logic in LegendRegion, one entry per
 * series. Each label follows the series title, and each symbol is an SVG path with the model's
 * legend symbol shape, filled with the color the bar chart computes for that series index.
 */
package jvm.ui_node.fx.widgets.charting.xy.legend;

import com.lucanet.binding.collection.list.W_ObservableList;

import jvm.ui_node.uinode.fx.shape.FXSVGPath;

import ln.base_binding.notnull.ObservableNotNull;
import ln.base_data.i18n.UIText;
import ln.base_data.num.NumericData;
import ln.ui_data.Color;
import ln.ui_node.charting.UIBarChart;
import ln.ui_node.report.Series;
import ln.ui_node.report.bar.BarChartModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

public class SeriesLegendRegion<T extends NumericData<T>> extends LegendRegion<Series, BarChartModel<T>> {

    /**
     * Only a UIBarChart is accepted here, which is what makes the cast in createLegendSymbol hold.
     */
    public SeriesLegendRegion(@NotNull UIBarChart<T> barChart) {
        super(barChart);
    }

    @Override
    protected W_ObservableList<Series> items() {
        return getChartModel().propSeriesList();
    }

    @Override
    protected ObservableNotNull<UIText> itemLabel(int index) {
        return items().get(index).propTitle();
    }

    @Override
    protected FXSVGPath createLegendSymbol(int index) {
        FXSVGPath symbolNode = new FXSVGPath(null, StyleIdentifiers.ELEMENT_TYPE_SERIES_RECT);
        symbolNode.propPathData().set(getChartModel().getLegendSymbol());

        // The color comes straight from the bar chart for the series position index, with 0 as the
        // first argument.
        Color color = ((UIBarChart<T>) chart).calculateColor(0, index);
        symbolNode.propFill().set(color);
        return symbolNode;
    }

}
