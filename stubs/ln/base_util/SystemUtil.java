// Stand-in for the maker's ln.base_util library: only the members this project calls.
package ln.base_util;

import org.jetbrains.annotations.NotNull;

public final class SystemUtil {
    private SystemUtil() {
    }

    /** The name of the operating system, e.g. "Windows 10", "Linux", "Mac OS X". */
    @NotNull
    public static String getOSName() {
        return System.getProperty("os.name", "");
    }

    public static boolean isMac_OS_X() {
        return getOSName().startsWith("Mac");
    }
}
