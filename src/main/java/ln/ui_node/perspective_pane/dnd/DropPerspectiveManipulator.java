/*
 * Drop actions that DragBehaviorContext.completeDropTask calls, one per final drag state. Each
 * boolean becomes that method's result, and ensureFrameIsOnTop runs during initDrag.
 */
package ln.ui_node.perspective_pane.dnd;

import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.behavior.SnapContentAreaDragState;
import ln.ui_node.perspective_pane.dnd.behavior.SnapPerspectivePaneDragState;

import org.jetbrains.annotations.NotNull;

public interface DropPerspectiveManipulator {
    boolean createNewDialogAndPerspective(@NotNull Point mouseCoord);
    boolean createNewInnerSplitpane(@NotNull SnapContentAreaDragState dragState);
    boolean createNewOuterSplitpane(@NotNull SnapPerspectivePaneDragState dragState);
    void ensureFrameIsOnTop();
}
