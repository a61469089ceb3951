// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.num;

import org.jetbrains.annotations.NotNull;

/** A 64-bit floating point number with its own format: the number of decimals and whether thousands are grouped. */
public final class FormattedFloat64 extends AbstractNumber<FormattedFloat64> {
    private static final FormattedFloat64 NIL = new FormattedFloat64(0, true, 0, 15, true);
    private static final NumericData.Type<FormattedFloat64> TYPE = new NumberType<>("FormattedFloat64", 25, () -> NIL,
            () -> valueOf(0, 0, 15, true), (text, context) -> valueOf(parse(text, context), 0, 15, true));

    private final int minFractionDigits;
    private final int maxFractionDigits;
    private final boolean grouping;

    private FormattedFloat64(double value, boolean nil, int minFractionDigits, int maxFractionDigits, boolean grouping) {
        super(value, nil);
        this.minFractionDigits = minFractionDigits;
        this.maxFractionDigits = maxFractionDigits;
        this.grouping = grouping;
    }

    /** The value, shown with at least {@code minFractionDigits} and at most {@code maxFractionDigits} decimals. */
    @NotNull
    public static FormattedFloat64 valueOf(double value, int minFractionDigits, int maxFractionDigits, boolean grouping) {
        if (minFractionDigits < 0 || maxFractionDigits < minFractionDigits) {
            throw new IllegalArgumentException("decimals " + minFractionDigits + " to " + maxFractionDigits);
        }
        return new FormattedFloat64(value, false, minFractionDigits, maxFractionDigits, grouping);
    }

    @Override
    protected int minFractionDigits() {
        return minFractionDigits;
    }

    @Override
    protected int maxFractionDigits() {
        return maxFractionDigits;
    }

    @Override
    protected boolean grouping() {
        return grouping;
    }

    @Override
    public @NotNull NumericData.Type<FormattedFloat64> getDataType() {
        return TYPE;
    }
}
