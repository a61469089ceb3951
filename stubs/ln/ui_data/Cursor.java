// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import java.util.Objects;

import ln.base_data.AbstractData;
import ln.base_data.other.Image;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The mouse cursor over a region: a standard one or an image.
 */
public final class Cursor extends AbstractData<Cursor> {

    public enum CursorType {
        DEFAULT, HAND, CLOSED_HAND, TEXT, H_RESIZE, V_RESIZE, NE_RESIZE, NW_RESIZE, SE_RESIZE, SW_RESIZE, IMAGE
    }

    public static final Cursor NIL = new Cursor(null, null);
    public static final UIDataType<Cursor> TYPE = new UIDataType<>(NIL, 1107);
    public static final Cursor DEFAULT = new Cursor(CursorType.DEFAULT, null);
    public static final Cursor HAND = new Cursor(CursorType.HAND, null);
    public static final Cursor CLOSED_HAND = new Cursor(CursorType.CLOSED_HAND, null);
    public static final Cursor TEXT = new Cursor(CursorType.TEXT, null);
    public static final Cursor H_RESIZE = new Cursor(CursorType.H_RESIZE, null);
    public static final Cursor V_RESIZE = new Cursor(CursorType.V_RESIZE, null);
    public static final Cursor NE_RESIZE = new Cursor(CursorType.NE_RESIZE, null);
    public static final Cursor NW_RESIZE = new Cursor(CursorType.NW_RESIZE, null);
    public static final Cursor SE_RESIZE = new Cursor(CursorType.SE_RESIZE, null);
    public static final Cursor SW_RESIZE = new Cursor(CursorType.SW_RESIZE, null);

    private final CursorType type;
    private final Image image;

    private Cursor(CursorType type, Image image) {
        this.type = type;
        this.image = image;
    }

    /** A cursor showing the image. */
    @NotNull
    public static Cursor valueOf(@NotNull Image image) {
        return new Cursor(CursorType.IMAGE, image);
    }

    @NotNull
    public CursorType getCursorType() {
        return type;
    }

    /** The image of an {@link CursorType#IMAGE} cursor, else null. */
    @Nullable
    public Image getImageData() {
        return image;
    }


    @Override
    public @NotNull UIDataType<Cursor> getDataType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Cursor c && type == c.type && Objects.equals(image, c.image);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, image);
    }

    @Override
    public String toString() {
        return "Cursor." + type;
    }
}
