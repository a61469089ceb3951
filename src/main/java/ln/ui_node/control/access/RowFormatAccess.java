package ln.ui_node.control.access;

import ln.base_binding.object.ObjectProperty;
import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>Access to row format of a item</h1>
 * 
 * Function-interface to provide access to row format tags of a node
 * via an {@link ObjectProperty}
 * 
 * @param <T> The type of Item to access the row format tag for
 */
@FunctionalInterface
public interface RowFormatAccess<T> {

	/**
	 * @param item the item to access the row format tag of
	 * @return The {@link Identifier} getting bound to
	 */
	@NotNull ObjectProperty<Identifier> getRowFormatTag(T item);
}
