/*
 * Defines the deviation line chart model, which adds three observable settings: how the tolerance
 * area is drawn, which values are shown, and the tolerance interval. It uses the same two
 * validators as the other line models.
 */
package ln.ui_node.report.line;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.num.NumericData;
import ln.ui_node.report.validator.DuplicatedSeriesAndCategoryModelValidator;
import ln.ui_node.report.validator.ZeroCategoriesOrSeriesModelValidator;

import org.jetbrains.annotations.NotNull;

public class DeviationLineChartModel<T extends NumericData<T>> extends BaseLineChartModel<T, DeviationLineChartModel<T>> {

	private final NotNullProperty<ToleranceAreaType> toleranceAreaShowType = new SimpleNotNullProperty<>(ToleranceAreaType.NONE);
	private final NotNullProperty<Interval<T>> toleranceInterval;
	private final NotNullProperty<ShowValueType> showValueType = new SimpleNotNullProperty<>(ShowValueType.NONE);

	public DeviationLineChartModel(@NotNull T expectedDataType) {
		super(expectedDataType,
				new ZeroCategoriesOrSeriesModelValidator<T>(),
				new DuplicatedSeriesAndCategoryModelValidator<T>());
		// With no bounds given, the interval defaults to zero..zero of the data type, so the
		// property is never empty.
		T zero = expectedDataType.getDataType().zero();
		this.toleranceInterval = new SimpleNotNullProperty<>(new Interval<>(zero, zero));
	}

	/**
	 * Sets both display settings and builds the interval from the given bounds. Interval sorts its
	 * arguments, so passing the upper bound first still yields an ordered interval.
	 */
	public DeviationLineChartModel(@NotNull T expectedDataType, ShowValueType showValueType, ToleranceAreaType areaType, T lowerValue, T upperValue) {
		super(expectedDataType,
				new ZeroCategoriesOrSeriesModelValidator<T>(),
				new DuplicatedSeriesAndCategoryModelValidator<T>());
		// Runs after super, so it replaces the NONE defaults set by the field initialisers.
		this.showValueType.set(showValueType);
		this.toleranceAreaShowType.set(areaType);
		this.toleranceInterval = new SimpleNotNullProperty<>(new Interval<>(lowerValue, upperValue));
	}

	@Override
	public @NotNull LineChartType getChartType() {
		return LineChartType.DEVIATION;
	}

	public NotNullProperty<ToleranceAreaType> propToleranceAreaShowType() {
		return toleranceAreaShowType;
	}

	public NotNullProperty<DeviationLineChartModel.ShowValueType> propShowValueType() {
		return showValueType;
	}

	public NotNullProperty<Interval<T>> propToleranceInterval() {
		return toleranceInterval;
	}

	public enum ToleranceAreaType {
		NONE,
		AREA,
		BOUNDARY_LINES,
	}

	public enum ShowValueType {
		NONE,
		OUT_OF_TOLERANCE,
		ALL
	}
}
