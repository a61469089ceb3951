// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.text;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;

import org.jetbrains.annotations.NotNull;

/** One segment of a URI path, e.g. a directory name. */
public final class URIPathSegment extends AbstractUnicodeData<URIPathSegment> {
    private static final URIPathSegment NIL = new URIPathSegment("");
    private static final DataType<URIPathSegment> TYPE = new BasicDataType<>("URIPathSegment", 8, () -> NIL, (text, context) -> valueOf(text));

    private URIPathSegment(String value) {
        super(value);
    }

    /** The segment with these characters; "" is NIL. */
    @NotNull
    public static URIPathSegment valueOf(@NotNull CharSequence value) {
        return value.length() == 0 ? NIL : new URIPathSegment(value.toString());
    }

    @NotNull
    public static URIPathSegment valueOf(@NotNull UnicodeData<?> value) {
        return valueOf(value.stringValue());
    }

    @Override
    public @NotNull DataType<URIPathSegment> getDataType() {
        return TYPE;
    }
}
