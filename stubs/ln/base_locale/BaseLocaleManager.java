// Stand-in for the maker's ln.base_locale library: only the members this project calls.
package ln.base_locale;

import ln.base_data.locale.DataFormatContext;
import ln.base_data.locale.DefaultDataFormatContext;

import org.jetbrains.annotations.NotNull;

/** The locale of the application where no window gives one: German, like the project's texts. */
public final class BaseLocaleManager {
    private BaseLocaleManager() {
    }

    @NotNull
    public static DataFormatContext getDataFormatContext() {
        return DefaultDataFormatContext.DE;
    }
}
