/*
 * Turns the end of a perspective-tab drag into a change of the perspective layout. Each operation
 * reads the shared DragBehaviorContext, casts its component holder to FXComponentHolder to get the
 * dragged tab header and the tab pane last hovered, and hands these to PerspectiveUtil. The drop
 * either opens the tab in a new dialog, splits the hovered tab pane's content area, or splits the
 * whole perspective pane around it on the side given by the snap that the drag state computes.
 * Each of the three boolean operations returns true once it has delegated.
 */
package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import javafx.scene.image.Image;

import ln.ui_data.geom.Bounds;
import ln.ui_data.geom.Point;
import ln.ui_node.UINode;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;
import ln.ui_node.perspective_pane.dnd.DropPerspectiveManipulator;
import ln.ui_node.perspective_pane.dnd.behavior.BorderSnap;
import ln.ui_node.perspective_pane.dnd.behavior.SnapContentAreaDragState;
import ln.ui_node.perspective_pane.dnd.behavior.SnapPerspectivePaneDragState;
import ln.ui_node.perspective_pane.handler.PerspectiveNodeHandler;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.UIMasterWindow;

import org.jetbrains.annotations.NotNull;

final class PerspectiveDropManipulator implements DropPerspectiveManipulator {
    @Override
    public boolean createNewDialogAndPerspective(@NotNull Point dropPosition) {
        DragBehaviorContext context = DragBehaviorContext.get();
        // The cast requires the drag's holder to be an FXComponentHolder; any other holder type
        // fails here with a ClassCastException.
        FXComponentHolder componentHolder = (FXComponentHolder) context.getComponentHolder();
        PerspectiveNodeHandler tab = componentHolder.getTab().getTab();
        FXPerspectiveTabPane lastHoveredTabPane = componentHolder.getLastHoveredPerspectiveTabPane();
        // The new dialog belongs to the master window and UI context of the last hovered tab pane,
        // and its bounds come from createDropBounds.
        PerspectiveUtil.createNewDialogAndPerspective(
                lastHoveredTabPane.getUIHandler().getPerspectivePane(),
                tab,
                windowContextOf(lastHoveredTabPane),
                lastHoveredTabPane.getUIHandler().getContext(),
                createDropBounds(context, dropPosition)
        );
        return true;
    }

    @Override
    public boolean createNewInnerSplitpane(@NotNull SnapContentAreaDragState snapDragState) {
        DragBehaviorContext context = DragBehaviorContext.get();
        FXComponentHolder componentHolder = (FXComponentHolder) context.getComponentHolder();
        PerspectiveTabHeader tabHeader = componentHolder.getTab();
        // The snap side is computed from the live drag context at the moment of the drop.
        BorderSnap snap = snapDragState.calcSnap(context);
        FXPerspectiveTabPane tabPane = componentHolder.getLastHoveredPerspectiveTabPane();
        PerspectiveUtil.createNewInnerSplitpaneWithTab(tabHeader, tabPane, snap, tabPane.getUIHandler().getContext());
        return true;
    }

    @Override
    public boolean createNewOuterSplitpane(@NotNull SnapPerspectivePaneDragState snapDragState) {
        DragBehaviorContext context = DragBehaviorContext.get();
        FXComponentHolder componentHolder = (FXComponentHolder) context.getComponentHolder();
        PerspectiveTabHeader tabHeader = componentHolder.getTab();
        BorderSnap snap = snapDragState.calcSnap(context);
        FXPerspectiveTabPane tabPane = componentHolder.getLastHoveredPerspectiveTabPane();
        // Unlike the inner split, this targets the perspective pane that contains the hovered tab
        // pane, found through findFXPerspectivePane.
        PerspectiveUtil.createNewOuterSplitPaneWithTab(tabHeader, PerspectiveUtil.findFXPerspectivePane(tabPane), snap, tabPane.getUIHandler().getContext());
        return true;
    }

    @Override
    public void ensureFrameIsOnTop() {
        PerspectiveUtil.ensureFrameIsOnTop();
    }

    /**
     * Keeps the size of the original tab-pane bounds recorded by the bounds handler and moves the
     * origin to the drop point; e.g. original 400x300 dropped at (120, 80) gives x=120, y=80,
     * w=400, h=300.
     */
    @NotNull
    private Bounds createDropBounds(
            @NotNull DragBehaviorContext<Image, FXComponentHolder> context,
            @NotNull Point dropPosition
    ) {
        Bounds bounds = context.getBoundsHandler().getOriginalPerspectiveTabPaneBounds();
        return Bounds.valueOf(dropPosition.x, dropPosition.y, bounds.width, bounds.height);
    }

    @NotNull
    private UIWindowContext windowContextOf(@NotNull UINode node) {
        UIMasterWindow masterWindow = node.getMasterWindow();
        // The node must be attached to a master window; the assert only runs with assertions
        // enabled, and otherwise a null window fails on the next line with a NullPointerException.
        assert masterWindow != null;
        return masterWindow.getWindowContext();
    }
}
