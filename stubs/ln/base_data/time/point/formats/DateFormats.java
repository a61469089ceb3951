// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.time.point.formats;

import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;

import org.jetbrains.annotations.NotNull;

/** The ways of writing a date. */
public enum DateFormats {
    /** Day, month and year, e.g. 24.12.2026. */
    DD_MM_YYYY("dd.MM.uuuu");

    private final DateTimeFormatter formatter;

    DateFormats(String pattern) {
        this.formatter = DateTimeFormatter.ofPattern(pattern).withResolverStyle(ResolverStyle.STRICT);
    }

    /** Writes and (strictly) reads dates in this format. */
    @NotNull
    public DateTimeFormatter getFormatter() {
        return formatter;
    }
}
