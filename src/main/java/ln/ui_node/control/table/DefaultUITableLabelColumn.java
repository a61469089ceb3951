/*
 * Table column that shows a label per element through a supplied label access. Its header label is
 * held in a property created from the constructor argument.
 */
package ln.ui_node.control.table;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;

/**
 * Default implementation of {@link UITableLabelColumn}
 */
public class DefaultUITableLabelColumn<E> implements UITableLabelColumn<E> {

    private final ObjectProperty<Data> columnLabel;
    private final TableColumnLabelAccess<E> labelAccess;

    public DefaultUITableLabelColumn(Data columnLabel, TableColumnLabelAccess<E> labelAccess) {
        // The label access is stored unchanged; only the header label gets a property wrapper.
        this.columnLabel = new SimpleObjectProperty<>(columnLabel);
        this.labelAccess = labelAccess;
    }

    @Override
    public ObjectProperty<Data> getColumnLabel() {
        return columnLabel;
    }

    @Override
    public TableColumnLabelAccess<E> getColumnLabelAccess() {
        return labelAccess;
    }
}
