/*
 * Input field that also keeps an observable list of earlier values of its own data type.
 */
package ln.ui_node.control;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_data.Data;

import org.jetbrains.annotations.NotNull;

public interface UIHistoryField<T extends Data<T>> extends UIInputField<T> {
	@NotNull
	W_ObservableList<T> getHistory();
}
