/*
 * A split pane that mirrors a handler's children, orientation and divider positions while attached
 * to a surface. On attach it fills its items from the handler's children, then registers a
 * listener that replays later additions and removals at matching indices, binds orientation and
 * synchronizes divider positions. Detach undoes these links and clears the items, so attach and
 * detach are expected to alternate.
 */
package jvm.ui_node.fx.widgets.perspective;

import com.lucanet.base.collection.list.WList;
import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.ListChangeListener;

import jvm.ui_node.uinode.fx.control.FXSplitPane;

import ln.ui_node.UINode;
import ln.ui_node.perspective_pane.UIPerspectiveSplitPane;
import ln.ui_node.perspective_pane.handler.ParentHandler;
import ln.ui_node.perspective_pane.handler.SplitPaneNodeHandler;
import ln.ui_node.perspective_pane.handler.UIHandler;

import org.jetbrains.annotations.NotNull;

public class FXPerspectiveSplitPane extends FXSplitPane implements UIPerspectiveSplitPane {

    // UIHandler
    private final SplitPaneNodeHandler handler;

    // Children
    private final ListChangeListener<ParentHandler> childrenListener = (l, c, i1, i2, o, n) -> onChildrenChanged(c, i1, i2, o, n);

    /**
     * Shared by all instances; each constructor call takes the current value and increments it, so
     * the first pane gets index 0.
     */
    private static int instanceCount = 0;
    private final int instanceIndex;

    public FXPerspectiveSplitPane(@NotNull SplitPaneNodeHandler handler) {
        super(null);
        this.handler = handler;

        this.instanceIndex = instanceCount++;
    }

    /* Properties */

    @Override
    public @NotNull SplitPaneNodeHandler getUIHandler() {
        return this.handler;
    }

    /* Process */

    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();

        // Runs before the listener is added, so existing children are inserted once here and only
        // later changes arrive through onChildrenChanged.
        populateItems();

        this.handler.getChildren().addChangeListener(this.childrenListener);

        propOrientation().bindTo(this.handler.propOrientation());

        // - DividerPositions
        //   remember the current positions before synchronizing with the handler
        WList<Double> dividerPositionsTmp = WList.of();
        for (Double dividerPosition : propDividerPositions()) {
            dividerPositionsTmp.inject(dividerPosition);
        }

        // UINode -> Handler
        propDividerPositions().synchronizeWith(this.handler.propDividerPositions());

        // restore the remembered positions if the handler had none
        if (propDividerPositions().isEmpty()) {
            propDividerPositions().injectAll(dividerPositionsTmp);
        }
    }

    @Override
    public void onDetachFromSurface() {
        propOrientation().unbind();
        propDividerPositions().unsynchronize();
        this.handler.getChildren().removeChangeListener(this.childrenListener);
        super.onDetachFromSurface();

        // cleanup: items are populated again on the next attach
        propItemList().clear();
    }

    /* Helper */

    private void populateItems() {
        for (UIHandler uiHandler : this.handler.getChildren()) {
            // Each child's UI is cast to UINode, so a child whose UI is not a UINode fails here.
            propItemList().inject((UINode) uiHandler.getUI());
        }
    }

    private void onChildrenChanged(ListChange c, int i1, int i2, UIHandler o, UIHandler n) {
        if (c.happened()) {
            switch (c) {
                case ADDED:
                    // Additions insert at index i2, while removals take index i1; any other change
                    // kind falls to default and leaves the items untouched.
                    propItemList().injectAt(i2, (UINode) n.getUI());
                    break;
                case REMOVED:
                    propItemList().extractAt(i1);
                    break;
                default:
                    break;
            }
        }
    }
}
