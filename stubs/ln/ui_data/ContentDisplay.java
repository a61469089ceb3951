// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import ln.base_data.AbstractData;

import org.jetbrains.annotations.NotNull;

/**
 * Where a labeled control shows its graphic relative to its text. Only the constants exist, so equal ones are the same.
 */
public final class ContentDisplay extends AbstractData<ContentDisplay> {

    /** The positions, named as JavaFX names them. */
    public enum Value {
        TOP, RIGHT, BOTTOM, LEFT, CENTER, GRAPHIC_ONLY, TEXT_ONLY
    }

    public static final ContentDisplay NIL = new ContentDisplay(null);
    public static final UIDataType<ContentDisplay> TYPE = new UIDataType<>(NIL, 1106);
    public static final ContentDisplay LEFT = new ContentDisplay(Value.LEFT);

    private final Value value;

    private ContentDisplay(Value value) {
        this.value = value;
    }

    @NotNull
    public Value getValue() {
        return value;
    }


    @Override
    public @NotNull UIDataType<ContentDisplay> getDataType() {
        return TYPE;
    }

    @Override
    public String toString() {
        return "ContentDisplay." + value;
    }
}
