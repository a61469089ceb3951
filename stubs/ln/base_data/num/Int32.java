// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.num;

import org.jetbrains.annotations.NotNull;

/** A 32-bit whole number. */
public final class Int32 extends AbstractNumber<Int32> {
    public static final Int32 NIL = new Int32(0, true);
    public static final Int32 NEGATIVE_ONE = valueOf(-1);
    public static final Int32 ZERO = valueOf(0);
    public static final Int32 ONE = valueOf(1);
    public static final Int32 TWO = valueOf(2);
    public static final Int32 THREE = valueOf(3);
    public static final Int32 FIVE = valueOf(5);
    public static final Int32 SIX = valueOf(6);
    public static final Int32 EIGHT = valueOf(8);
    public static final NumericData.Type<Int32> TYPE = new NumberType<>("Int32", 22, () -> NIL, () -> ZERO,
            (text, context) -> valueOf((int) parseWhole(text, context, Integer.MIN_VALUE, Integer.MAX_VALUE)));

    private Int32(int value, boolean nil) {
        super(value, nil);
    }

    @NotNull
    public static Int32 valueOf(int value) {
        return new Int32(value, false);
    }

    /** The sum; NIL if either is NIL. */
    @NotNull
    public Int32 add(@NotNull Int32 other) {
        return isNIL() || other.isNIL() ? NIL : valueOf(intValue() + other.intValue());
    }

    /** The value in decimal digits, independent of any format context. */
    @NotNull
    public String encode() {
        return Integer.toString(intValue());
    }

    @Override
    public @NotNull NumericData.Type<Int32> getDataType() {
        return TYPE;
    }
}
