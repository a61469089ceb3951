/*
 * Gives each table model instance its own TableControlModel, created once and returned through a
 * final getter.
 */
package ln.ui_node.control.table;

public abstract class AbstractTableModel<E> implements TableModel<E> {
    @Override
    public final TableControlModel getTableControlModel()
    {
        return tableControlModel;
    }

    private final TableControlModel tableControlModel = new TableControlModel();
}
