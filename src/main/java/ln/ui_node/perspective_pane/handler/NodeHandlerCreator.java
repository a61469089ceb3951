/*
 * Static entry point that builds handlers; DefaultWindowHandler and PerspectiveHandler have
 * package-private constructors, so outside code goes through here. Each node kind has two forms:
 * one wraps an existing container, and the other first builds a fresh container from a perspective
 * context, plus a model for perspectives, and wraps that. A window handler needs a window context
 * to build its frame.
 */
package ln.ui_node.perspective_pane.handler;

import ln.ui_node.perspective_pane.container.PerspectiveContainer;
import ln.ui_node.perspective_pane.container.PerspectivePaneContainer;
import ln.ui_node.perspective_pane.container.SplitPaneContainer;
import ln.ui_node.perspective_pane.container.TabPaneContainer;
import ln.ui_node.perspective_pane.container.WindowContainer;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;
import ln.ui_node.perspective_pane.perspective.PerspectiveModel;
import ln.ui_node.window.UIWindowContext;

import org.jetbrains.annotations.NotNull;

public class NodeHandlerCreator {
    //region ================================ WINDOW HANDLER ================================

    public static @NotNull WindowHandler createWindow(@NotNull WindowContainer container, @NotNull UIWindowContext context) {
        return new DefaultWindowHandler(container, context);
    }

    //endregion

    //region ================================ SPLIT-PANE HANDLER ================================

    public static @NotNull SplitPaneNodeHandler createSplitPane(@NotNull SplitPaneContainer container) {
        return new SplitPaneHandler(container);
    }

    /**
     * Builds the new split pane container with its constructor, while the tab pane form below uses
     * PerspectivePaneContainer.createTabPane instead.
     */
    public static @NotNull SplitPaneNodeHandler createSplitPane(PerspectiveContext context) {
        final SplitPaneContainer container = new SplitPaneContainer(context);
        return new SplitPaneHandler(container);
    }

    //endregion

    //region ================================ TAB-PANE HANDLER ================================

    public static @NotNull TabPaneNodeHandler createTabPane(@NotNull TabPaneContainer container) {
        return new TabPaneHandler(container);
    }

    public static @NotNull TabPaneNodeHandler createTabPane(PerspectiveContext context) {
        final TabPaneContainer container = PerspectivePaneContainer.createTabPane(context);
        return new TabPaneHandler(container);
    }

    //endregion

    //region ================================ PERSPECTIVE HANDLER ================================

    public static @NotNull PerspectiveNodeHandler createPerspective(@NotNull PerspectiveContainer container) {
        return new PerspectiveHandler(container);
    }

    /**
     * The new container joins the context with the model; PerspectiveHandler later uses the
     * model's created content as its UI.
     */
    public static @NotNull PerspectiveNodeHandler createPerspective(@NotNull PerspectiveContext context, PerspectiveModel model) {
        final PerspectiveContainer container = new PerspectiveContainer(context, model);
        return new PerspectiveHandler(container);
    }

    //endregion
}
