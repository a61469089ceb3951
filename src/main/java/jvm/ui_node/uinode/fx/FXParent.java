/*
 * Lets a JavaFX Parent subclass act as an FXNode: asNode casts the implementing object itself to
 * T, and the children list is built from that parent's unmodifiable children.
 */
package jvm.ui_node.uinode.fx;

import com.lucanet.binding.collection.list.R_ObservableList;

import javafx.scene.Parent;

import jvm.ui_node.uinode.fx.util.NodeUtilities;

import ln.ui_node.UINode;

/**
 * The FX Parent
 */
public interface FXParent<T extends Parent> extends FXNode
{
	@Override
	@SuppressWarnings("unchecked")
	default T asNode()
	{
		return (T) this;
	}
	
	@Override
	default R_ObservableList<UINode> createObservableChildrenListSet()
	{
		return NodeUtilities.createNewChildrenListProperty(asNode().getChildrenUnmodifiable());
	}
}
