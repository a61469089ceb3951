// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.text;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A text of several lines. */
public final class TextBlock extends AbstractUnicodeData<TextBlock> {
    public static final TextBlock NIL = new TextBlock("");
    public static final DataType<TextBlock> TYPE = new BasicDataType<>("TextBlock", 2, () -> NIL, (text, context) -> valueOf(text));

    private TextBlock(String value) {
        super(value);
    }

    /** The text; null or "" is NIL. */
    @NotNull
    public static TextBlock valueOf(@Nullable String value) {
        return value == null || value.isEmpty() ? NIL : new TextBlock(value);
    }

    @Override
    public @NotNull DataType<TextBlock> getDataType() {
        return TYPE;
    }
}
