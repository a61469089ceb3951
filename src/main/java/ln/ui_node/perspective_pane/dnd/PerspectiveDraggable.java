/*
 * Drag source; removeTabFromUI is called when a rail-dragged tab derails.
 */
package ln.ui_node.perspective_pane.dnd;

import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseEvent;

import org.jetbrains.annotations.NotNull;

public interface PerspectiveDraggable
{
	void removeTabFromUI();
	void onDragDone(@NotNull DragEvent e);
	void onDragDetected(@NotNull MouseEvent e);
	
}
