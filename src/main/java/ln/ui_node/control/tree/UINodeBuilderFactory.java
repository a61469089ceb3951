package ln.ui_node.control.tree;

import ln.ui_node.UINodeBuilder;

/**
 * A functional interface for building the UI to show the element.
 */
public interface UINodeBuilderFactory<T> {

    UINodeBuilder getUINodeBuilder( T element);
}
