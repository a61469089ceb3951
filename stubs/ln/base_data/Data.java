// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data;

import ln.base_data.locale.DataFormatContext;
import ln.base_data.text.Text;

import org.jetbrains.annotations.NotNull;

/**
 * An immutable value that compares by value. Each kind of data has a {@link DataType} whose {@code NIL()} stands for
 * "no value". Values are serializable (copied grid cells go to the clipboard as serialized values).
 */
public interface Data<T extends Data<T>> extends java.io.Serializable {

    @NotNull
    DataType<T> getDataType();

    default boolean isNIL() {
        return equals(getDataType().NIL());
    }

    /** The value as text for the given context (numbers and dates follow its separators and formats). */
    @NotNull
    default Text format(@NotNull DataFormatContext context) {
        return isNIL() ? Text.NIL : Text.valueOf(toString());
    }
}
