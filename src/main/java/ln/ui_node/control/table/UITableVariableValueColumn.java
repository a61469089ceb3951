package ln.ui_node.control.table;

import ln.base_data.Data;

public interface UITableVariableValueColumn<E> extends  UITableColumn {
    TableColumnValueAccess<E> getColumnValueAccess();

    /**
     * Setter to write value to model. Will not be called if column access is read only
     */
    TableColumnValueSetter<E, Data> getColumnValueSetter();

    default boolean initialVisibility()
    {
        return true;
    }
}
