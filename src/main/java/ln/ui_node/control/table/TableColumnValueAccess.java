package ln.ui_node.control.table;

import ln.base_data.Data;

/**
 * Value Access for a Table Column
 */
@FunctionalInterface
public interface TableColumnValueAccess<E> {
	/**
	 * @param elem data element of the row
     * @return cell value
     */
    Data getCellValue(E elem);
}
