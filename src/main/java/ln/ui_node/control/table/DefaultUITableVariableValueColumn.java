/*
 * Editable table column whose cell values are of the general Data type rather than a fixed data
 * type, so it has no getDataType. The header label is kept in a property, and reading and writing
 * go through the supplied access and setter.
 */
package ln.ui_node.control.table;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;

public class DefaultUITableVariableValueColumn<E> implements UITableVariableValueColumn<E> {

    public DefaultUITableVariableValueColumn(Data columnLabel,
                                             TableColumnValueAccess<E> valueAccess,
                                             TableColumnValueSetter<E, Data> valueSetter) {
        // The access and setter are stored as given; only the label is wrapped in a property.
        this.columnLabel = new SimpleObjectProperty<>(columnLabel);
        this.valueAccess = valueAccess;
        this.valueSetter = valueSetter;
    }

    @Override
    public TableColumnValueAccess<E> getColumnValueAccess()
    {
        return valueAccess;
    }

    @Override
    public TableColumnValueSetter<E, Data> getColumnValueSetter() {
        return valueSetter;
    }

    @Override
    public ObjectProperty<Data> getColumnLabel() {
        return columnLabel;
    }

    private final ObjectProperty<Data> columnLabel;
    private final TableColumnValueAccess<E> valueAccess;
    private final TableColumnValueSetter<E, Data> valueSetter;

}
