// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.other;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;
import ln.base_data.text.AbstractUnicodeData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A country code, e.g. {@code DE}. */
public final class CountryCode extends AbstractUnicodeData<CountryCode> {
    private static final CountryCode NIL = new CountryCode("");
    private static final DataType<CountryCode> TYPE = new BasicDataType<>("CountryCode", 10, () -> NIL, (text, context) -> valueOf(text));

    private CountryCode(String value) {
        super(value);
    }

    /** The code; null or "" is NIL. */
    @NotNull
    public static CountryCode valueOf(@Nullable String value) {
        return value == null || value.isEmpty() ? NIL : new CountryCode(value);
    }

    @Override
    public @NotNull DataType<CountryCode> getDataType() {
        return TYPE;
    }
}
