// Stand-in for the maker's ln.base_util library: only the members this project calls.
package ln.base_util;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class EqualsAndHashCodeUtil {
    private EqualsAndHashCodeUtil() {
    }

    /** Null-safe equality: true when both are null or {@code a.equals(b)}. */
    public static boolean equals(@Nullable Object a, @Nullable Object b) {
        return Objects.equals(a, b);
    }
}
