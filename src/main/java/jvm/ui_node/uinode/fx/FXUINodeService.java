/*
 * Provides the JavaFX side of the UI node service. Nodes come from FXNodeFactory, UI-thread checks
 * and runLater map onto Platform, background work runs as a one-shot JavaFX Service, and window
 * centering uses screen bounds. The class also includes chooser factories and a debug printer that
 * writes the node tree to standard output.
 */
package jvm.ui_node.uinode.fx;

import javafx.application.Platform;
import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.stage.Screen;

import jvm.ui_node.uinode.fx.control.toolbox.FXToolboxManager;
import jvm.ui_node.uinode.fx.io.FXDirectoryChooser;
import jvm.ui_node.uinode.fx.io.FXFileChooser;
import jvm.ui_node.uinode.fx.util.JavaFXUtils;

import ln.ui_data.geom.Bounds;
import ln.ui_node._impl.AbstractUINodeService;
import ln.ui_node.io.DirectoryChooser;
import ln.ui_node.io.FileChooser;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;

public final class FXUINodeService extends AbstractUINodeService {

    // -- attributes -- //
    private final FXToolboxManager toolboxManager = new FXToolboxManager();

    // ****************** //

    public FXUINodeService() {
        super(new FXNodeFactory());
    }

    // ****************** //

    @Override
    public boolean isUIThread() {
        return Platform.isFxApplicationThread();
    }

    @Override
    public void runInBackground(@NotNull Runnable runnable) {
        // Each call builds a new Service that wraps the runnable in a Task. JavaFX expects
        // Service.start on the application thread, and an exception from the runnable ends up in
        // the Task's failed state instead of reaching the caller.
        new Service<Void>() {

            @Override
            protected Task<Void> createTask() {
                return new Task<Void>() {
                    @Override
                    protected Void call() {
                        runnable.run();
                        // A Task<Void> must still return a value, and null is the only one
                        // available.
                        return null;
                    }
                };
            }
        }.start();
    }

    @NotNull
    @Override
    public FXToolboxManager getToolboxManager() {
        return toolboxManager;
    }

    @Override
    public void runLater(@NotNull Runnable runnable) {
        Platform.runLater(runnable);
    }

    @NotNull
    @Override
    public Bounds getVisualBoundsOfPrimaryScreen() {
        // Uses the screen's visual bounds, which leave out areas reserved by the desktop such as a
        // taskbar.
        return toBounds(Screen.getPrimary().getVisualBounds());
    }

    @Override
    public void centerWindowOnScreen(@NotNull UIWindow window) {
        // Centering uses the full bounds of the screen holding the window, not its visual bounds.
        // Example: a screen at x=0 and 1920 wide with an 800-wide window gives x = 0 + (1920 -
        // 800) / 2 = 560.
        Screen screen = JavaFXUtils.getScreen(window);
        Bounds bounds = toBounds(screen.getBounds());

        window.setXCoordinate(bounds.x + (bounds.width - window.getWindowWidth()) / 2 );
        window.setYCoordinate(bounds.y + (bounds.height - window.getWindowHeight()) / 2 );
    }

    @Override
    public void centerWindowOnParent(@NotNull UIWindow child, @NotNull UIWindow parent) {
        // only center when the child's size is known
        if (!Double.isNaN(child.getWindowWidth()) && !Double.isNaN(child.getWindowHeight())) {
            // Integer division truncates: a parent 1001 wide and a child 400 wide give an offset
            // of 300. If the child is larger, the offset turns negative and the child overhangs
            // both sides equally.
            int xOffset = (parent.getWindowWidth() - child.getWindowWidth()) / 2;
            int yOffset = (parent.getWindowHeight() - child.getWindowHeight()) / 2;

            child.setXCoordinate(parent.getXCoordinate() + xOffset);
            child.setYCoordinate(parent.getYCoordinate() + yOffset);
        }
    }

    @Override
    protected DirectoryChooser createDirectoryChooser() {
        return new FXDirectoryChooser();
    }

    @Override
    protected FileChooser createFileChooser() {
        return new FXFileChooser();
    }

    // *****************
    //  some debug utils

    public static void analyzeHierarchy(Node rootNode) {
        printHierarchy(EMPTY_PREFIX, rootNode);
    }

    private static void printHierarchy(String prefix, Node node) {
        // Prints the node's class and style classes. INDENT is prepended once per level, so the
        // depth shows as indentation.
        System.out.println(prefix + BRANCH_PREFIX + node.getClass() + "  [ " + node.getStyleClass().toString()+ " ]");

        if (node instanceof Parent) {
            Parent parent = (Parent)node;
            for (Node children : parent.getChildrenUnmodifiable()) {
                // Recurses once per child, so the recursion depth equals the depth of the tree.
                printHierarchy( INDENT + prefix, children);
            }
        }
    }

    private static final String EMPTY_PREFIX = "";
    private static final String INDENT = "     ";
    private static final String BRANCH_PREFIX = "|----";

    // *******************

    @NotNull
    private Bounds toBounds(@NotNull Rectangle2D visualBounds) {
        // Keeps the origin as x/y along with width and height.
        return Bounds.valueOf(visualBounds.getMinX(), visualBounds.getMinY(), visualBounds.getWidth(), visualBounds.getHeight());
    }

}
