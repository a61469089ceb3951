// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.locale;

import ln.base_data.Data;

import org.jetbrains.annotations.NotNull;

/** Chooses the context in which data is shown to the user. */
public final class DisplayDataFormatContextManager {

    private DisplayDataFormatContextManager() {
    }

    /**
     * The context in which data of the given context is shown. This stand-in has no separate display language, so it
     * is the given context.
     */
    @NotNull
    public static DataFormatContext getDisplayDataFormatContext(@NotNull DataFormatContext context) {
        return context;
    }

    /** The data as shown where no window gives a context: translated or formatted for {@link DefaultDataFormatContext#DE}. */
    @NotNull
    public static String toDisplayString(@NotNull Data<?> data) {
        return data.format(getDisplayDataFormatContext(DefaultDataFormatContext.DE)).stringValue();
    }
}
