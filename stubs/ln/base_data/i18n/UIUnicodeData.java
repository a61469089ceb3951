// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.i18n;

import ln.base_data.Data;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.text.UnicodeData;

import org.jetbrains.annotations.NotNull;

/** Text for the user that reads in the language of a {@link DataFormatContext}. */
public interface UIUnicodeData<U extends UnicodeData<U>> {

    @NotNull
    U translate(@NotNull DataFormatContext context);

    /** Any data as text for the context: user texts translated, strings as they are, other data formatted. */
    @NotNull
    static String textOf(@NotNull Data<?> data, @NotNull DataFormatContext context) {
        return data instanceof UIUnicodeData<?> text ? text.translate(context).stringValue()
                : data instanceof UnicodeData<?> text ? text.stringValue()
                : data.format(context).stringValue();
    }
}
