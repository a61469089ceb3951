// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.text;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The name of something. */
public final class Name extends AbstractUnicodeData<Name> {
    private static final Name NIL = new Name("");
    private static final DataType<Name> TYPE = new BasicDataType<>("Name", 5, () -> NIL, (text, context) -> valueOf(text));

    private Name(String value) {
        super(value);
    }

    /** The text; null or "" is NIL. */
    @NotNull
    public static Name valueOf(@Nullable String value) {
        return value == null || value.isEmpty() ? NIL : new Name(value);
    }

    @Override
    public @NotNull DataType<Name> getDataType() {
        return TYPE;
    }
}
