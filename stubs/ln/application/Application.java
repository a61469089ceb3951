// Stand-in for the maker's ln.application library: only the members this project calls.
package ln.application;

import ln.application.cache.ApplicationCache;

import org.jetbrains.annotations.NotNull;

/** The running application; holds what lives as long as it does. */
public final class Application {
    private static final ApplicationCache CACHE = new ApplicationCache();

    private Application() {
    }

    @NotNull
    public static ApplicationCache getApplicationCache() {
        return CACHE;
    }
}
