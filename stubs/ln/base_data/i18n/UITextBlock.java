// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.i18n;

import java.util.List;

import ln.base_data.BasicDataType;
import ln.base_data.Data;
import ln.base_data.DataType;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.text.Text;
import ln.base_data.text.TextBlock;

import org.jetbrains.annotations.NotNull;

/** A text of several lines for the user, made of parts (user texts, strings, other data) and line breaks. */
public final class UITextBlock implements Data<UITextBlock>, UIUnicodeData<TextBlock> {
    public static final UITextBlock NIL = new UITextBlock(List.of());
    private static final DataType<UITextBlock> TYPE = new BasicDataType<>("UITextBlock", 62, () -> NIL,
            (text, context) -> new UITextBlock(List.of(TextBlock.valueOf(text))));

    private final List<Data<?>> parts;

    private UITextBlock(List<Data<?>> parts) {
        this.parts = List.copyOf(parts);
    }

    /** The block of these parts; no parts is NIL. */
    @NotNull
    public static UITextBlock of(@NotNull List<Data<?>> parts) {
        return parts.isEmpty() ? NIL : new UITextBlock(parts);
    }

    @Override
    public @NotNull TextBlock translate(@NotNull DataFormatContext context) {
        StringBuilder result = new StringBuilder();
        parts.forEach(part -> result.append(UIUnicodeData.textOf(part, context)));
        return TextBlock.valueOf(result.toString());
    }

    @Override
    public boolean isNIL() {
        return parts.isEmpty();
    }

    @Override
    public @NotNull DataType<UITextBlock> getDataType() {
        return TYPE;
    }

    @Override
    public @NotNull Text format(@NotNull DataFormatContext context) {
        return Text.valueOf(translate(context).stringValue());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UITextBlock b && parts.equals(b.parts);
    }

    @Override
    public int hashCode() {
        return parts.hashCode();
    }

    @Override
    public String toString() {
        return parts.toString();
    }
}
