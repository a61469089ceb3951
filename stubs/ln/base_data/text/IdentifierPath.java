// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.text;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A path of identifiers separated by slashes, e.g. {@code "frames/main"}. */
public final class IdentifierPath extends AbstractUnicodeData<IdentifierPath> {
    private static final IdentifierPath NIL = new IdentifierPath("");
    private static final DataType<IdentifierPath> TYPE = new BasicDataType<>("IdentifierPath", 7, () -> NIL, (text, context) -> valueOf(text));

    private IdentifierPath(String value) {
        super(value);
    }

    /** The text; null or "" is NIL. */
    @NotNull
    public static IdentifierPath valueOf(@Nullable String value) {
        return value == null || value.isEmpty() ? NIL : new IdentifierPath(value);
    }

    @Override
    public @NotNull DataType<IdentifierPath> getDataType() {
        return TYPE;
    }
}
