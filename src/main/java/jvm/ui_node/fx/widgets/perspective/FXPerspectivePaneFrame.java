/*
 * Shows a window handler's part of a perspective as a decorated frame. The frame holds its own
 * perspective pane, which is not main, and takes its root split pane from the first child of the
 * handler's container. That pane fills a single grid cell that grows both ways. On show, the grid
 * root is registered in the style document model under the pane that opened the frame, and the
 * inner pane's element style sheet is bound to that pane's. On hide, both steps are undone. The
 * handler's perspective pane must be set before show.
 */
package jvm.ui_node.fx.widgets.perspective;

import jvm.ui_node.uinode.fx.pane.FXGridPane;
import jvm.ui_node.uinode.fx.window.master.FXFrame;

import ln.ui_layout.ColumnConstraints;
import ln.ui_layout.RowConstraints;
import ln.ui_node.StyleService;
import ln.ui_node._impl.UINodeDefaults;
import ln.ui_node.pane.UIGridPane;
import ln.ui_node.perspective_pane.UIPerspectivePane;
import ln.ui_node.perspective_pane.UIPerspectivePaneFrame;
import ln.ui_node.perspective_pane.container.PerspectivePaneContainer;
import ln.ui_node.perspective_pane.handler.SplitPaneNodeHandler;
import ln.ui_node.perspective_pane.handler.WindowHandler;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.MasterWindowDecorationType;

import org.jetbrains.annotations.NotNull;

public class FXPerspectivePaneFrame extends FXFrame implements UIPerspectivePaneFrame {

    /* Members */

    private final WindowHandler handler;
    /**
     * Built without an owner so it is not main, and any window container it gets is sent on to the
     * main pane.
     */
    private final UIPerspectivePane perspectivePane;

    public FXPerspectivePaneFrame(@NotNull UIWindowContext windowContext, @NotNull WindowHandler handler) {
        super(windowContext, MasterWindowDecorationType.DECORATED);

        this.handler = handler;
        this.perspectivePane = new FXPerspectivePane(handler.getContext());

        // Runs after the pane is built, because initLayout sets that pane's root.
        initLayout();
    }

    /* Properties */

    @Override
    public @NotNull WindowHandler getUIHandler() {
        return this.handler;
    }

    /* Process */

    @SuppressWarnings("AssertWithSideEffects")
    @Override
    public void onShow() {
        //noinspection unchecked
        UIPerspectivePane parentPane = handler.getPerspectivePane();
        // With assertions off, a handler that has no perspective pane passes here and fails later,
        // at the style sheet binding.
        assert parentPane != null;
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .addStyleableUINode(handler.getPerspectivePane(), (StyleableUINode) propRoot().get());
        // The inner pane follows the opening pane's element style sheet until onHide unbinds it.
        this.perspectivePane.propElementStyleSheet()
                .bindTo(parentPane.propElementStyleSheet());
        super.onShow();
    }

    @Override
    public void onHide() {
        // Undoes onShow before the superclass hides the frame.
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .removeStyleableUINode((StyleableUINode) propRoot().get());
        this.perspectivePane.propElementStyleSheet().unbind();
        super.onHide();
    }

    @Override
    public void hide() {
        super.hide();
    }

    /* Helper */

    private void initLayout() {
        // my root is always the single child from my window container
        PerspectivePaneContainer container = (PerspectivePaneContainer) this.handler.getContainer().getChildren().get(0);

        // The container's first child must be a PerspectivePaneContainer whose handler is a split
        // pane; the pane is not yet attached, so this set fires no replaceRoot.
        this.perspectivePane.propRoot().set((SplitPaneNodeHandler) container.createNodeHandler());

        // wrap the perspective pane in a single growing grid cell
        UIGridPane pane = new FXGridPane(null);
        pane.add(0, 0, 1, 1, this.perspectivePane);

        {
            // The constraint calls the grid's requestLayout when it changes, and the grow flag
            // lets the one column take the whole width.
            ColumnConstraints colGrow = new ColumnConstraints(((UINodeDefaults) pane)::requestLayout);
            colGrow.propHGrow().set(true);
            pane.propColumnConstraints().inject(0, colGrow);
        }
        {
            RowConstraints rowGrow = new RowConstraints(((UINodeDefaults) pane)::requestLayout);
            rowGrow.propVGrow().set(true);
            pane.propRowConstraints().inject(0, rowGrow);
        }

        // The grid becomes the frame's root, the node that onShow registers and onHide removes.
        propRoot().set(pane);
    }
}
