package ln.base_lang;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VMTest {
    public interface RegisteredService extends VMService {
    }

    public interface UnregisteredService extends VMService {
    }

    public static final class RegisteredServiceImpl implements RegisteredService {
    }

    @TempDir
    Path dir;

    /** A class loader that sees a registration of RegisteredServiceImpl, as a jar's META-INF/services would give. */
    private ClassLoader loaderWithRegistration() throws IOException {
        Path services = Files.createDirectories(dir.resolve("META-INF/services"));
        Files.writeString(services.resolve(RegisteredService.class.getName()), RegisteredServiceImpl.class.getName() + "\n");
        return new URLClassLoader(new URL[]{dir.toUri().toURL()}, VMTest.class.getClassLoader());
    }

    @Test
    void findsTheRegisteredServiceOnceAndKeepsIt() throws IOException {
        ClassLoader loader = loaderWithRegistration();
        AtomicInteger lookups = new AtomicInteger();
        RegisteredService first = VM.getServiceThrowError(RegisteredService.class, () -> {
            lookups.incrementAndGet();
            return ServiceLoader.load(RegisteredService.class, loader);
        });
        RegisteredService second = VM.getServiceThrowError(RegisteredService.class, () -> {
            lookups.incrementAndGet();
            return ServiceLoader.load(RegisteredService.class, loader);
        });
        assertInstanceOf(RegisteredServiceImpl.class, first);
        assertSame(first, second);
        assertEquals(1, lookups.get());
    }

    @Test
    void failsWithAClearMessageWhenNoneIsRegistered() {
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> VM.getServiceThrowError(
                UnregisteredService.class, () -> ServiceLoader.load(UnregisteredService.class, VMTest.class.getClassLoader())));
        assertTrue(e.getMessage().contains(UnregisteredService.class.getName()), e.getMessage());
    }
}
