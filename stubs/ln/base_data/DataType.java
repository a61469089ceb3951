// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data;

import ln.base_data.i18n.UIUnicodeData;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.locale.DefaultDataFormatContext;

import org.jetbrains.annotations.NotNull;

/**
 * The type of a kind of {@link Data}: knows its NIL value and turns text (and other data, through their text) into
 * its values.
 */
@SuppressWarnings("rawtypes")
public interface DataType<T extends Data> {

    @NotNull
    T NIL();

    /** The number that stands for this type in encoded data. */
    int getEncoderID();

    /** The type this one is built on; a plain type is its own base. */
    @NotNull
    default DataType<T> getBaseDataType() {
        return this;
    }

    /** Parses the text as written for the context; blank text is NIL. Types without a text form reject all text. */
    @NotNull
    default T parse(@NotNull String text, @NotNull DataFormatContext context) throws InvalidDataException {
        if (text.isBlank()) {
            return NIL();
        }
        throw InvalidDataException.illegalArguments(getClass().getSimpleName() + " has no text form: " + text);
    }

    /**
     * Turns any data into a value of this type: a value of this type stays as it is, NIL becomes NIL, other data is
     * parsed from its text (formatted for {@link DefaultDataFormatContext#DE}); data that does not fit becomes NIL.
     */
    @NotNull
    @SuppressWarnings("unchecked")
    default T convert(@NotNull Data<?> data) {
        if (data.isNIL()) {
            return NIL();
        }
        if (data.getDataType().equals(this)) {
            return (T) data;
        }
        DataFormatContext context = DefaultDataFormatContext.DE;
        try {
            return parse(UIUnicodeData.textOf(data, context), context);
        } catch (InvalidDataException e) {
            return NIL();
        }
    }
}
