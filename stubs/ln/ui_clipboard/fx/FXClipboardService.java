// Stand-in for the maker's ln.ui_clipboard library: only the members this project calls.
package ln.ui_clipboard.fx;

import java.util.UUID;

import javafx.scene.input.ClipboardContent;

import ln.ui_clipboard.api.Clipboard;
import ln.ui_clipboard.api.ClipboardService;
import ln.ui_clipboard.api.ui.DragAndDropSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Hands the clipboard on to the JavaFX system clipboard; its methods must run on the JavaFX thread. */
public final class FXClipboardService implements ClipboardService, Clipboard {
    private final UUID id = UUID.randomUUID();
    private final DragAndDropSupport dragAndDropSupport = new DragAndDropSupport();

    @Override
    @NotNull
    public UUID getID() {
        return id;
    }

    @Override
    @NotNull
    public Clipboard getClipboard() {
        return this;
    }

    @Override
    @NotNull
    public DragAndDropSupport getDragAndDropSupport() {
        return dragAndDropSupport;
    }

    @Override
    public void putText(@NotNull String text) {
        ClipboardContent content = new ClipboardContent();
        content.putString(text);
        javafx.scene.input.Clipboard.getSystemClipboard().setContent(content);
    }

    @Override
    @Nullable
    public String getText() {
        return javafx.scene.input.Clipboard.getSystemClipboard().getString();
    }
}
