/*
 * Base for UI events, holding the node given at construction as source.
 */
package ln.ui_node.event;

import ln.ui_node.UINode;

public abstract class UIEvent {
	
	private final UINode source;
	
	UIEvent(UINode source) {
		this.source = source;
	}
	
	public UINode getSource() {
		return source;
	}
}
