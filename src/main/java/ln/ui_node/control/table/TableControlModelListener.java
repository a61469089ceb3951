package ln.ui_node.control.table;

/**
 * Callbacks come in pairs: willTraverse fires before the target cell is computed, traversed after
 * it, and traversed may carry a row out of bounds when no move was possible.
 */
public interface TableControlModelListener {
    /**
     * Will be sent before traversion takes place from a different cell. Targeting cell will be computed after check.
     * @param f_row row from where traversion starts
     * @param f_column column from where traversion starts
     * @param f_forward traversion direction
     */
    void willTraverse(int f_row, UITableColumn f_column, boolean f_forward);

    /**
     * Will be sent after traversion has finished. May signal that traversion was not possible because of index out of
     * bounds.
     * @param f_row new row to where traversion will go
     * @param f_column column to where traversion should go
     */
    void traversed(int f_row, UITableColumn f_column);

    /**
     * Will be sent if next row of the selection will be changed
     * @param f_row new row
     */
    void nextRow(int f_row);

    /**
     * Will be sent if previous row of the selection will be changed
     * @param f_row new row
     */
    void previousRow(int f_row);
}
