package ln.ui_node.control.table;

import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;

public interface UITableColumn {
    /**
     * Data for labeling the column. May be <code>null</code> if column does
     * not have any label.
     *
     * @return property holding the column label
     */
    ObjectProperty<Data> getColumnLabel();


}
