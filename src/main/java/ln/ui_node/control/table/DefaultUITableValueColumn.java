/*
 * Table column that reads typed values from row elements through a value access and writes them
 * through a setter. It also holds a data type, a header label property and an enabled flag.
 */
package ln.ui_node.control.table;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.base_data.other.UserDefinedDataType;

/**
 * Default implementation of {@link UITableValueColumn}
 */
public class DefaultUITableValueColumn<E, T extends Data> implements UITableValueColumn<E, T> {

    public DefaultUITableValueColumn(Data columnLabel, UserDefinedDataType<T> dataType, TableColumnValueAccess<E> valueAccess) {
        // Read-only variant: any write through getColumnValueSetter throws
        // UnsupportedOperationException.
        this(columnLabel, dataType, valueAccess, (elem, val) -> {
            throw new UnsupportedOperationException("snh - not allowed");
        });
    }

    public DefaultUITableValueColumn(Data columnLabel,
                                     UserDefinedDataType<T> dataType,
                                     TableColumnValueAccess<E> valueAccess,
                                     TableColumnValueSetter<E, T> valueSetter)
    {
        this.dataType = dataType;
        this.columnLabel = new SimpleObjectProperty<>(columnLabel);
        this.valueAccess = valueAccess;
        this.valueSetter = valueSetter;
    }


    @Override
    public ObjectProperty<Data> getColumnLabel() {
        return columnLabel;
    }

    @Override
    public UserDefinedDataType<T> getDataType() {
        return dataType;
    }

    @Override
    public TableColumnValueAccess<E> getColumnValueAccess() {
        return valueAccess;
    }

    @Override
    public TableColumnValueSetter<E, T> getColumnValueSetter() {
        return valueSetter;
    }

    @Override
    public W_ObservableBoolean propEnabled()
    {
        return enabled;
    }

    /**
     * Columns start enabled.
     */
    private final W_ObservableBoolean enabled = W_ObservableBoolean.of(true);

    private final ObjectProperty<Data> columnLabel;
    private final UserDefinedDataType<T> dataType;
    private final TableColumnValueAccess<E> valueAccess;
    private final TableColumnValueSetter<E, T> valueSetter;
}
