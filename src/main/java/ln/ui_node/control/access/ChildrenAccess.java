package ln.ui_node.control.access;

import com.lucanet.binding.collection.list.I_ObservableList;
import com.lucanet.binding.collection.list.R_ObservableList;

/**
 * <h1>Access to list of children of a node item</h1>
 * 
 * Function interface to provide lists of children of type T for UI elements showing a hierarchy
 * of nodes
 * 
 * @param <T> The type of elements to find children for
 */
@FunctionalInterface
public interface ChildrenAccess<T> {

	/**
	 * A {@link ChildrenAccess} that always returns empty lists
	 *
	 * @param <O> The type of item the 'null' {@link ChildrenAccess} works on
	 * @return A {@link ChildrenAccess} that always returns empty lists
	 */
	static <O> ChildrenAccess<O> withoutChildren() {
		return o -> I_ObservableList.of();
	}

	/**
	 * @param node a node implemented by {@link T}
	 * @return The accessible {@link R_ObservableList} of children for the given {@code node}
	 */
	R_ObservableList<T> getChildren(final T node);
}
