// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.i18n;

import java.util.Map;

import ln.base_data.BasicDataType;
import ln.base_data.DataType;
import ln.base_data.text.Name;

import org.jetbrains.annotations.NotNull;

/** The name of something shown to the user, in German ({@link #DE(String)}) or the same in all languages. */
public final class UIName extends AbstractUIText<UIName, Name> {
    public static final UIName NIL = new UIName("", false);
    private static final DataType<UIName> TYPE = new BasicDataType<>("UIName", 61, () -> NIL, (text, context) -> GLOBAL(text));

    private UIName(String name, boolean german) {
        super(name, german, Map.of());
    }

    /** A German name, translated for other languages. */
    @NotNull
    public static UIName DE(@NotNull String name) {
        return new UIName(name, true);
    }

    /** A name that reads the same in every language. */
    @NotNull
    public static UIName GLOBAL(@NotNull String name) {
        return new UIName(name, false);
    }

    @Override
    @NotNull
    Name unicode(@NotNull String translated) {
        return Name.valueOf(translated);
    }

    @Override
    public @NotNull DataType<UIName> getDataType() {
        return TYPE;
    }
}
