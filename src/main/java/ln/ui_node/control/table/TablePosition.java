/*
 * Holds a row index and an optional column. Equality and hashing depend on both.
 */
package ln.ui_node.control.table;

import org.jetbrains.annotations.Nullable;

/**
 * Data class to represent position of a cell in the table
 */
public class TablePosition {

    public TablePosition(int row, @Nullable UITableColumn column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    @Nullable
    public UITableColumn getColumn() {
        return column;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TablePosition that = (TablePosition) o;

        if (row != that.row) return false;
        // A null column equals only another null column.
        return column != null ? column.equals(that.column) : that.column == null;

    }

    @Override
    public int hashCode() {
        int result = row;
        // Standard 31-multiplier combination: row 2 with a null column hashes to 31*2 + 0 = 62.
        result = 31 * result + (column != null ? column.hashCode() : 0);
        return result;
    }

    private final int row;
    private final UITableColumn column;
}
