// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.i18n;

import java.util.LinkedHashMap;
import java.util.Map;

import ln.base_data.BasicDataType;
import ln.base_data.Data;
import ln.base_data.DataType;
import ln.base_data.num.Int32;
import ln.base_data.text.Text;

import org.jetbrains.annotations.NotNull;

/** A text for the user, written in German ({@link #DE(String)}) or the same in all languages ({@link #GLOBAL(String)}). */
public final class UIText extends AbstractUIText<UIText, Text> {
    public static final UIText NIL = new UIText("", false, Map.of());
    private static final DataType<UIText> TYPE = new BasicDataType<>("UIText", 60, () -> NIL, (text, context) -> GLOBAL(text));

    private UIText(String template, boolean german, Map<String, Data<?>> params) {
        super(template, german, params);
    }

    /** A German text, translated for other languages. */
    @NotNull
    public static UIText DE(@NotNull String text) {
        return new UIText(text, true, Map.of());
    }

    /** A text that reads the same in every language. */
    @NotNull
    public static UIText GLOBAL(@NotNull String text) {
        return new UIText(text, false, Map.of());
    }

    /** Starts a German text with parameters. */
    @NotNull
    public static Builder textDE(@NotNull String template) {
        return new Builder(template, true);
    }

    /** Starts a global text with parameters. */
    @NotNull
    public static Builder textGlobal(@NotNull String template) {
        return new Builder(template, false);
    }

    @Override
    @NotNull
    Text unicode(@NotNull String translated) {
        return Text.valueOf(translated);
    }

    @Override
    public @NotNull DataType<UIText> getDataType() {
        return TYPE;
    }

    /** Collects the values that replace the parameters (e.g. {@code %1}) of a text. */
    public static final class Builder {
        private final String template;
        private final boolean german;
        private final Map<String, Data<?>> params = new LinkedHashMap<>();

        private Builder(String template, boolean german) {
            this.template = template;
            this.german = german;
        }

        @NotNull
        public Builder param(@NotNull String key, @NotNull Data<?> value) {
            params.put(key, value);
            return this;
        }

        @NotNull
        public Builder param(@NotNull String key, int value) {
            return param(key, Int32.valueOf(value));
        }

        @NotNull
        public UIText build() {
            return new UIText(template, german, params);
        }
    }
}
