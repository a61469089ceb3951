/*
 * Callback contract for grid cell edit state: a listener learns which cell began editing,
 * committed or cancelled.
 */
package ln.ui_node.control.grid.model;

import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;

public interface EditChangeListener {

    public enum EditChange {
        EDIT,
        COMMIT,
        CANCEL
    }

    void gridCellEditStateChanged( @NotNull CellCoordinate coordinate, EditChange change );
}
