package ln.ui_node.control.access;

import org.jetbrains.annotations.Nullable;

/**
 * <h1>Access to parent of Item</h1>
 * Functional interface to provide the parent of
 * an item of type T. Used in UI elements showing
 * hierarchies of nodes.
 * 
 * @param <T> The type of item to find the parent of
 */
@FunctionalInterface
public interface ParentAccess<T> { 



	/**
	 * @return A {@link ParentAccess} that always returns null
	 */
	static <T> ParentAccess<T> createParentlessAccess(){
		return o -> null;
	}

	/**
	 * @param child a child of parent element of type T
	 * @return The parent of the child or null, if it has none
	 */
	@Nullable
	T getParent(final T child);
}
