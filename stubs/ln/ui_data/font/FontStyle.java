// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.font;

import ln.base_data.AbstractData;
import ln.ui_data.UIDataType;

import org.jetbrains.annotations.NotNull;

/**
 * Upright or italic. Only the constants exist, so equal ones are the same.
 */
public final class FontStyle extends AbstractData<FontStyle> {

    public enum StyleType {
        NORMAL, ITALIC
    }

    public static final FontStyle NIL = new FontStyle(null);
    public static final UIDataType<FontStyle> TYPE = new UIDataType<>(NIL, 1113);
    public static final FontStyle NORMAL = new FontStyle(StyleType.NORMAL);
    public static final FontStyle ITALIC = new FontStyle(StyleType.ITALIC);

    private final StyleType style;

    private FontStyle(StyleType style) {
        this.style = style;
    }

    @NotNull
    public StyleType getStyle() {
        return style;
    }


    @Override
    public @NotNull UIDataType<FontStyle> getDataType() {
        return TYPE;
    }

    @Override
    public String toString() {
        return "FontStyle." + style;
    }
}
