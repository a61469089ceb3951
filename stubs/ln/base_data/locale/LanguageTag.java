// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.locale;

import java.util.Locale;

import ln.base_data.other.CountryCode;
import ln.base_data.other.LanguageCode;
import ln.base_data.text.Name;

import org.jetbrains.annotations.NotNull;

/** A language with its region and a name, e.g. de, DE, "de_DE". */
public final class LanguageTag {
    private final LanguageCode languageCode;
    private final CountryCode countryCode;
    private final Name name;

    private LanguageTag(LanguageCode languageCode, CountryCode countryCode, Name name) {
        this.languageCode = languageCode;
        this.countryCode = countryCode;
        this.name = name;
    }

    @NotNull
    public static LanguageTag valueOf(@NotNull LanguageCode languageCode, @NotNull CountryCode countryCode, @NotNull Name name) {
        return new LanguageTag(languageCode, countryCode, name);
    }

    @NotNull
    public LanguageCode getLanguageCode() {
        return languageCode;
    }

    @NotNull
    public Locale toLocale() {
        return new Locale(languageCode.stringValue(), countryCode.stringValue());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LanguageTag t && languageCode.equals(t.languageCode) && countryCode.equals(t.countryCode)
                && name.equals(t.name);
    }

    @Override
    public int hashCode() {
        return (languageCode.hashCode() * 31 + countryCode.hashCode()) * 31 + name.hashCode();
    }

    @Override
    public String toString() {
        return name.stringValue();
    }
}
