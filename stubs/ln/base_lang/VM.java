// Stand-in for the maker's ln.base_lang library: only the members this project calls.
package ln.base_lang;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public final class VM {
    private static final Map<Class<?>, VMService> SERVICES = new ConcurrentHashMap<>();

    private VM() {
    }

    /**
     * The service of the given type: on the first call the first implementation the loader finds, kept and returned
     * again on later calls.
     *
     * @throws IllegalStateException when no implementation of the type is registered
     */
    @NotNull
    public static <T extends VMService> T getServiceThrowError(@NotNull Class<T> type, @NotNull Supplier<ServiceLoader<T>> loader) {
        VMService service = SERVICES.get(type);
        if (service == null) {
            synchronized (VM.class) {
                service = SERVICES.get(type);
                if (service == null) {
                    Iterator<T> found = loader.get().iterator();
                    if (!found.hasNext()) {
                        throw new IllegalStateException("No implementation of service " + type.getName()
                                + " is registered: add one to META-INF/services/" + type.getName());
                    }
                    service = found.next();
                    SERVICES.put(type, service);
                }
            }
        }
        return type.cast(service);
    }
}
