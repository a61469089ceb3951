// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import ln.base_data.Data;
import ln.base_data.DataType;

import org.jetbrains.annotations.NotNull;

/**
 * The data type of a UI data class: knows its NIL value and its encoder id.
 */
public final class UIDataType<T extends Data<T>> implements DataType<T> {
    private final T nil;
    private final int encoderID;

    public UIDataType(@NotNull T nil, int encoderID) {
        this.nil = nil;
        this.encoderID = encoderID;
    }

    @Override
    public @NotNull T NIL() {
        return nil;
    }

    @Override
    public int getEncoderID() {
        return encoderID;
    }

    @Override
    public String toString() {
        return nil.getClass().getSimpleName() + ".TYPE";
    }
}
