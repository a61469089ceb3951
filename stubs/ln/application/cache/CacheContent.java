// Stand-in for the maker's ln.application library: only the members this project calls.
package ln.application.cache;

/** Something kept in the application cache. */
public interface CacheContent {
    /** The number of entries this content counts for in the cache. */
    int size();
}
