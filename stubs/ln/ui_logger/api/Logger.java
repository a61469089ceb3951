// Stand-in for the maker's ln.ui_logger library: only the members this project calls.
package ln.ui_logger.api;

import org.jetbrains.annotations.NotNull;

/** Writes messages of one class to the log. */
public final class Logger {
    private final java.util.logging.Logger target;

    public Logger(@NotNull java.util.logging.Logger target) {
        this.target = target;
    }

    /** Logs a warning; the message is {@code format} filled with the arguments as by {@link String#format}. */
    public void warn(@NotNull String format, Object... args) {
        target.warning(() -> String.format(format, args));
    }
}
