// Stand-in for the maker's ln.ui_logger library: only the members this project calls.
package ln.ui_logger.impl;

import ln.ui_logger.api.Logger;
import ln.ui_logger.api.LoggerService;

import org.jetbrains.annotations.NotNull;

/** Hands the messages on to {@link java.util.logging}, under the name of the class they come from. */
public final class JulLoggerService implements LoggerService {
    @Override
    @NotNull
    public Logger getErrorLogger(@NotNull Class<?> type) {
        return new Logger(java.util.logging.Logger.getLogger(type.getName()));
    }
}
