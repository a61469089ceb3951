/*
 * Value column whose values are chosen from an observable item list, with each item rendered
 * through a text access and a graphic access.
 */
package ln.ui_node.control.table;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_data.Data;
import ln.ui_node.control.access.GraphicAccess;
import ln.ui_node.control.access.TextAccess;

public interface UITableSelectionColumn<E, T extends Data<T>> extends UITableValueColumn<E, T>{

    W_ObservableList<T> getItems();

    TextAccess<T> getTextAccess();

    GraphicAccess<T> getGraphicAccess();

}
