/*
 * Shared base for the column chart models: it forwards a zero value and validators to the XY model
 * parent, fixes percentage display off, and supplies the trend-line eligibility check that
 * OverTimeColumnChartModel combines with its user flag.
 */
package ln.ui_node.report.column;

import com.lucanet.base.collection.WCollection;
import com.lucanet.base.collection.iterate.ObjectIterable;

import ln.base_binding.bool.I_ObservableBoolean;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_data.num.NumericData;
import ln.ui_node.report.AbstractXYChartModel;
import ln.ui_node.report.validator.ModelValidator;

import org.jetbrains.annotations.NotNull;

abstract class BaseColumnChartModel<T extends NumericData<T>> extends AbstractXYChartModel<T> implements ColumnChartModel<T> {

    protected BaseColumnChartModel(@NotNull T zeroValue, ModelValidator... validators) {
        super(zeroValue, validators);
    }

    /**
     * Allows the line only if records, series and categories are all non-empty, there is at most
     * one category unless stacked, and there is more than one series; e.g. two series over three
     * stacked categories qualify, a single series never does.
     */
    protected boolean isAllowedToShowTrendLine() {
        final boolean hasMissingValues = ObjectIterable.of(new WCollection[]{propRecordSet(), propSeriesList(), propCategoryList()})
                .anyMatch(o -> ((ObjectIterable) o).isEmpty());
        final boolean hasMultipleCategories = propCategoryList().size() > 1 && !isStacked();
        final boolean hasSingleSeries = propSeriesList().size() == 1;
        return !hasMissingValues && !hasMultipleCategories && !hasSingleSeries;
    }

    /**
     * Constant FALSE here; DeviationColumnChartModel overrides it with its switchable property.
     */
    @Override
    public @NotNull R_ObservableBoolean isPercentageValue() {
        return I_ObservableBoolean.FALSE;
    }
}
