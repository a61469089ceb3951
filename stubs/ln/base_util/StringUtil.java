// Stand-in for the maker's ln.base_util library: only the members this project calls.
package ln.base_util;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class StringUtil {
    private StringUtil() {
    }

    /** Joins the strings in their order, with {@code delimiter} between two of them. */
    @NotNull
    public static String transformStringListToString(@NotNull List<String> strings, @NotNull String delimiter) {
        return String.join(delimiter, strings);
    }
}
