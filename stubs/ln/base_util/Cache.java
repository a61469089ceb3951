// Stand-in for the maker's ln.base_util library: only the members this project calls.
package ln.base_util;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;

/** Keeps one canonical instance per value (by {@code equals}), as long as it is in use. */
public final class Cache<T> {
    private final Map<T, WeakReference<T>> instances = new WeakHashMap<>();

    /** Returns the instance already kept that equals {@code value}, else keeps and returns {@code value}. */
    @NotNull
    public synchronized T cache(@NotNull T value) {
        WeakReference<T> ref = instances.get(value);
        T kept = ref == null ? null : ref.get();
        if (kept != null) {
            return kept;
        }
        instances.put(value, new WeakReference<>(value));
        return value;
    }
}
