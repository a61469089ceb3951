// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import ln.base_data.AbstractData;

import org.jetbrains.annotations.NotNull;

/**
 * How the lines of a text are aligned. Only the constants exist, so equal ones are the same.
 */
public final class TextAlignment extends AbstractData<TextAlignment> {

    public enum Value {
        LEFT, CENTER, RIGHT, JUSTIFY
    }

    public static final TextAlignment NIL = new TextAlignment(null);
    public static final UIDataType<TextAlignment> TYPE = new UIDataType<>(NIL, 1110);
    public static final TextAlignment LEFT = new TextAlignment(Value.LEFT);
    public static final TextAlignment CENTER = new TextAlignment(Value.CENTER);
    public static final TextAlignment RIGHT = new TextAlignment(Value.RIGHT);
    public static final TextAlignment JUSTIFY = new TextAlignment(Value.JUSTIFY);

    private final Value value;

    private TextAlignment(Value value) {
        this.value = value;
    }

    @NotNull
    public Value getValue() {
        return value;
    }


    @Override
    public @NotNull UIDataType<TextAlignment> getDataType() {
        return TYPE;
    }

    @Override
    public String toString() {
        return "TextAlignment." + value;
    }
}
