package ln.ui_node.control.table;

import com.lucanet.binding.collection.list.R_ObservableList;

import ln.base_binding.bool.W_ObservableBoolean;

public interface TableModel<E> {
	W_ObservableBoolean propEditable();

	/**
     * List of row model values that will be displayed
     */
    R_ObservableList<E> getRows();

    /**
     * Columns that will be displayed in the table
     */
    R_ObservableList<UITableColumn> getColumns();

    /**
     * Event before cell value will be changed. Might not be allowed.
     * @param f_row row
     * @param f_column column
     * @return true if changes are allowed
     */
    default boolean isCellEditable(int f_row, UITableColumn f_column)
    {
        return propEditable().isTrue();
    }

    /**
     * Model that contains control events and support firing of control events
     */
    TableControlModel getTableControlModel();
}
