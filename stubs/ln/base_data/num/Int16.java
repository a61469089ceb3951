// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.num;

import org.jetbrains.annotations.NotNull;

/** A 16-bit whole number. */
public final class Int16 extends AbstractNumber<Int16> {
    private static final Int16 NIL = new Int16((short) 0, true);
    private static final NumericData.Type<Int16> TYPE = new NumberType<>("Int16", 21, () -> NIL, () -> valueOf((short) 0),
            (text, context) -> valueOf((short) parseWhole(text, context, Short.MIN_VALUE, Short.MAX_VALUE)));

    private Int16(short value, boolean nil) {
        super(value, nil);
    }

    @NotNull
    public static Int16 valueOf(short value) {
        return new Int16(value, false);
    }

    public short shortValue() {
        return (short) value;
    }

    @Override
    public @NotNull NumericData.Type<Int16> getDataType() {
        return TYPE;
    }
}
