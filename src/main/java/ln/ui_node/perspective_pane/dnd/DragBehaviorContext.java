/*
 * Application-wide drag-and-drop state machine for perspective tabs, stored once in the
 * application cache. initDrag supplies the collaborators. Each update stores the mouse point and a
 * railable target, recomputes the state (none, rail, fly, or snap to the pane or content area) and
 * asks that state to compute a preview image. completeDropTask turns the final state into the
 * matching DropPerspectiveManipulator call, and clear resets everything. While the state is
 * NoDragState, update leaves it unchanged, so a caller must first move it out with setDragState.
 */
package ln.ui_node.perspective_pane.dnd;

import ln.application.Application;
import ln.application.cache.CacheContent;
import ln.application.cache.CacheID;
import ln.application.cache.CacheOwner;
import ln.ui_data.geom.Bounds;
import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.behavior.BorderSnap;
import ln.ui_node.perspective_pane.dnd.behavior.BoundsHandler;
import ln.ui_node.perspective_pane.dnd.behavior.DragState;
import ln.ui_node.perspective_pane.dnd.behavior.FlyDragState;
import ln.ui_node.perspective_pane.dnd.behavior.NoDragState;
import ln.ui_node.perspective_pane.dnd.behavior.RailDragState;
import ln.ui_node.perspective_pane.dnd.behavior.Railable;
import ln.ui_node.perspective_pane.dnd.behavior.SnapContentAreaDragState;
import ln.ui_node.perspective_pane.dnd.behavior.SnapPerspectivePaneDragState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DragBehaviorContext<I, CH extends ComponentHolder> implements CacheOwner<DragBehaviorContext>, CacheContent
{
    private static CacheID cacheId = new CacheID(DragBehaviorContext.class);

    /**
     * Returns the cached instance. The first call creates one and registers it under cacheId, so
     * later calls share the same state.
     */
    public static <I,CH extends ComponentHolder> DragBehaviorContext<I, CH> get() {
        DragBehaviorContext cacheContent = (DragBehaviorContext)Application.getApplicationCache().getCacheContent(cacheId);
        if(cacheContent == null) {
            cacheContent = new DragBehaviorContext();
            Application.getApplicationCache().addCacheContent(cacheId, cacheContent);
        }
        return cacheContent;
    }


    private PerspectiveDraggable draggable;
    private Point draggableRelativeMouseCoords;
    private DragState dragState;
    private CH componentHolder;
    private ImageHolder<I> imageHolder;
    private BoundsHandler boundsHandler;
    private RailDragState.TabRailMover<I> tabRailMover;
    private Point sceneMouseCoords;
    private Point sceneImageCoords;
    private Railable railable;
    private DropPerspectiveManipulator dropManipulator;
    
    
    private DragBehaviorContext()
    {
        setDragState(NoDragState.INSTANCE);
    }
    
    
    /**
     * Must be called before update, completeDropTask or clear, because those methods dereference
     * the stored collaborators. It does not change the drag state. It also brings the frame to the
     * top through the manipulator.
     */
    public void initDrag(@NotNull PerspectiveDraggable draggable,
                         @NotNull Point draggableRelativeMouseCoords,
                         @NotNull CH componentHolder,
                         @NotNull BoundsHandler boundsHandler,
                         @NotNull RailDragState.TabRailMover<I> tabRailMover,
                         @NotNull ImageHolder<I> imageHolder,
                         @NotNull DropPerspectiveManipulator dropManipulator)
    {
        this.draggable = draggable;
        this.boundsHandler = boundsHandler;
        this.tabRailMover = tabRailMover;
        this.draggableRelativeMouseCoords = draggableRelativeMouseCoords;
        this.imageHolder = imageHolder;
        this.componentHolder = componentHolder;
        this.dropManipulator = dropManipulator;
        this.dropManipulator.ensureFrameIsOnTop();
    }
    
    /**
     * Expects initDrag to have run, since componentHolder is dereferenced first. The state is
     * reset straight to NoDragState.
     */
    public void clear()
    {
        this.componentHolder.clear();
        draggable = null;
        draggableRelativeMouseCoords = null;
        dragState = NoDragState.INSTANCE;
        imageHolder = null;
        boundsHandler = null;
        tabRailMover = null;
        sceneMouseCoords = null;
        sceneImageCoords = null;
        railable = null;
        dropManipulator = null;
    }
    
    /**
     * The mouse point and the railable target are stored before the state is computed, because
     * computeDragState reads both. The preview is then computed by the newly chosen state.
     */
    public void update(@NotNull Point sceneMouseCoords, @Nullable Railable railable)
    {
        this.sceneMouseCoords = sceneMouseCoords;
        this.railable = railable;
        setDragState(computeDragState());
        dragState.computePreviewImage(this);
    }

    /**
     * Rail drags return true without calling the manipulator, because the tab was already inserted
     * into the target header. NoDragState and any other state return false.
     */
    public boolean completeDropTask(@NotNull Point dropCoords) {
        if(dragState == FlyDragState.INSTANCE) {
            return dropManipulator.createNewDialogAndPerspective(dropCoords);
        }
        else if(dragState == SnapContentAreaDragState.INSTANCE) {
            return dropManipulator.createNewInnerSplitpane((SnapContentAreaDragState)dragState);
        }
        else if(dragState == SnapPerspectivePaneDragState.INSTANCE) {
            return dropManipulator.createNewOuterSplitpane((SnapPerspectivePaneDragState) dragState);
        }
        else if(dragState == RailDragState.INSTANCE) {
            return true;
        }
        else {
            return false;
        }
    }
    
    public void setDragState(@NotNull DragState dragState)
    {
        if(this.dragState != dragState)
            this.dragState = dragState;

    }

    @NotNull public DragState getDragState()
    {
        return dragState;
    }
    
    @NotNull public CH getComponentHolder()
    {
        return componentHolder;
    }
    
    @NotNull public ImageHolder<I> getImageHolder()
    {
        return imageHolder;
    }
    
    @NotNull public BoundsHandler getBoundsHandler()
    {
        return boundsHandler;
    }
    
    @NotNull
    public Point getDraggableRelativeMouseCoords()
    {
        return draggableRelativeMouseCoords;
    }
    
    @NotNull public RailDragState.TabRailMover<I> getTabRailMover()
    {
        return tabRailMover;
    }
    
    @NotNull public Point getSceneMouseCoords()
    {
        return sceneMouseCoords;
    }
    
    public void setSceneImageCoords(@NotNull Point point) {
        sceneImageCoords = point;
    }
    
    @NotNull public Point getSceneImageCoords()
    {
        return sceneImageCoords;
    }

    public void setDraggable(PerspectiveDraggable draggable) {
        this.draggable = draggable;
    }
    
    
    @Override
    @NotNull public String toString() {
        return "dragState=" + dragState.getClass().getSimpleName();
    }

    /**
     * Reports a size of 1 to the application cache.
     */
    @Override
    public int size()
    {
        return 1;
    }
    
    @Override @NotNull public CacheID getCacheID()
    {
        return cacheId;
    }
    
    /**
     * While on a rail, a header area that shifts or resizes horizontally derails the tab. For
     * example, x going from 100 to 120 derails it, and NIL bounds before or after skip the check.
     */
    public <R> void updateBounds(@NotNull R node)
    {
        Bounds headerAreaBefore = this.boundsHandler.getHeaderAreaBounds();
        this.boundsHandler.updateNode(node);
        Bounds headerAreaAfter = this.boundsHandler.getHeaderAreaBounds();
    
        if(this.dragState == RailDragState.INSTANCE && !headerAreaBefore.isNIL() && !headerAreaAfter.isNIL() && (headerAreaBefore.x != headerAreaAfter.x || headerAreaBefore.width != headerAreaAfter.width))
            derail();
    }
    
    @NotNull public DropPerspectiveManipulator getDropPerspectiveManipulator()
    {
        return dropManipulator;
    }
    
    /**
     * Removes the tab from its header and switches to flying. The next state computation then
     * starts from FlyDragState.
     */
    public void derail() {
        draggable.removeTabFromUI();
        setDragState(FlyDragState.INSTANCE);
    }

    /**
     * The rail state is kept until RailDragState reports a derailment. After a derailment, the
     * recursive call runs with FlyDragState, so a mouse still over the header with a railable
     * target re-inserts the tab. Otherwise the outer pane snap decides the result: out of range
     * means fly, core falls through to the content-area snap, and any other edge means an outer
     * split.
     */
    @NotNull
    private DragState computeDragState()
    {
        if(this.dragState == NoDragState.INSTANCE)
            return this.dragState;

        DragState newDragState;
        
        if(this.dragState == RailDragState.INSTANCE) {
            if(RailDragState.isDerailed(this)) {
                derail();
                newDragState = computeDragState();
            }
            else
                newDragState = RailDragState.INSTANCE;
        }
        else if(isInHeaderArea() && this.railable != null) {
            // Entering the header area inserts the tab into the target immediately, as a side
            // effect of computing the state.
            this.railable.insertTabToUI(this);
            newDragState = RailDragState.INSTANCE;
        }
        else {
            BorderSnap outerBorderSnap = SnapPerspectivePaneDragState.INSTANCE.calcSnap(this);
            if(outerBorderSnap == BorderSnap.OUT_OF_RANGE) {
                newDragState = FlyDragState.INSTANCE;
            }
            else if(outerBorderSnap == BorderSnap.CORE) {
                BorderSnap innerBorderSnap = SnapContentAreaDragState.INSTANCE.calcSnap(this);
                // Core or out of range inside the content area both mean fly. Only an edge snap
                // produces an inner split.
                if(innerBorderSnap == BorderSnap.CORE)
                    newDragState = FlyDragState.INSTANCE;
                else if(innerBorderSnap == BorderSnap.OUT_OF_RANGE)
                    newDragState = FlyDragState.INSTANCE;
                else
                    newDragState = SnapContentAreaDragState.INSTANCE;
            }
            else {
                newDragState = SnapPerspectivePaneDragState.INSTANCE;
            }
        }
        
        return newDragState;
    }
    
    
    
    private boolean isInHeaderArea()
    {
        // Tests the scene mouse point against the current header bounds from the bounds handler.
        return this.getBoundsHandler().getHeaderAreaBounds().contains(this.getSceneMouseCoords().x, this.getSceneMouseCoords().y);
    }

}
