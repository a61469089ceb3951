/*
 * Drop target callbacks for JavaFX drag-over and drag-dropped events.
 */
package ln.ui_node.perspective_pane.dnd;

import javafx.scene.input.DragEvent;

import org.jetbrains.annotations.NotNull;

public interface PerspectiveDroppable
{
	void onDragOver(@NotNull DragEvent e);
	void onDragDropped(@NotNull DragEvent e);
	
}
