/*
 * Drags a tab header along its tab strip. createImage builds the drag image by snapshotting a
 * border-colored rectangle with the screenshot drawn over it. applyRailMovement moves the dragged
 * header to a neighbouring position once the pointer has travelled that neighbour's full width.
 * Each movement call builds a new TabRailState from the context's last tab header, so nothing
 * carries over between calls. After a move it reports the new slot origin as the drag's start
 * coordinates.
 */
package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import javafx.collections.ObservableList;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.shape.Rectangle;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.ui_data.Color;
import ln.ui_data.geom.Bounds;
import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;
import ln.ui_node.perspective_pane.dnd.PerspectiveDraggable;
import ln.ui_node.perspective_pane.dnd.behavior.RailDragState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXRailMode implements RailDragState.TabRailMover<Image> {

    @Override
    @NotNull
    public Image createImage(@NotNull Image screenshot, @NotNull Point dragPosition,
        @NotNull Point ownerLocal, double width,
        @NotNull Color borderColor) {

        ImageView imageView = new ImageView(screenshot);
        Rectangle clip = createClippedRectangle(screenshot, width, borderColor);
        // The screenshot sits at dragPosition and the rectangle at ownerLocal, and the group's
        // bounds span both, so the snapshot keeps their relative offset.
        imageView.relocate(dragPosition.x, dragPosition.y);
        clip.relocate(ownerLocal.x, ownerLocal.y);

        return DnDUtil.createSnapshot(new Group(clip, imageView));
    }

    @Override
    public void applyRailMovement(@NotNull Point sceneCoords) {
        DragBehaviorContext context = DragBehaviorContext.get();
        TabRailState state = new TabRailState(((FXComponentHolder) context.getComponentHolder())
            .getLastTabHeader());

        // The pointer's horizontal offset from the header's scene origin; a positive value means
        // it is to the right.
        double delta = sceneCoords.x - state.getScenePosition().x;
        double nextWidth = state.nextWidth();
        double prevWidth = state.previousWidth();

        int index = state.indexInPane();
        boolean moved = false;

        // At most one step per call. Example: with a next tab 80 wide, a delta of 85 moves right.
        // With a previous tab 60 wide, a delta of -60 moves left. A missing neighbour gives width
        // 0, which disables that direction.
        if (nextWidth > 0 && delta >= nextWidth) {
            index++;
            moved = true;
        }
        else if (prevWidth > 0 && delta <= -prevWidth) {
            index--;
            moved = true;
        }

        if (moved) {
            state.moveTo(index);
            state.relayout();

            // This is computed after moveTo, so the widths summed are those of the tabs now in
            // front of the header.
            Point newPos = state.slotPosition(index);
            context.getBoundsHandler()
                .updateDraggedComponentStartCoords(newPos);
        }
    }

    @NotNull
    private Rectangle createClippedRectangle(
        Image screenshot, double width, @NotNull Color borderColor
    ) {
        javafx.scene.paint.Color fxBorderColor = FXTransformFacade.toFXColor(borderColor);
        assert fxBorderColor != null;
        // Both sides are truncated to int, and the width is capped at the requested width. For
        // example, a 180-wide screenshot with width 120 gives a 120-wide rectangle.
        Rectangle clippedRect = new Rectangle(
            Math.min((int) screenshot.getWidth(), width),
            (int) screenshot.getHeight()
        );
        clippedRect.setFill(fxBorderColor);
        return clippedRect;
    }

    private static class TabRailState {
        @NotNull
        private final PerspectiveTabHeader tab;
        @NotNull
        private final PerspectiveTabArea pane;
        @Nullable
        private final Node previousTab;
        @Nullable
        private final Node nextTab;

        /**
         * The header's parent must be a PerspectiveTabArea. Its neighbours are fixed at
         * construction.
         */
        TabRailState(@NotNull PerspectiveDraggable draggable) {
            PerspectiveTabHeader draggedTab = (PerspectiveTabHeader) draggable;
            pane = (PerspectiveTabArea) draggedTab.getParent();

            ObservableList<Node> children = pane.getChildren();
            int index = children.indexOf(draggedTab);

            previousTab = index > 0 ? children.get(index - 1) : null;
            nextTab = index + 1 < children.size() ? children.get(index + 1) : null;
            tab = (PerspectiveTabHeader) children.get(index);
        }

        int indexInPane() {
            return pane.getChildren()
                .indexOf(tab);
        }

        @NotNull
        Point getScenePosition() {
            // The translation of the local-to-scene transform is the scene position of the
            // header's local origin.
            return Point.valueOf(tab.getLocalToSceneTransform()
                .getTx(), tab.getLocalToSceneTransform()
                .getTy());
        }

        @NotNull
        Point slotPosition(int targetIndex) {
            Bounds paneBounds = DnDUtil.getSceneBounds(pane);
            double x = paneBounds.x + pane.getPadding()
                .getLeft();

            // Example: target 2, preceding widths 100 and 90, pane x 10, left padding 4, gives x =
            // 204.
            for (int i = 0; i < targetIndex; i++) {
                x += pane.getChildren()
                    .get(i)
                    .getBoundsInLocal()
                    .getWidth();
            }

            return Point.valueOf(x, paneBounds.y + pane.getPadding()
                .getTop());
        }

        double previousWidth() {
            return previousTab != null ? previousTab.getLayoutBounds()
                .getWidth() : 0;
        }

        double nextWidth() {
            return nextTab != null ? nextTab.getLayoutBounds()
                .getWidth() : 0;
        }

        /**
         * Removing first shrinks the list, so inserting at the old index plus one places the tab
         * after its former next neighbour. For example, [A,T,B] becomes [A,B,T].
         */
        void moveTo(int newIndex) {
            ObservableList<Node> children = pane.getChildren();
            children.remove(tab);
            children.add(newIndex, tab);
        }

        /**
         * Requests layout and reapplies CSS on both the header and the pane so that the new order
         * is shown.
         */
        void relayout() {
            tab.requestLayout();
            tab.restyle();
            pane.requestLayout();
            pane.restyle();
        }
    }
}
