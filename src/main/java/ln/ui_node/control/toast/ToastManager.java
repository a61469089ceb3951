/*
 * Static helpers that ask the node factory from UINodeService for a toast and show it at once.
 * Nothing is returned, so callers cannot keep a handle to the toast.
 */
package ln.ui_node.control.toast;

import ln.base_data.i18n.UIText;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.UINodeService;
import ln.ui_node.window.UIParentWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ToastManager {
    /**
     * The private constructor blocks instances, so the class is used only through its static
     * methods.
     */
    private ToastManager() {
    }

    public static void showSimpleToast(@NotNull UIParentWindow parentWindow, @Nullable UINodeOwner owner,
                                       @NotNull UIText text, double duration) {
        UINodeService.get().getNodeFactory().newToast(parentWindow, owner, text, duration)
                .showToast();
    }

    public static void showCustomToast(@NotNull UIParentWindow parentWindow, @NotNull UINode node, double duration) {
        UINodeService.get().getNodeFactory().newToast(parentWindow, node, duration).showToast();
    }
}
