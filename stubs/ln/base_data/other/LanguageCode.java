// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.other;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;
import ln.base_data.text.AbstractUnicodeData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A language code, e.g. {@code de}. */
public final class LanguageCode extends AbstractUnicodeData<LanguageCode> {
    private static final LanguageCode NIL = new LanguageCode("");
    private static final DataType<LanguageCode> TYPE = new BasicDataType<>("LanguageCode", 9, () -> NIL, (text, context) -> valueOf(text));

    private LanguageCode(String value) {
        super(value);
    }

    /** The code; null or "" is NIL. */
    @NotNull
    public static LanguageCode valueOf(@Nullable String value) {
        return value == null || value.isEmpty() ? NIL : new LanguageCode(value);
    }

    @Override
    public @NotNull DataType<LanguageCode> getDataType() {
        return TYPE;
    }
}
