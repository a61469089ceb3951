// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.num;

import org.jetbrains.annotations.NotNull;

/** A 64-bit floating point number. */
public final class Float64 extends AbstractNumber<Float64> {
    public static final Float64 NIL = new Float64(0, true);
    public static final Float64 ZERO = valueOf(0);
    public static final Float64 ONE = valueOf(1);
    public static final NumericData.Type<Float64> TYPE = new NumberType<>("Float64", 24, () -> NIL, () -> ZERO,
            (text, context) -> valueOf(parse(text, context)));

    private Float64(double value, boolean nil) {
        super(value, nil);
    }

    @NotNull
    public static Float64 valueOf(double value) {
        return new Float64(value, false);
    }

    /** Up to 15 decimals, so that binary rounding noise (0.1 + 0.2) does not show. */
    @Override
    protected int maxFractionDigits() {
        return 15;
    }

    @Override
    public @NotNull NumericData.Type<Float64> getDataType() {
        return TYPE;
    }
}
