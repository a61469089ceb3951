/*
 * Holds the drag components; DragBehaviorContext.clear empties it when a drag is reset.
 */
package ln.ui_node.perspective_pane.dnd;

public interface ComponentHolder
{
	void clear();
}
