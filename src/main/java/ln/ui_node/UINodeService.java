/*
 * Entry point to the UI layer. get() asks VM for the registered implementation and passes it a
 * supplier that loads one through ServiceLoader using this interface's class loader. The service
 * hands out the node factory, the UI-thread helpers, the deprecated file and directory choosers,
 * the action and toolbox managers, and screen and window placement.
 */
package ln.ui_node;

import java.util.ServiceLoader;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import ln.base_lang.VM;
import ln.base_lang.VMService;
import ln.ui_data.geom.Bounds;
import ln.ui_node.control.toolbox.ToolboxManager;
import ln.ui_node.event.ActionManager;
import ln.ui_node.io.DirectoryChooser;
import ln.ui_node.io.FileChooser;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;

public interface UINodeService extends VMService {

    static UINodeService get() {
        // The cast relies on VM returning an object registered for UINodeService.class.
        return (UINodeService) VM.getServiceThrowError(UINodeService.class, () -> ServiceLoader.load(UINodeService.class, UINodeService.class.getClassLoader()));
    }

    UINodeFactory getNodeFactory();

    /**
     * Lets callers decide between running code directly and going through runInUIThread or
     * callInUIThread.
     */
    boolean isUIThread();

    /**
     * Returns a future that holds the callable's result, so code off the UI thread can wait for it
     * or chain on it.
     */
    @NotNull
    <T> CompletableFuture<T> callInUIThread(@NotNull Callable<T> code);

    void runInUIThread(@NotNull Runnable code);

    void runLater(@NotNull Runnable code);

    /**
     * Runs tasks in background.
     */
    void runInBackground(@NotNull Runnable code);

    @Deprecated
    DirectoryChooser getDirectoryChooser();

    @Deprecated
    FileChooser getFileChooser();

    ActionManager getActionManager();

    @NotNull
    ToolboxManager<?> getToolboxManager();

    /**
     * Bounds of the primary screen's visual area, never null.
     */
    @NotNull
    Bounds getVisualBoundsOfPrimaryScreen();

    /**
     * Centers window on the screen.
     */
    void centerWindowOnScreen(@NotNull UIWindow window);

    /**
     * Centers window over its parent.
     */
    void centerWindowOnParent(@NotNull UIWindow window, @NotNull UIWindow parent);

}
