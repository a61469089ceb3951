/*
 * Defines the over-time line chart model. It uses the empty-model and duplicate-pair validators
 * and adds an observable flag for showing values.
 */
package ln.ui_node.report.line;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.num.NumericData;
import ln.ui_node.report.validator.DuplicatedSeriesAndCategoryModelValidator;
import ln.ui_node.report.validator.ZeroCategoriesOrSeriesModelValidator;

import org.jetbrains.annotations.NotNull;

public class OverTimeLineChartModel<T extends NumericData<T>> extends BaseLineChartModel<T, OverTimeLineChartModel<T>> {

	/**
	 * Starts as false. Only this subclass declares a show-values flag.
	 */
	private final W_ObservableBoolean showValues = W_ObservableBoolean.of(false);

	public OverTimeLineChartModel(@NotNull T expectedDataType) {
		super(expectedDataType,
				new ZeroCategoriesOrSeriesModelValidator<T>(),
				new DuplicatedSeriesAndCategoryModelValidator<T>());
	}

	@Override
	public @NotNull LineChartType getChartType() {
		return LineChartType.OVER_TIME;
	}

	public W_ObservableBoolean propShowValues() {
		return showValues;
	}
}
