package ln.ui_node.control.table;

import com.lucanet.binding.collection.list.W_ObservableList;

public interface UITableGroupColumn extends UITableColumn {
    /**
     * The columns contained in this group.
     *
     * @return list of columns
     */
    W_ObservableList<UITableColumn> propChildColumns();
}
