/*
 * Defines the change-rate line chart model. It rejects models with no categories or series, or
 * with a series/category pair defined twice, and keeps a percentage flag of its own.
 */
package ln.ui_node.report.line;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.num.NumericData;
import ln.ui_node.report.validator.DuplicatedSeriesAndCategoryModelValidator;
import ln.ui_node.report.validator.ZeroCategoriesOrSeriesModelValidator;

import org.jetbrains.annotations.NotNull;

public class ChangeRateLineChartModel<T extends NumericData<T>> extends BaseLineChartModel<T, ChangeRateLineChartModel<T>> {

	/**
	 * propPercentageValues returns this flag, not the one declared in BaseLineChartModel, so the
	 * two start out equal but are set independently.
	 */
	private final W_ObservableBoolean percentageValues = W_ObservableBoolean.of(false);

	public ChangeRateLineChartModel(@NotNull T expectedDataType) {
		super(expectedDataType,
				new ZeroCategoriesOrSeriesModelValidator<T>(),
				new DuplicatedSeriesAndCategoryModelValidator<T>());
	}

	@Override
	public W_ObservableBoolean propPercentageValues() {
		return percentageValues;
	}

	@Override
	public @NotNull LineChartType getChartType() {
		return LineChartType.CHANGE_RATE;
	}
}
