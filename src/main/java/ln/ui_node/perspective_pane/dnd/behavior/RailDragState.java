/*
 * Drag state for moving a tab along its header rail, sliding horizontally inside the header area
 * at a fixed height. isDerailed reports when the pointer has strayed too far from the rail.
 * computePreviewImage clamps the tab position, hands it to the TabRailMover, then has the mover
 * render the preview from the snapshot.
 */
package ln.ui_node.perspective_pane.dnd.behavior;

import ln.ui_data.Color;
import ln.ui_data.ColorStore;
import ln.ui_data.geom.Bounds;
import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.ComponentHolder;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;
import ln.ui_node.perspective_pane.dnd.ImageHolder;

import org.jetbrains.annotations.NotNull;

public enum RailDragState implements DragState {
    INSTANCE;

    /**
     * Largest vertical distance between the pointer and the header's horizontal centre line before
     * the tab leaves the rail.
     */
    private static final double DERAIL_DISTANCE = 50;
    private static final Color RAIL_COLOR = ColorStore.LIGHT_GREY_88;

    public static boolean isDerailed(@NotNull DragBehaviorContext dragContext) {
        return isDerailedHorizontally(dragContext) || isDerailedVertically(dragContext);
    }

    private static boolean isDerailedVertically(@NotNull DragBehaviorContext dragContext) {
        final Bounds b = dragContext.getBoundsHandler().getHeaderAreaBounds();
        return Math.abs(dragContext.getSceneMouseCoords().y - (b.y + b.height / 2)) > DERAIL_DISTANCE;
    }

    private static boolean isDerailedHorizontally(@NotNull DragBehaviorContext dragContext) {
        final Bounds b = dragContext.getBoundsHandler().getHeaderAreaBounds();
        final double mx = dragContext.getSceneMouseCoords().x;
        // Horizontal derailing has no tolerance: leaving the header's x range is enough.
        return (mx < b.x || mx > b.x + b.width);
    }

    @Override
    public <I, CH extends ComponentHolder> void computePreviewImage(@NotNull DragBehaviorContext<I, CH> dragContext) {
        final BoundsHandler r = dragContext.getBoundsHandler();

        final Bounds headerBounds = r.getHeaderAreaBounds();
        final double dw =                                                 r.getDraggedComponentBounds().width;
        // The tab's left edge is the pointer x minus the grab offset, clamped so the tab stays
        // inside the header; header x 0, width 500, tab width 100, pointer 480 and offset 20 give
        // 460, which is clamped to 400.
        final double dx = Math.max(headerBounds.x,
                Math.min(headerBounds.width+headerBounds.x-dw,
                        (double) dragContext.getSceneMouseCoords().x- dragContext.getDraggableRelativeMouseCoords().x
                )
        );
        final double dy = r.getDraggedComponentBounds().y;

        final Bounds tabAreaBounds = r.getTabAreaBounds();
        final double tx = Math.max(0, r.getDraggedComponentBounds().x);

        final double ty = r.getDraggedComponentBounds().y;
        // Width left in the tab area to the right of the stored tab x, never below 1.
        final double maxTabWidth = Math.max(1,tabAreaBounds.x + tabAreaBounds.width - tx);
        // Top-left corner covering both the rail position and the position stored in the dragged
        // component bounds; the preview is placed there.
        final double cx=Math.min(dx,tx);
        final double cy=Math.min(dy,ty);

        final double smx = Math.abs(tx - dx);
        final double smy = Math.abs(ty - dy);


        final double sx = dx - smx;
        final double sy = dy - smy;
        final double ex = tx - smx;
        final double ey = ty - smy;

        final var tabRailMover = dragContext.getTabRailMover();
        // The mover gets the clamped point before the image is built from the snapshot.
        tabRailMover.applyRailMovement(Point.valueOf(dx,dy));
        final ImageHolder<I> imageHolder = dragContext.getImageHolder();
        final var im = tabRailMover.createImage(imageHolder.getComponentSnapshot(), Point.valueOf(sx, sy), Point.valueOf(ex, ey),maxTabWidth, RAIL_COLOR);
        imageHolder.setCalculatedImage(im);
        final Point preImageCoordinates = Point.valueOf(cx, cy);
        dragContext.setSceneImageCoords(preImageCoordinates);

    }

    public interface TabRailMover<I> {
        void applyRailMovement(@NotNull Point mouseCoords);

        @NotNull
         I createImage(@NotNull I source, @NotNull Point begin, @NotNull Point end,double maxTabWidth, @NotNull Color color);
    }
}
