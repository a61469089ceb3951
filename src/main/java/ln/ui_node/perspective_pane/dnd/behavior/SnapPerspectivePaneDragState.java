/*
 * Preview for docking along an outer side of the whole perspective pane, using a border of one
 * tenth. A side is chosen only when the pointer sits in that side's border of both the perspective
 * pane and the content area. The preview strip then lines that side of the pane and is drawn by
 * the holder's SnapImageCreator.
 */
package ln.ui_node.perspective_pane.dnd.behavior;

import ln.ui_data.geom.Bounds;
import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.ComponentHolder;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;
import ln.ui_node.perspective_pane.dnd.ImageHolder;

import org.jetbrains.annotations.NotNull;

public enum SnapPerspectivePaneDragState implements DragState {
    INSTANCE;

    public static final double BORDER_SNAP_DISTANCE_IN_PERCENT = 0.1;

    @NotNull public BorderSnap calcSnap(@NotNull DragBehaviorContext dragBehaviorContext) {
        // Outside the perspective pane nothing snaps, and the content area is not checked.
        final BorderSnap bs_pane = BorderSnap.calcBorderSnap(dragBehaviorContext, dragBehaviorContext.getBoundsHandler().getPerspectivePaneBounds(), BORDER_SNAP_DISTANCE_IN_PERCENT);
        if(bs_pane == BorderSnap.OUT_OF_RANGE)
            return BorderSnap.OUT_OF_RANGE;

        final BorderSnap bs_content = BorderSnap.calcBorderSnap(dragBehaviorContext, dragBehaviorContext.getBoundsHandler().getContentAreaBounds(), BORDER_SNAP_DISTANCE_IN_PERCENT);

        // Any disagreement gives CORE, including the content area reporting CORE or OUT_OF_RANGE;
        // CORE from both also returns CORE.
        if(bs_pane == bs_content)
            return bs_pane;

        return BorderSnap.CORE;
    }

    @Override
    public <I,CH extends ComponentHolder> void computePreviewImage(@NotNull DragBehaviorContext<I,CH> dragBehaviorContext) {
        final BoundsHandler r = dragBehaviorContext.getBoundsHandler();
        final Bounds tabPaneBounds = r.getPerspectivePaneBounds();
        // The variable holds the perspective pane bounds; if they are NIL, the image and
        // coordinates are left unchanged.
        if(tabPaneBounds.isNIL())
            return ;


        double cw;
        double ch;

        double tw = tabPaneBounds.width;
        double th = tabPaneBounds.height;
        final BorderSnap bs = calcSnap(dragBehaviorContext);

        // Strip thickness is the smaller of the two borders; pane width 1000 and content width 700
        // give min(100, 70) = 70.
        final double bw = Math.min(dragBehaviorContext.getBoundsHandler().getPerspectivePaneBounds().width * BORDER_SNAP_DISTANCE_IN_PERCENT, r.getContentAreaBounds().width * BORDER_SNAP_DISTANCE_IN_PERCENT);
        final double bh = Math.min(dragBehaviorContext.getBoundsHandler().getPerspectivePaneBounds().height * BORDER_SNAP_DISTANCE_IN_PERCENT, r.getContentAreaBounds().height * BORDER_SNAP_DISTANCE_IN_PERCENT);

        final Point ic;
        // CORE and OUT_OF_RANGE throw, so callers must only use this state while calcSnap returns
        // a side; calcSnap runs again here on the current pointer.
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



        // The preview tab is the dragged component's size, capped at 75% of the strip in each
        // direction.
        final double tabWidth = Math.min(dragBehaviorContext.getBoundsHandler().getDraggedComponentBounds().width, cw * SnapImageCreator.MAX_PREVIEW_TAB_WIDTH_IN_PERCENT);
        final double tabHeight =  Math.min(dragBehaviorContext.getBoundsHandler().getDraggedComponentBounds().height, ch * SnapImageCreator.MAX_PREVIEW_TAB_HEIGHT_IN_PERCENT);


        dragBehaviorContext.setSceneImageCoords(ic);
        final ImageHolder<I> imageHolder = dragBehaviorContext.getImageHolder();
        imageHolder.setCalculatedImage(imageHolder.getSnapImageCreator().createImage(cw, ch, tabWidth, tabHeight , SnapImageCreator.TAB_COLOR));

    }



}
