package ln.ui_node.control.access;

/**
 * <h1>Access to editable state of a node</h1>
 * 
 * Function interface to access a potentially editable {@link UINode}
 *
 * @param <T> The type of item to get editable state on
 */
@FunctionalInterface
public interface EditableAccess<T> {

	/**
	 * an {@link EditableAccess} that always returns {@code true}, indicating
	 * an element to allow editing.
	 */
	static final EditableAccess<?> EDITABLE = o -> true;

	/**
	 * an {@link EditableAccess} that always returns {@code false}, indicating
	 * an element to not allow editing.
	 */
	static final EditableAccess<?> NOT_EDITABLE = o -> false;

	/**
	 * @return An {@link EditableAccess} that always returns {@code true}, indicating
	 * an element to allow editing.
	 */
	@SuppressWarnings("unchecked")
	static <T> EditableAccess<T> editableAccess() {
		return (EditableAccess<T>) EDITABLE;
	}

	/**
	 * @return An {@link EditableAccess} that always returns {@code false}, indicating
	 * an element to not allow editing.
	 */
	@SuppressWarnings("unchecked")
	static <T> EditableAccess<T> notEditableAccess() {
		return (EditableAccess<T>) NOT_EDITABLE;
	}


	/**
	 * @param item The affected item
	 * @return Whether the item is editable EditableTableItem
	 */
	boolean isEditable(T item);
}
