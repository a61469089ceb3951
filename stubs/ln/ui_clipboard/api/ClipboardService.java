// Stand-in for the maker's ln.ui_clipboard library: only the members this project calls.
package ln.ui_clipboard.api;

import java.util.ServiceLoader;
import java.util.UUID;

import ln.base_lang.VM;
import ln.base_lang.VMService;
import ln.ui_clipboard.api.ui.DragAndDropSupport;

import org.jetbrains.annotations.NotNull;

public interface ClipboardService extends VMService {
    static ClipboardService get() {
        return VM.getServiceThrowError(ClipboardService.class, () -> ServiceLoader.load(ClipboardService.class, ClipboardService.class.getClassLoader()));
    }

    /** Tells this service (and so this running application) apart from others on the same desktop. */
    @NotNull
    UUID getID();

    @NotNull
    Clipboard getClipboard();

    @NotNull
    DragAndDropSupport getDragAndDropSupport();
}
