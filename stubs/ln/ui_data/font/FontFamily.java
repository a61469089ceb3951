// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.font;

import ln.base_data.AbstractData;
import ln.ui_data.UIDataType;

import org.jetbrains.annotations.NotNull;

/**
 * The immutable name of a font family.
 */
public final class FontFamily extends AbstractData<FontFamily> {
    public static final FontFamily NIL = new FontFamily("");
    public static final UIDataType<FontFamily> TYPE = new UIDataType<>(NIL, 1111);
    public static final FontFamily SEGOE_UI = new FontFamily("Segoe UI");
    public static final FontFamily MONOSPACED = new FontFamily("Monospaced");

    private final String family;

    private FontFamily(String family) {
        this.family = family;
    }

    @NotNull
    public static FontFamily valueOf(@NotNull String family) {
        return family.isEmpty() ? NIL : new FontFamily(family);
    }

    @NotNull
    public String getFamily() {
        return family;
    }


    @Override
    public @NotNull UIDataType<FontFamily> getDataType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FontFamily f && family.equals(f.family);
    }

    @Override
    public int hashCode() {
        return family.hashCode();
    }

    @Override
    public String toString() {
        return family;
    }
}
