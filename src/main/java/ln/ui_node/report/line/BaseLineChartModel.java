/*
 * Provides the common base for the three line chart models. It passes the subclass's validators to
 * AbstractXYChartModel, keeps a percentage flag, assigns colour tags to categories in a repeating
 * cycle of five, and supplies one legend symbol for all line charts.
 */
package ln.ui_node.report.line;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.num.NumericData;
import ln.base_data.text.Identifier;
import ln.ui_data.svg.Arc;
import ln.ui_data.svg.ClosePath;
import ln.ui_data.svg.HorizontalLineTo;
import ln.ui_data.svg.MoveTo;
import ln.ui_data.svg.SVGPathData;
import ln.ui_data.svg.SVGPathElement;
import ln.ui_data.svg.VerticalLineTo;
import ln.ui_node.report.AbstractXYChartModel;
import ln.ui_node.report.ChartColor;
import ln.ui_node.report.XYChartModel;
import ln.ui_node.report.validator.ModelValidator;

import org.jetbrains.annotations.NotNull;

abstract class BaseLineChartModel<T extends NumericData<T>, M extends LineChartModel<T>> extends AbstractXYChartModel<T> implements LineChartModel<T> {

	/**
	 * Built once when the class loads and shared by every instance, so getLegendSymbol returns the
	 * same path object on each call.
	 */
	private static final SVGPathData legendSymbolPath = SVGPathData.valueOf(new SVGPathElement[]{
			new MoveTo(0, 0, false),
			new HorizontalLineTo(5, true),
			new Arc(2, 2, 1, false, true, 5, 0, true),
			new HorizontalLineTo(5, true),
			new VerticalLineTo(2, true),
			new HorizontalLineTo(-5, true),
			new Arc(2, 2, -1, false, true, -5, 0, true),
			new HorizontalLineTo(-5, true),
			new ClosePath()
	});
	/**
	 * Starts as false; subclasses that override propPercentageValues return their own flag instead
	 * of this one.
	 */
	private final W_ObservableBoolean percentageValues = W_ObservableBoolean.of(false);

	@SafeVarargs
	BaseLineChartModel(@NotNull T expectedDataType, ModelValidator<XYChartModel<T>>... validators) {
		super(expectedDataType, validators);
	}

	@Override
	public W_ObservableBoolean propPercentageValues() {
		return percentageValues;
	}

	@Override
	public @NotNull Identifier getCategoryTag(int categoryOrdinal) {
		// Category colours repeat every five ordinals, e.g. ordinal 7 gives 7 % 5 = 2 and so
		// CATEGORY_3. A negative ordinal gives a negative remainder, e.g. -2, and falls through to
		// CATEGORY_5.
		switch (categoryOrdinal%5) {
			case 0:
				return ChartColor.CATEGORY_1.getColorTag();
			case 1:
				return ChartColor.CATEGORY_2.getColorTag();
			case 2:
				return ChartColor.CATEGORY_3.getColorTag();
			case 3:
				return ChartColor.CATEGORY_4.getColorTag();
			default:
				return ChartColor.CATEGORY_5.getColorTag();
		}
	}

	@Override
	public SVGPathData getLegendSymbol() {
		return legendSymbolPath;
	}
}
