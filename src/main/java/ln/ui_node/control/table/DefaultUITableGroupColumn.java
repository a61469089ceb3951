/*
 * Header column that groups other columns under an observable label. Its children are kept in an
 * observable list that starts empty and is filled by callers through propChildColumns.
 */
package ln.ui_node.control.table;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;

public class DefaultUITableGroupColumn implements UITableGroupColumn
{
    public DefaultUITableGroupColumn(Data columnLabel)
    {
        // The label is wrapped in a property so it can be replaced or observed later.
        this.columnLabel = new SimpleObjectProperty<>(columnLabel);
    }

    @Override
    public ObjectProperty<Data> getColumnLabel()
    {
        return columnLabel;
    }

    @Override
    public W_ObservableList<UITableColumn> propChildColumns()
    {
        return childColumns;
    }

    private final W_ObservableList<UITableColumn> childColumns = W_ObservableList.of();
    private final ObjectProperty<Data> columnLabel;
}
