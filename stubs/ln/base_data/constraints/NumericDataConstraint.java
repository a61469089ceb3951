// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.constraints;

import ln.base_data.num.NumericData;

import org.jetbrains.annotations.NotNull;

/** Limits numbers to a range, each end included or not, and allows NIL or not. */
public final class NumericDataConstraint {
    private final NumericData<?> min;
    private final boolean minIncluded;
    private final NumericData<?> max;
    private final boolean maxIncluded;
    private final boolean nilAllowed;

    public NumericDataConstraint(@NotNull NumericData<?> min, boolean minIncluded, @NotNull NumericData<?> max,
                                 boolean maxIncluded, boolean nilAllowed) {
        this.min = min;
        this.minIncluded = minIncluded;
        this.max = max;
        this.maxIncluded = maxIncluded;
        this.nilAllowed = nilAllowed;
    }

    /** Whether the number lies in the range (or is NIL where that is allowed). */
    public boolean isValid(@NotNull NumericData<?> value) {
        if (value.isNIL()) {
            return nilAllowed;
        }
        double v = value.doubleValue();
        return (minIncluded ? v >= min.doubleValue() : v > min.doubleValue())
                && (maxIncluded ? v <= max.doubleValue() : v < max.doubleValue());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericDataConstraint c && min.equals(c.min) && minIncluded == c.minIncluded
                && max.equals(c.max) && maxIncluded == c.maxIncluded && nilAllowed == c.nilAllowed;
    }

    @Override
    public int hashCode() {
        return min.hashCode() * 31 + max.hashCode();
    }
}
