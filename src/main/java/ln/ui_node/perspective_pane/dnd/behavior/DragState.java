/*
 * Common contract for drag states: computePreviewImage updates the preview image held in the given
 * drag context.
 */
package ln.ui_node.perspective_pane.dnd.behavior;

import ln.ui_node.perspective_pane.dnd.ComponentHolder;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;

import org.jetbrains.annotations.NotNull;

public interface DragState {
    boolean DEBUG_MODE_DRAG_STATE = false;


    <I,CH extends ComponentHolder> void computePreviewImage(@NotNull DragBehaviorContext< I,CH>  path);
}
