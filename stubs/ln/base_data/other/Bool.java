// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.other;

import ln.base_data.BasicDataType;
import ln.base_data.Data;
import ln.base_data.DataType;
import ln.base_data.InvalidDataException;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.text.Text;

import org.jetbrains.annotations.NotNull;

/** True, false, or NIL (neither). Only the three constants exist. */
public final class Bool implements Data<Bool> {
    public static final Bool TRUE = new Bool("true");
    public static final Bool FALSE = new Bool("false");
    public static final Bool NIL = new Bool("");
    private static final DataType<Bool> TYPE = new BasicDataType<>("Bool", 20, () -> NIL, (text, context) -> {
        for (Bool b : new Bool[]{TRUE, FALSE}) {
            if (b.name.equalsIgnoreCase(text.strip())) {
                return b;
            }
        }
        throw InvalidDataException.illegalArguments("not true or false: " + text);
    });

    private final String name;

    private Bool(String name) {
        this.name = name;
    }

    @NotNull
    public static Bool valueOf(boolean value) {
        return value ? TRUE : FALSE;
    }

    public boolean isTrue() {
        return this == TRUE;
    }

    public boolean isFalse() {
        return this == FALSE;
    }

    /** True only for {@link #TRUE}. */
    public boolean booleanValue() {
        return this == TRUE;
    }

    /** The opposite; NIL stays NIL. */
    @NotNull
    public Bool not() {
        return this == NIL ? NIL : valueOf(this == FALSE);
    }

    @Override
    public boolean isNIL() {
        return this == NIL;
    }

    @Override
    public @NotNull DataType<Bool> getDataType() {
        return TYPE;
    }

    @Override
    public @NotNull Text format(@NotNull DataFormatContext context) {
        return Text.valueOf(name);
    }

    @Override
    public String toString() {
        return isNIL() ? "NIL" : name;
    }
}
