package ln.ui_node.control.table;

/**
 * Set the value if column is editable
 */
@FunctionalInterface
public interface TableColumnValueSetter<E, T> {
	/**
	 * Set the cell value
	 * @param elem the data element of the row
     * @param f_value new value for cell
     */
    void setCellValue(E elem, T f_value);
}
