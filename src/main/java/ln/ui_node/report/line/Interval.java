/*
 * Holds a closed pair of numeric bounds and tests whether a value lies outside them.
 */
package ln.ui_node.report.line;

import ln.base_data.num.NumericData;

import org.jetbrains.annotations.NotNull;

public class Interval<T extends NumericData<T>> {

	private final T lowerValue;
	private final T upperValue;

	/**
	 * Swaps the bounds when the first is larger, e.g. (5, 2) is stored as lower 2, upper 5.
	 */
	public Interval(@NotNull T firstValue, @NotNull T secondValue) {
		if (firstValue.compareTo(secondValue) > 0) {
			this.lowerValue = secondValue;
			this.upperValue = firstValue;
		} else {
			this.lowerValue = firstValue;
			this.upperValue = secondValue;
		}
	}

	public @NotNull T getLowerValue() {
		return lowerValue;
	}

	public @NotNull T getUpperValue() {
		return upperValue;
	}

	/**
	 * Compares as doubles. The bounds are inclusive, so a value equal to either bound counts as in
	 * range.
	 */
	public boolean outOfBounds(T value) {
		return (java.lang.Double.compare(value.doubleValue(), lowerValue.doubleValue()) < 0 ||
				java.lang.Double.compare(value.doubleValue(), upperValue.doubleValue()) > 0);
	}
}
