package ln.ui_node.control.table;

import ln.base_data.Data;

/**
 * Access to a row label for button columns and rows.
 */
@FunctionalInterface
public interface TableColumnLabelAccess<E> {

	/**
	 * @param elem element of model for the row
	 * @param idx index of the element
     * @return label for row - may be null if not set
     */
    Data getRowLabel(E elem, int idx);
}
