package ln.ui_node.control.table;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.Data;
import ln.base_data.other.UserDefinedDataType;

public interface UITableValueColumn<E, T extends Data> extends UITableColumn {
    /**
     * Datatype for values contained in this column the datatype is for checking the data before handling it
     * over to the model.
     * @return data type of the values
     */
    UserDefinedDataType<T> getDataType();

    /**
     * Access to the value data of the scoped type for this column
     * @return value access of the type T
     */
    TableColumnValueAccess<E> getColumnValueAccess();


    /**
     * Setter to write value to model. Will not be called if column access is read only
     * @return set access to this column
     */
    TableColumnValueSetter<E,T> getColumnValueSetter();

    default boolean initialVisibility()
    {
        return true;
    }

    W_ObservableBoolean propEnabled();
}
