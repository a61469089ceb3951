/*
 * Over-time column chart whose display options (value labels, stacking and trend line) are
 * observable flags, all starting false. Four validators check it: empty and duplicated series or
 * categories, sign consistency when stacked, and a trend line requested with several unstacked
 * categories. isShowTrendLine combines the user flag with BaseColumnChartModel's eligibility
 * check. The reset listeners cover all three flags.
 */
package ln.ui_node.report.column;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.num.NumericData;
import ln.base_data.other.Bool;
import ln.ui_node.report.validator.DuplicatedSeriesAndCategoryModelValidator;
import ln.ui_node.report.validator.ZeroCategoriesOrSeriesModelValidator;

import org.jetbrains.annotations.NotNull;

public final class OverTimeColumnChartModel<T extends NumericData<T>> extends BaseColumnChartModel<T> {

    private final W_ObservableBoolean showValues = W_ObservableBoolean.of(false);
    private final W_ObservableBoolean stackedColumns = W_ObservableBoolean.of(false);
    private final W_ObservableBoolean showTrendLine = W_ObservableBoolean.of(false);

    public OverTimeColumnChartModel(@NotNull T zeroValue) {
        // SignConsistencyValidator and TrendLineValidator exist only for this model; both read its
        // stacking and trend-line flags.
        super(zeroValue, new ZeroCategoriesOrSeriesModelValidator<>(), new DuplicatedSeriesAndCategoryModelValidator<>(), new SignConsistencyValidator<>(),
                (new TrendLineValidator<>()));
    }

    public W_ObservableBoolean propShowValues() {
        return showValues;
    }

    public W_ObservableBoolean propStackedColumns() {
        return stackedColumns;
    }

    public W_ObservableBoolean propShowTrendLine() {
        return showTrendLine;
    }

    @Override
    public @NotNull ColumnChartType getChartType() {
        return ColumnChartType.OVER_TIME;
    }

    @Override
    public boolean isShowTrendLine() {
        // The request and the data shape must both allow it; e.g. flag on with one category and
        // two series shows the line, while flag on with a single series does not.
        return propShowTrendLine().isTrue() && isAllowedToShowTrendLine();
    }

    @Override
    public void registerResetListener(final ValueChangeListener<Bool> resetListener) {
        super.registerResetListener(resetListener);
        // Each of the three flags notifies the reset listener on change, matching the three
        // removals in unregisterResetListener.
        showValues.addChangeListener(resetListener);
        stackedColumns.addChangeListener(resetListener);
        showTrendLine.addChangeListener(resetListener);
    }

    @Override
    public void unregisterResetListener(final ValueChangeListener<Bool> resetListener) {
        super.unregisterResetListener(resetListener);
        showValues.removeChangeListener(resetListener);
        stackedColumns.removeChangeListener(resetListener);
        showTrendLine.removeChangeListener(resetListener);
    }

    @Override
    public boolean isStacked() {
        // Stacking is read from the flag, so toggling it changes both trend-line eligibility and
        // whether the sign checks run.
        return propStackedColumns().isTrue();
    }
}
