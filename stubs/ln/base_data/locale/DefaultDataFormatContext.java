// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import ln.base_data.other.CountryCode;
import ln.base_data.other.LanguageCode;
import ln.base_data.text.Name;
import ln.base_data.time.point.formats.DateFormats;

import org.jetbrains.annotations.NotNull;

/**
 * A {@link DataFormatContext} for a {@link LanguageTag}: its separators are those of the tag's locale, its
 * translations come from a dictionary of German texts.
 */
public final class DefaultDataFormatContext implements DataFormatContext {

    /** German: decimal comma, grouping dot, dates as dd.MM.yyyy. */
    public static final DefaultDataFormatContext DE = of(
            LanguageTag.valueOf(LanguageCode.valueOf("de"), CountryCode.valueOf("DE"), Name.valueOf("de_DE")),
            Map.of(), DateFormats.DD_MM_YYYY);

    private final LanguageTag languageTag;
    private final Map<String, String> dictionary;
    private final DateFormats dateFormat;
    private final char decimalSeparator;
    private final char groupingSeparator;

    private DefaultDataFormatContext(LanguageTag languageTag, Map<String, String> dictionary, DateFormats dateFormat) {
        this.languageTag = languageTag;
        this.dictionary = Map.copyOf(dictionary);
        this.dateFormat = dateFormat;
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(languageTag.toLocale());
        this.decimalSeparator = symbols.getDecimalSeparator();
        this.groupingSeparator = symbols.getGroupingSeparator();
    }

    @NotNull
    public static DefaultDataFormatContext of(@NotNull LanguageTag languageTag, @NotNull Map<String, String> dictionary,
                                              @NotNull DateFormats dateFormat) {
        return new DefaultDataFormatContext(languageTag, dictionary, dateFormat);
    }

    /**
     * The translations of German texts for the tag's language, read from the class path resource
     * {@code ln/base_data/locale/dictionary_<language>.properties} (UTF-8, German text = translation); empty if there
     * is none.
     */
    @NotNull
    public static Map<String, String> loadDictionary(@NotNull LanguageTag languageTag) {
        String resource = "dictionary_" + languageTag.getLanguageCode().stringValue() + ".properties";
        Map<String, String> result = new HashMap<>();
        try (InputStream in = DefaultDataFormatContext.class.getResourceAsStream(resource)) {
            if (in != null) {
                Properties properties = new Properties();
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                properties.stringPropertyNames().forEach(key -> result.put(key, properties.getProperty(key)));
            }
        } catch (IOException e) {
            throw new IllegalStateException("unreadable dictionary " + resource, e);
        }
        return result;
    }

    @Override
    public @NotNull LanguageTag getLanguageTag() {
        return languageTag;
    }

    @Override
    public char getDecimalSeparator() {
        return decimalSeparator;
    }

    @Override
    public char getGroupingSeparator() {
        return groupingSeparator;
    }

    @Override
    public @NotNull DateFormats getDateFormat() {
        return dateFormat;
    }

    @Override
    public @NotNull String translateDE(@NotNull String germanText) {
        return dictionary.getOrDefault(germanText, germanText);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DefaultDataFormatContext c && languageTag.equals(c.languageTag)
                && dictionary.equals(c.dictionary) && dateFormat == c.dateFormat;
    }

    @Override
    public int hashCode() {
        return (languageTag.hashCode() * 31 + dictionary.hashCode()) * 31 + dateFormat.hashCode();
    }

    @Override
    public String toString() {
        return "DataFormatContext[" + languageTag + ", " + dateFormat + "]";
    }
}
