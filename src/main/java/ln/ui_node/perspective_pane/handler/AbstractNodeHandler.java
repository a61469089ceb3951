/*
 * Base for handlers that sit inside the tree under a parent handler, adding a parent link and a
 * lookup of the enclosing perspective pane. The parent is only stored here; AbstractParentHandler
 * sets it when a child is added and clears it on remove or clear.
 */
package ln.ui_node.perspective_pane.handler;

import java.util.function.Function;

import ln.ui_node.UINode;
import ln.ui_node.perspective_pane.UIPerspectivePane;
import ln.ui_node.perspective_pane.container.PerspectivePaneContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class AbstractNodeHandler<C extends PerspectivePaneContainer, N extends UIHandler, UI extends UINode> extends BaseHandler<C, N, UI>
        implements NodeHandler<C, UI> {
    private ParentHandler parent;

    //region ================================ CONSTRUCTOR ================================

    AbstractNodeHandler(@NotNull C container, @NotNull Function<N, UI> function) {
        super(container, function);
    }

    //endregion

    //region ================================ METHODS ================================

    @Override
    public final @Nullable UIPerspectivePane getPerspectivePane() {
        UIPerspectivePane cPerspectivePane = null;
        // The walk starts at the parent of this handler's UI node, so the UI itself is never
        // tested: a handler whose UI is a perspective pane still looks above it.
        UINode cu = (UINode) getUI().getUIParent().getValueAsObject();

        // Climbs one UI parent per pass until a UIPerspectivePane is met, or returns null once a
        // node has no parent; for a tab pane inside a split pane inside a perspective pane, it
        // returns on the second step.
        while (cPerspectivePane == null) {
            if (cu instanceof UIPerspectivePane) { cPerspectivePane = (UIPerspectivePane) cu; }
            else if (cu == null) { return null; }
            else { cu = (UINode) cu.getUIParent().getValueAsObject(); }
        }

        return cPerspectivePane;
    }

    //endregion

    //region ================================ GETTERS & SETTERS ================================

    @Override
    public final @Nullable ParentHandler getParent() {
        return parent;
    }

    @Override
    public final void setParent(@Nullable ParentHandler parent) {
        this.parent = parent;
    }

    //endregion
}
