// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.text;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Any characters, as they are. */
public final class VarChar extends AbstractUnicodeData<VarChar> {
    private static final VarChar NIL = new VarChar("");
    private static final DataType<VarChar> TYPE = new BasicDataType<>("VarChar", 3, () -> NIL, (text, context) -> valueOf(text));

    private VarChar(String value) {
        super(value);
    }

    /** The text; null or "" is NIL. */
    @NotNull
    public static VarChar valueOf(@Nullable String value) {
        return value == null || value.isEmpty() ? NIL : new VarChar(value);
    }

    @Override
    public @NotNull DataType<VarChar> getDataType() {
        return TYPE;
    }
}
