/*
 * Static helpers for JavaFX windows that host UI nodes. They find the UIWindow that owns a node,
 * turn window show and hide events into calls on a ShowingCallback, and create Swing-embeddable
 * panels. They also pass a context change through a node tree on the FX thread, and build focus
 * managers and upward searches for UI nodes.
 */
package jvm.ui_node.uinode.fx.window;

import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;

import ln.ui_focus.FocusManager;
import ln.ui_node.UINode;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WindowUtilities {

    /**
     * Throws so that even a reflective call cannot create an instance.
     */
    private WindowUtilities() {
        throw new AssertionError();
    }

    @Nullable
    public static UIWindow getUIWindowOrNull(@NotNull FXNode visual) {
        Scene scene = visual.asNode().getScene();
        if (scene == null) return null;
        Window window = scene.getWindow();
        if (window == null) return null;
        if (window instanceof UIWindow) return ((UIWindow) window);
        // A toolbox window is not itself a UIWindow, so the window comes from the value held by
        // its owner's getUIWindow() result.
        if (window instanceof FXToolbox) {
            return ((UIWindow) ((FXToolbox) window).getToolboxOwner().getUIWindow().get());
        } else {
            // fall back to the window stored in the properties of the scene root
            return (UIWindow) scene.getRoot().getProperties().get("embeddedWindow");
        }
    }

    public static void registerShowingListener(@NotNull Window window, @NotNull ShowingCallback showingCallback) {
        // A filter on ANY sees every window event before ordinary handlers; only the four show and
        // hide types below are acted on.
        window.addEventFilter(WindowEvent.ANY, new EventHandler<WindowEvent>() {

            // Pairs each SHOWN with the next HIDDEN for this one listener; every new registration
            // starts as hidden.
            private boolean shown = false;

            @Override
            public void handle(WindowEvent event) {
                if (event.getEventType() == WindowEvent.WINDOW_SHOWING) {
                    showingCallback.beforeShow();
                } else if (event.getEventType() == WindowEvent.WINDOW_SHOWN) {
                    // A second SHOWN with no HIDDEN in between is treated as an error.
                    if (shown) throw new IllegalStateException("upps show already called: " + hashCode() + ", " + this);
                    shown = true;
                    // Passes the window's current state, so this is true after WINDOW_SHOWN and
                    // false after WINDOW_HIDDEN.
                    showingCallback.onShowing(window.isShowing());
                } else if (event.getEventType() == WindowEvent.WINDOW_HIDING) {
                    showingCallback.beforeHide();
                } else if (event.getEventType() == WindowEvent.WINDOW_HIDDEN) {
                    // A HIDDEN with no SHOWN before it throws, as does a second HIDDEN.
                    if (shown) shown = false; else throw new IllegalStateException("upps hide already called: " + hashCode() + ", " + this);
                    showingCallback.onShowing(window.isShowing());
                }
            }
        });
    }


    @NotNull
    public static JFXPanel createJFXPanel() {
        return new InitializingPanel();
    }

    private static final class InitializingPanel extends JFXPanel {

        InitializingPanel() {
            setup();
        }

        void setup() {

        }

    }

    public static void notifyDataFormatContextChanged(@NotNull UIWindow parentWindow, @NotNull FXNode $this, boolean onlyWithExplicitUIContext) {
        if (Platform.isFxApplicationThread()) {
            notifyChildrenContextChanged($this);
            if (onlyWithExplicitUIContext) {
                // Repacks the window only when the flag is set, after the whole subtree has been
                // notified.
                parentWindow.pack();
            }
        } else {
            // Off the FX thread the call returns at once and reruns itself later on that thread,
            // so the work is never done synchronously there.
            Platform.runLater(() -> notifyDataFormatContextChanged(parentWindow, $this, onlyWithExplicitUIContext));
        }
    }

    /**
     * Visits nodes in post-order, so every child is notified before its parent. A child that is
     * not an FXNode is skipped along with its whole subtree.
     */
    private static void notifyChildrenContextChanged(@NotNull FXNode fxNode) {
        for (Node fxChild : fxNode.childrenAsIterable()) {
            if (fxChild instanceof FXNode) notifyChildrenContextChanged(((FXNode) fxChild));
        }
        fxNode.onUIContextChanged();
    }

    /**
     * @return the focus manager of a window: it moves the focus through the UI nodes below the root that are
     *         focus-traversable, visible and enabled
     */
    @NotNull
    public static FocusManager createFocusManager(@NotNull Supplier<UINode> root, @NotNull Supplier<UINode> focusOwner) {
        // Any node that is not a UINode never qualifies. A UINode qualifies only when all three
        // properties are true.
        return new FocusManager(root, focusOwner, node -> node instanceof UINode ui && ui.propFocusTraversable().isTrue()
                && ui.propVisible().isTrue() && ui.isEnabledState().isTrue());
    }

    /**
     * @return the UI node that is the node or holds it, or null if none does
     */
    @Nullable
    public static UINode findUINode(@Nullable Node node) {
        Node current = node;
        // Starts with the node itself, so a UINode argument is returned unchanged. A null argument
        // gives null.
        while (current != null && !(current instanceof UINode)) {
            current = current.getParent();
        }
        return (UINode) current;
    }
}
