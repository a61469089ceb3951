// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data;

import java.util.function.Supplier;

import ln.base_data.locale.DataFormatContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The data type shared by this library's data classes: a name, an encoder ID, the NIL value and a parser (none for
 * data without a text form).
 */
public class BasicDataType<T extends Data<T>> implements DataType<T> {

    /** Reads a value from non-blank text written for a context. */
    @FunctionalInterface
    public interface Parser<T> {
        @NotNull
        T parse(@NotNull String text, @NotNull DataFormatContext context) throws InvalidDataException;
    }

    private final String name;
    private final int encoderID;
    private final Supplier<T> nil;
    private final @Nullable Parser<T> parser;

    /** The NIL value is supplied lazily, so that a class may create its TYPE before its NIL. */
    public BasicDataType(@NotNull String name, int encoderID, @NotNull Supplier<T> nil, @Nullable Parser<T> parser) {
        this.name = name;
        this.encoderID = encoderID;
        this.nil = nil;
        this.parser = parser;
    }

    @Override
    public @NotNull T NIL() {
        return nil.get();
    }

    @Override
    public int getEncoderID() {
        return encoderID;
    }

    @Override
    public @NotNull T parse(@NotNull String text, @NotNull DataFormatContext context) throws InvalidDataException {
        return parser == null ? DataType.super.parse(text, context) : text.isBlank() ? NIL() : parser.parse(text, context);
    }

    @Override
    public String toString() {
        return name;
    }
}
