package ln.ui_clipboard;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import ln.ui_clipboard.api.Clipboard;
import ln.ui_clipboard.api.ClipboardService;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ClipboardTest {
    @BeforeAll
    static void startToolkit() {
        try {
            Platform.startup(() -> {
            });
        } catch (IllegalStateException alreadyStarted) {
            // another test of this JVM started it
        }
    }

    private static <T> T onFxThread(java.util.function.Supplier<T> work) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(work.get());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    void aCopiedTextCanBeReadBackFromTheSystemClipboard() throws Exception {
        String text = "row 1\tcell 2\nrow 2\tcell 4";
        String read = onFxThread(() -> {
            Clipboard clipboard = ClipboardService.get().getClipboard();
            clipboard.putText(text);
            return javafx.scene.input.Clipboard.getSystemClipboard().getString() + "|" + clipboard.getText();
        });
        assertEquals(text + "|" + text, read);
    }
}
