package ln.ui_node.control.access;

import ln.base_binding.ObservableValue;
import ln.base_data.Data;

/**
 * <h1>Access interface for editable data element</h1>
 * Provides access to the {@link Data} contained in
 * an {@link UIEditable} element
 *
 * @param <T> The type of the containing editable element
 */
@FunctionalInterface
public interface DataAccess<T> {

	/**
	 * @param item The containing item
	 * @return The contained {@link Data}
	 */
	ObservableValue<Data> getData(T item);

}
