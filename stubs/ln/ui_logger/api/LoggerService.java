// Stand-in for the maker's ln.ui_logger library: only the members this project calls.
package ln.ui_logger.api;

import java.util.ServiceLoader;

import ln.base_lang.VM;
import ln.base_lang.VMService;

import org.jetbrains.annotations.NotNull;

public interface LoggerService extends VMService {
    static LoggerService get() {
        return VM.getServiceThrowError(LoggerService.class, () -> ServiceLoader.load(LoggerService.class, LoggerService.class.getClassLoader()));
    }

    /** The logger for warnings and errors of the given class. */
    @NotNull
    Logger getErrorLogger(@NotNull Class<?> type);
}
