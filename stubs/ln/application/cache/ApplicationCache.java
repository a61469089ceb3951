// Stand-in for the maker's ln.application library: only the members this project calls.
package ln.application.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Contents kept under their {@link CacheID} for the life of the application. */
public final class ApplicationCache {
    private final Map<CacheID, CacheContent> contents = new ConcurrentHashMap<>();

    @Nullable
    public CacheContent getCacheContent(@NotNull CacheID id) {
        return contents.get(id);
    }

    /** Keeps the content under the id, replacing what was kept under it before. */
    public void addCacheContent(@NotNull CacheID id, @NotNull CacheContent content) {
        contents.put(id, content);
    }
}
