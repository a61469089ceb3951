/*
 * Preview for docking into one side of the content area. The snap side comes from BorderSnap with
 * a quarter-size border. The preview is a strip along that side of the tab pane, drawn by the
 * holder's SnapImageCreator.
 */
package ln.ui_node.perspective_pane.dnd.behavior;

import ln.ui_data.geom.Bounds;
import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.ComponentHolder;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;
import ln.ui_node.perspective_pane.dnd.ImageHolder;

import org.jetbrains.annotations.NotNull;

public enum SnapContentAreaDragState implements DragState {
    INSTANCE;

    public static final double BORDER_SNAP_DISTANCE_IN_PERCENT = 0.25;

    @NotNull public BorderSnap calcSnap(@NotNull DragBehaviorContext dragBehaviorContext) {
        return BorderSnap.calcBorderSnap(dragBehaviorContext,dragBehaviorContext.getBoundsHandler().getContentAreaBounds(), BORDER_SNAP_DISTANCE_IN_PERCENT);
    }

    @Override
    public <I,CH extends ComponentHolder> void computePreviewImage(@NotNull DragBehaviorContext<I,CH> dragBehaviorContext) {
        final BoundsHandler r = dragBehaviorContext.getBoundsHandler();
        final Bounds tabPaneBounds = r.getPerspectiveTabPaneBounds();
        // Without tab pane bounds, the previous image and coordinates stay as they were.
        if(tabPaneBounds.isNIL())
            return ;


        double cw;
        double ch;

        double tw = tabPaneBounds.width;
        double th = tabPaneBounds.height;
        final BorderSnap bs = calcSnap(dragBehaviorContext);

        // Strip thickness comes from the content area, while the strip's length spans the whole
        // tab pane.
        final double bw = BORDER_SNAP_DISTANCE_IN_PERCENT * r.getContentAreaBounds().width;
        final double bh = BORDER_SNAP_DISTANCE_IN_PERCENT * r.getContentAreaBounds().height;
        final Point ic;
        // Only the four sides are handled, and CORE and OUT_OF_RANGE throw, so this state may only
        // run while calcSnap returns a side. For example, tab pane (0, 0, 800, 600), content width
        // 800 and RIGHT give bw 200, a 200 by 600 strip at (600, 0).
        switch (bs) {
            case TOP -> {
                cw=tw;
                ch=bh;
                ic = Point.valueOf(tabPaneBounds.x, tabPaneBounds.y);
            }
            case LEFT -> {
                cw = bw;
                ch = th;
                ic = Point.valueOf(tabPaneBounds.x, tabPaneBounds.y);
            }
            case BOTTOM -> {
                cw=tw;
                ch=bh;
                ic = Point.valueOf(tabPaneBounds.x, tabPaneBounds.y+th- bh);

            }

            case RIGHT ->  {
                cw=bw;
                ch=th;
                ic = Point.valueOf(tabPaneBounds.x+tw- bw, tabPaneBounds.y);

            }
            default -> throw new IllegalStateException("snh: " + bs);
        }

        final Bounds b = r.getDraggedComponentBounds();

        // The preview tab is the dragged component's size capped at 75% of the strip; width 180 in
        // a 200-wide strip becomes 150.
        final double tabWidth = Math.min(b.width, cw * SnapImageCreator.MAX_PREVIEW_TAB_WIDTH_IN_PERCENT);
        final double tabHeight = Math.min(b.height, ch * SnapImageCreator.MAX_PREVIEW_TAB_HEIGHT_IN_PERCENT);



        dragBehaviorContext.setSceneImageCoords(ic);
        final ImageHolder<I> imageHolder = dragBehaviorContext.getImageHolder();
        imageHolder.setCalculatedImage( imageHolder.getSnapImageCreator().createImage(cw, ch, tabWidth, tabHeight , SnapImageCreator.TAB_COLOR));

    }



}
