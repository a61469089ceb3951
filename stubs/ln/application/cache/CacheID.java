// Stand-in for the maker's ln.application library: only the members this project calls.
package ln.application.cache;

import org.jetbrains.annotations.NotNull;

/** Names a cache entry by the class of its owner: two ids of the same class are equal. */
public record CacheID(@NotNull Class<?> owner) {
}
