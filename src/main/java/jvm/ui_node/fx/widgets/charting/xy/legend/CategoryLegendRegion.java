/*
 * Supplies a chart model's categories to the shared legend logic in LegendRegion, one legend entry
 * per category. Each entry's label follows the category's title. Its symbol is an SVG path built
 * from the model's legend symbol shape and tagged with the model's tag for that category index.
 */
package jvm.ui_node.fx.widgets.charting.xy.legend;

import com.lucanet.binding.collection.list.W_ObservableList;

import jvm.ui_node.uinode.fx.shape.FXSVGPath;

import ln.base_binding.notnull.ObservableNotNull;
import ln.base_data.i18n.UIText;
import ln.base_data.num.NumericData;
import ln.ui_node.charting.UIXYChart;
import ln.ui_node.report.Category;
import ln.ui_node.report.XYChartModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

public class CategoryLegendRegion<T extends NumericData<T>, M extends XYChartModel<T>> extends LegendRegion<Category, M> {

    public CategoryLegendRegion(@NotNull UIXYChart<M> chart) {
        super(chart);
    }

    @Override
    protected W_ObservableList<Category> items() {
        return getChartModel().propCategoryList();
    }

    @Override
    protected ObservableNotNull<UIText> itemLabel(int index) {
        return items().get(index).propTitle();
    }

    /**
     * Styled as a category rectangle; the index passed in is the category's position in items(),
     * so getCategoryTag receives the same position as the label bound for that entry.
     */
    @Override
    protected FXSVGPath createLegendSymbol(int index) {
        FXSVGPath symbolNode = new FXSVGPath(null, StyleIdentifiers.ELEMENT_TYPE_CATEGORY_RECT);
        symbolNode.propPathData().set(getChartModel().getLegendSymbol());
        symbolNode.addTag(getChartModel().getCategoryTag(index));
        return symbolNode;
    }

}
