// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.num;

import org.jetbrains.annotations.NotNull;

/** A 32-bit floating point number. */
public final class Float32 extends AbstractNumber<Float32> {
    public static final Float32 NIL = new Float32(0, true);
    private static final NumericData.Type<Float32> TYPE = new NumberType<>("Float32", 23, () -> NIL, () -> valueOf(0),
            (text, context) -> valueOf((float) parse(text, context)));

    private Float32(float value, boolean nil) {
        super(value, nil);
    }

    @NotNull
    public static Float32 valueOf(float value) {
        return new Float32(value, false);
    }

    public float floatValue() {
        return (float) value;
    }

    @Override
    protected int maxFractionDigits() {
        return 7;
    }

    @Override
    public @NotNull NumericData.Type<Float32> getDataType() {
        return TYPE;
    }
}
