package ln.ui_clipboard;

import ln.ui_clipboard.api.Clipboard;
import ln.ui_clipboard.api.ClipboardService;

import org.junit.jupiter.api.Test;

import testsupport.FX;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ClipboardTest {

    @Test
    void aCopiedTextCanBeReadBackFromTheSystemClipboard() throws Exception {
        String text = "row 1\tcell 2\nrow 2\tcell 4";
        String read = FX.call(() -> {
            Clipboard clipboard = ClipboardService.get().getClipboard();
            clipboard.putText(text);
            return javafx.scene.input.Clipboard.getSystemClipboard().getString() + "|" + clipboard.getText();
        });
        assertEquals(text + "|" + text, read);
    }
}
