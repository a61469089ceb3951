/*
 * Base for UI services that supplies the shared plumbing, leaving platform subclasses to provide
 * isUIThread, runLater and the two chooser factories. The constructor builds an ActionManager from
 * the default shortcut mapping, and the node factory is fixed at construction. Work aimed at the
 * UI thread runs inline when the caller is already on it and otherwise goes through runLater. The
 * directory and file choosers are built lazily on first request and then reused.
 */
package ln.ui_node._impl;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.event.ActionManager;
import ln.ui_node.event.DefaultShortCutAssignment;
import ln.ui_node.io.DirectoryChooser;
import ln.ui_node.io.FileChooser;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractUINodeService implements UINodeService {

    private ActionManager actionManager;

    private final UINodeFactory nodeFactory;

    private DirectoryChooser directoryChooser;
    private FileChooser fileChooser;

    public AbstractUINodeService(UINodeFactory nodeFactory) {
        this.nodeFactory = nodeFactory;

        // The action manager is ready before any subclass code runs, because it is seeded with the
        // default shortcut mapping right here.
        DefaultShortCutAssignment shortCutAssignment = new DefaultShortCutAssignment();
        this.actionManager = new ActionManager(shortCutAssignment.getShortCutMapping());
    }

    @Override
    public final UINodeFactory getNodeFactory() {
        return nodeFactory;
    }

    /**
     * Runs inline when already on the UI thread, so the action happens before this returns;
     * otherwise it is queued and this returns at once.
     */
    @Override
    public final void runInUIThread(@NotNull Runnable action) {
        if (isUIThread()) {
            action.run();
        } else {
            runLater(action);
        }
    }

    @NotNull
    @Override
    public <T> CompletableFuture<T> callInUIThread(@NotNull Callable<T> callable) {
        // The future is returned at once, and it completes only when the callable has run on the
        // UI thread.
        CompletableFuture<T> future = new CompletableFuture<T>();

        if (isUIThread()) {
            completeCallable(callable, future);
        } else {
            // The same future is captured by the queued lambda, so the caller's handle completes
            // once runLater executes it.
            runLater(() -> completeCallable(callable, future));
        }

        return future;
    }

    /**
     * Any exception from the callable, checked or runtime, goes into the future instead of
     * reaching the thread that runs it.
     */
    private static <T> void completeCallable(@NotNull Callable<T> callable, @NotNull CompletableFuture<T> future) {
        try {
            future.complete(callable.call());
        } catch (Exception e) {
            future.completeExceptionally(e);
        }
    }

    @Override
    public final DirectoryChooser getDirectoryChooser() {
        // Created on first call and cached; a null result from the factory is not cached, so the
        // factory is called again next time.
        if (this.directoryChooser == null) {
            this.directoryChooser = createDirectoryChooser();
        }

        return this.directoryChooser;
    }

    @Override
    public final FileChooser getFileChooser() {
        if (this.fileChooser == null) {
            this.fileChooser = createFileChooser();
        }

        return this.fileChooser;
    }

    @Override
    public ActionManager getActionManager() {
        return this.actionManager;
    }

    protected abstract DirectoryChooser createDirectoryChooser();
    protected abstract FileChooser createFileChooser();
}
