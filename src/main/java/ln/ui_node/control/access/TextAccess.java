package ln.ui_node.control.access;

import ln.base_binding.ObservableValue;
import ln.base_data.Data;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>Access to text of item</h1>
 *
 * Function interface to define access to the {@link Text} of a {@link UINode}
 *
 * @param <T> The type of data element with text
 */
public interface TextAccess<T> {

	/**
	 * @param item affected {@link UINode}
	 * @return The {@link Text} the data manipulated in the {@link UINode}
	 */
	@NotNull ObservableValue<? extends Data> getText(T item);

}
