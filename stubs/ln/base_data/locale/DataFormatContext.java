// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.locale;

import ln.base_data.time.point.formats.DateFormats;

import org.jetbrains.annotations.NotNull;

/** How data is written for a language and region: number separators, the date format and the texts' translations. */
public interface DataFormatContext {

    @NotNull
    LanguageTag getLanguageTag();

    char getDecimalSeparator();

    char getGroupingSeparator();

    @NotNull
    DateFormats getDateFormat();

    /** The translation of a German text into this context's language; the text itself if there is none. */
    @NotNull
    String translateDE(@NotNull String germanText);
}
