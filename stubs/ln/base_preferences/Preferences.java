// Stand-in for the maker's ln.base_preferences library: only the members this project calls.
package ln.base_preferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A node of stored settings: text values per key, and child nodes per name. Kept in memory for the life of the
 * application, one tree for the user and one for the system.
 */
public final class Preferences {
    private static final Preferences USER_ROOT = new Preferences();
    private static final Preferences SYSTEM_ROOT = new Preferences();

    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final Map<String, Preferences> children = new ConcurrentHashMap<>();

    private Preferences() {
    }

    @NotNull
    public static Preferences userRoot() {
        return USER_ROOT;
    }

    @NotNull
    public static Preferences systemRoot() {
        return SYSTEM_ROOT;
    }

    /** The child node of the given name, created on first use; the same node on every call. */
    @NotNull
    public Preferences node(@NotNull String name) {
        return children.computeIfAbsent(name, n -> new Preferences());
    }

    /** The value stored under the key, or {@code defaultValue} when none is. */
    @Nullable
    public String get(@NotNull String key, @Nullable String defaultValue) {
        return values.getOrDefault(key, defaultValue);
    }

    /** Stores the value under the key; null removes it. */
    public void put(@NotNull String key, @Nullable String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
