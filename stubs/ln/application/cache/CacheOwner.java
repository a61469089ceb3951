// Stand-in for the maker's ln.application library: only the members this project calls.
package ln.application.cache;

import org.jetbrains.annotations.NotNull;

/** Keeps content in the application cache under its id. */
public interface CacheOwner<T> {
    @NotNull
    CacheID getCacheID();
}
