/*
 * Contract for an XY chart model: observable records, series and categories, properties for the
 * missing-record value, preferred maximum and value-axis label, a color tag chosen per category
 * index, a 45-degree flag with reset listeners, and a legend symbol.
 */
package ln.ui_node.report;

import com.lucanet.binding.collection.list.W_ObservableList;
import com.lucanet.binding.collection.set.W_ObservableSet;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.Data;
import ln.base_data.num.NumericData;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_data.svg.SVGPathData;

import org.jetbrains.annotations.NotNull;

public interface XYChartModel<T extends NumericData<T>> extends ChartModel {

    @NotNull
    ChartType getChartType();

    @NotNull
    W_ObservableSet<Record<T>> propRecordSet();

    @NotNull
    W_ObservableList<Series> propSeriesList();

    @NotNull
    W_ObservableList<Category> propCategoryList();

    @NotNull
    NotNullProperty<T> propMissingRecordValue();

    @NotNull
    NotNullProperty<T> propPrefMaxValue();

    @NotNull
    NotNullProperty<Data> propValueAxisText();

    @NotNull
    Identifier getCategoryTag(int index);

    @NotNull
    W_ObservableBoolean propFix45Degrees();

    void registerResetListener(ValueChangeListener<Bool> listener);
    void unregisterResetListener(ValueChangeListener<Bool> listener);

    /**
     * A record is shown only when its series is in the series list and its category is in the
     * category list. A record whose series or category has been removed stays in the record set
     * but is no longer shown.
     */
    default boolean willShow(@NotNull Record record) {
        return
                propSeriesList().contains(record.getSeries()) && propCategoryList().contains(record.getCategory());
    }

    SVGPathData getLegendSymbol();

}
