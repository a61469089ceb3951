package ln.ui_node.control.table;

/**
 * Column with label displayed in leading of each row.
 */
public interface UITableLabelColumn<E> extends UITableColumn {

	/**
	 * Access for the label of the row
	 * @return row label access mean for the row model element E
     */
    TableColumnLabelAccess<E> getColumnLabelAccess();
}
