// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.text;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;
import ln.base_data.locale.DataFormatContext;

import org.jetbrains.annotations.NotNull;

/** A secret text: {@link #stringValue()} gives it, formatting and {@link #toString()} only show a mask. */
public final class Password extends AbstractUnicodeData<Password> {
    public static final Password NIL = new Password("");
    public static final DataType<Password> TYPE = new BasicDataType<>("Password", 4, () -> NIL, (text, context) -> new Password(text));

    private Password(String value) {
        super(value);
    }

    @Override
    public @NotNull DataType<Password> getDataType() {
        return TYPE;
    }

    @Override
    public @NotNull Text format(@NotNull DataFormatContext context) {
        return Text.valueOf(toString());
    }

    @Override
    public String toString() {
        return "*".repeat(stringValue().length());
    }
}
