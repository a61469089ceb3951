package ln.ui_node.report.bar;

import com.lucanet.base.collection.list.RList;

import java.util.Map;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.num.NumericData;
import ln.ui_node.report.Category;
import ln.ui_node.report.XYChartModel;

import org.jetbrains.annotations.NotNull;

/**
 * Model for a bar chart.
 */
public interface BarChartModel<T extends NumericData<T>> extends XYChartModel<T> {

    int MAX_NUM_CATEGORIES = 36;

    @Override
    @NotNull BarChartType getChartType();

    @NotNull NotNullProperty<SortOrder> propSortOrder();

    @NotNull W_ObservableBoolean propShowValues();

    @NotNull W_ObservableBoolean propPercentageValues();

    /**
     * A map of the individual categories with their respective data entries.
     *
     * @return records of each {@link Category} represented by one {@link RankingBarChartModel.CategoryMapEntry}
     */
    @NotNull Map<Category, RankingBarChartModel.CategoryMapEntry<T>> recordsByCategory();

    /**
     * Returns all categories part of the chart ordered  according to {@link BarChartModel#propSortOrder()}.
     *
     * @return the sorted categories
     */
    @NotNull RList<Category> sortedCategories();

    /**
     * Returns the minimum value of the y-axis.
     *
     * @return the minimum bound
     */
    double minValue();

    /**
     * Returns the maximum value on the y-axis.
     *
     * @return the maximum bound
     */
    double maxValue();

    /**
     * Returns the potentially possible number of color steps.
     *
     * @return the number of color steps
     */
    int potentialColorSteps();

    /**
     * Returns if the chart model contains multiple active series.
     *
     * @return true for multiple series
     */
    boolean hasMultipleSeries();

}
