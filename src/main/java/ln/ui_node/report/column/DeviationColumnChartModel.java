/*
 * Deviation column chart that is never stacked and is validated only for empty or duplicated
 * series and categories. It adds a user-switchable percentage display. That one flag backs
 * isPercentageValue and is also attached to the reset listeners, next to whatever the parent
 * registers.
 */
package ln.ui_node.report.column;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.num.NumericData;
import ln.base_data.other.Bool;
import ln.ui_node.report.validator.DuplicatedSeriesAndCategoryModelValidator;
import ln.ui_node.report.validator.ZeroCategoriesOrSeriesModelValidator;

import org.jetbrains.annotations.NotNull;

public final class DeviationColumnChartModel<T extends NumericData<T>> extends BaseColumnChartModel<T> {

    /**
     * Starts false; the same object is returned by propPercentageValues for writing and by
     * isPercentageValue for reading.
     */
    private final W_ObservableBoolean percentageValues = W_ObservableBoolean.of(false);

    public DeviationColumnChartModel(@NotNull T zeroValue) {
        super(zeroValue, new ZeroCategoriesOrSeriesModelValidator<>(), new DuplicatedSeriesAndCategoryModelValidator<>());
    }

    @NotNull
    public W_ObservableBoolean propPercentageValues() {
        return percentageValues;
    }

    @NotNull
    @Override
    public ColumnChartType getChartType() {
        return ColumnChartType.DEVIATION;
    }

    @Override
    public void registerResetListener(final ValueChangeListener<Bool> resetListener) {
        super.registerResetListener(resetListener);
        // Attaching the flag here makes a percentage toggle reach the reset listeners;
        // unregisterResetListener removes it again so the listener does not stay attached.
        percentageValues.addChangeListener(resetListener);
    }

    @Override
    public void unregisterResetListener(final ValueChangeListener<Bool> resetListener) {
        super.unregisterResetListener(resetListener);
        percentageValues.removeChangeListener(resetListener);
    }

    @Override
    public @NotNull R_ObservableBoolean isPercentageValue() {
        return percentageValues;
    }

    @Override
    public boolean isStacked() {
        // Fixed false; the inherited isShowTrendLine default also stays false for this model.
        return false;
    }
}
