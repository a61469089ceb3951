// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.text;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;
import ln.base_data.InvalidDataException;
import ln.base_data.locale.DataFormatContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A single line of text: no line breaks or control characters ({@link UnicodeUtil#isValidForText(int)}). */
public final class Text extends AbstractUnicodeData<Text> {
    public static final Text NIL = new Text("");
    public static final DataType<Text> TYPE = new BasicDataType<>("Text", 1, () -> NIL, (text, context) -> tryValueOf(text));

    private Text(String value) {
        super(value);
    }

    /** The text, with line breaks turned into spaces and other invalid characters left out; null or "" is NIL. */
    @NotNull
    public static Text valueOf(@Nullable CharSequence value) {
        if (value == null || value.length() == 0) {
            return NIL;
        }
        StringBuilder result = new StringBuilder(value.length());
        value.codePoints().forEach(c -> {
            if (UnicodeUtil.isValidForText(Character.getType(c))) {
                result.appendCodePoint(c);
            } else if (c == '\n' || c == '\r' || c == '\t') {
                result.append(' ');
            }
        });
        return result.length() == 0 ? NIL : new Text(result.toString());
    }

    /** The text; "" is NIL. */
    @NotNull
    public static Text tryValueOf(@NotNull String value) throws InvalidDataException {
        if (!UnicodeUtil.isValidText(value)) {
            throw InvalidDataException.illegalArguments("not a single-line text: " + value);
        }
        return value.isEmpty() ? NIL : new Text(value);
    }

    @Override
    public @NotNull DataType<Text> getDataType() {
        return TYPE;
    }

    @Override
    public @NotNull Text format(@NotNull DataFormatContext context) {
        return this;
    }
}
