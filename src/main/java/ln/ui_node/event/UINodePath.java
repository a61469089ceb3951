/*
 * Ordered node list that starts at the node it was built from, with addParentNode appending
 * ancestors after it and returning the same path. Read access delegates to the internal list.
 */
package ln.ui_node.event;

import com.lucanet.base.collection.iterate.ObjectIterator;
import com.lucanet.base.collection.list.RList;
import com.lucanet.base.collection.list.WList;

import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UINodePath implements RList<UINode> {
	
	private final WList<UINode> nodes = WList.of();
	
	public UINodePath(UINode node) {
		nodes.inject(node);
	}
	
	private UINodePath(RList<UINode> nodes) {
		this.nodes.injectAll(nodes);
	}
	
	public UINodePath addParentNode(UINode node) {
		nodes.inject(node);
		return this;
	}
	
	@Nullable
	public UINodePath getParentPath() {
		// Copies the nodes and drops index 0, so the result starts at the first parent; a path
		// holding only its start node gives null.
		WList<UINode> copy = (WList<UINode>) WList.ofAll(nodes).extractAt(0);
		if (copy.isEmpty()) return null;
		else return new UINodePath(copy);
	}
	
	@Override
	public int size() {
		return nodes.size();
	}
	
	@NotNull
	@Override
	public UINode get(int index) {
		return nodes.get(index);
	}
	
	@Override
	public int indexOf(@NotNull UINode UINode) {
		return nodes.indexOf(UINode);
	}
	
	@NotNull
	@Override
	public ObjectIterator<UINode> iterator() {
		return nodes.iterator();
	}
}
