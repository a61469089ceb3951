/*
 * Supplies a node, an optional title (NIL by default) and activation hooks. The empty builder
 * returns a fresh ownerless stack pane on each call and ignores activation.
 */
package ln.ui_node;

import ln.base_data.i18n.UIText;
import ln.ui_node.pane.UIStackPane;

public interface UINodeBuilder {
	UINode getUINode();

	default UIText getTitle() {
		return UIText.NIL;
	}

	void activate();

	void deactivate();

	class EmptyUINodeBuilder implements UINodeBuilder {

		@Override
		public UINode getUINode() {
			return UIStackPane.create(null);
		}

		@Override
		public void activate() {
		}

		@Override
		public void deactivate() {
		}

	}
}
