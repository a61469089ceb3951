/*
 * Drop target that also supports rail dragging, inserting the dragged tab into its UI from the
 * drag context.
 */
package ln.ui_node.perspective_pane.dnd.behavior;

import ln.ui_node.perspective_pane.dnd.ComponentHolder;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;
import ln.ui_node.perspective_pane.dnd.PerspectiveDroppable;

import org.jetbrains.annotations.NotNull;

public interface Railable extends PerspectiveDroppable {
    <I, CH extends ComponentHolder> void insertTabToUI(@NotNull DragBehaviorContext<I, CH> dragBehaviorContext);

}
