/*
 * Acts as both listener and broadcaster. Each traversal or row-move event it receives is passed,
 * with the same arguments, to every listener registered through add/removeControlModelListener.
 * With no listeners, the calls do nothing.
 */
package ln.ui_node.control.table;

import com.lucanet.base.collection.list.WList;

/**
 * Forwards control events to all registered listeners.
 */
public class TableControlModel implements TableControlModelListener
{

    public TableControlModel()
    {

    }

    public void addControlModelListener(TableControlModelListener l)
    {
        listeners.inject(l);
    }

    public void removeControlModelListener(TableControlModelListener l)
    {
        listeners.extract(l);
    }

    @Override
    public void willTraverse(int f_row, UITableColumn f_column, boolean f_forward)
    {
        // Each event method repeats this same loop over the shared listener list.
        for (TableControlModelListener l : listeners) {
            l.willTraverse(f_row, f_column, f_forward);
        }
    }

    @Override
    public void traversed(int f_row, UITableColumn f_column)
    {
        for (TableControlModelListener l : listeners) {
            l.traversed(f_row, f_column);
        }
    }

    @Override
    public void nextRow(int f_row_count)
    {
        for (TableControlModelListener l : listeners) {
            l.nextRow(f_row_count);
        }
    }

    @Override
    public void previousRow(int f_row_count)
    {
        for (TableControlModelListener l : listeners) {
            l.previousRow(f_row_count);
        }
    }

    private final WList<TableControlModelListener> listeners = WList.of();
}
