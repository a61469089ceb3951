/*
 * Free-floating drag state: the unchanged component snapshot becomes the preview and is placed
 * just under the mouse pointer.
 */
package ln.ui_node.perspective_pane.dnd.behavior;

import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.ComponentHolder;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;

import org.jetbrains.annotations.NotNull;

public enum FlyDragState implements DragState {
    INSTANCE;

    @NotNull
    public static <I, CH extends ComponentHolder> Point calculateCoords(@NotNull Point sceneMouseCoords, @NotNull DragBehaviorContext<I, CH> dragBehaviorContext) {
        final var w = dragBehaviorContext.getBoundsHandler().getDraggedComponentBounds().width;
        // Centres the image horizontally on the pointer and puts its top 10 units below it; mouse
        // (300, 200) with width 80 gives (260, 210).
        return Point.valueOf((double) (sceneMouseCoords.x - w / 2), (double) (sceneMouseCoords.y + 10));
    }


    @Override
    public <I, CH extends ComponentHolder> void computePreviewImage(@NotNull DragBehaviorContext<I, CH> dragContext) {


        dragContext.setSceneImageCoords(FlyDragState.calculateCoords(dragContext.getSceneMouseCoords(), dragContext));
        final var imageHolder = dragContext.getImageHolder();
        // No new image is drawn; the snapshot itself is used.
        imageHolder.setCalculatedImage(imageHolder.getComponentSnapshot());

    }
}
