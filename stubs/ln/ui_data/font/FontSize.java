// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.font;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ln.base_data.AbstractData;
import ln.ui_data.UIDataType;

import org.jetbrains.annotations.NotNull;

/**
 * The immutable size of a font in points. Equal sizes are the same instance.
 */
public final class FontSize extends AbstractData<FontSize> {
    private static final Map<Double, FontSize> CACHE = new ConcurrentHashMap<>();

    public static final FontSize NIL = new FontSize(0);
    public static final UIDataType<FontSize> TYPE = new UIDataType<>(NIL, 1112);
    public static final FontSize FS_8 = valueOf(8);
    public static final FontSize FS_9 = valueOf(9);
    public static final FontSize FS_11 = valueOf(11);
    public static final FontSize FS_12 = valueOf(12);

    private final double size;

    private FontSize(double size) {
        this.size = size;
    }

    @NotNull
    public static FontSize valueOf(double size) {
        if (!(size > 0)) {
            throw new IllegalArgumentException("a font size must be positive: " + size);
        }
        return CACHE.computeIfAbsent(size, FontSize::new);
    }

    public double getSize() {
        return size;
    }


    @Override
    public @NotNull UIDataType<FontSize> getDataType() {
        return TYPE;
    }

    @Override
    public String toString() {
        return isNIL() ? "FontSize.NIL" : size + "pt";
    }
}
