/*
 * Tracks which grid cell is being edited and lets callers drive its edit, commit or cancel
 * transitions, with listener registration for those transitions.
 */
package ln.ui_node.control.grid.model;

import ln.base_binding.notnull.NotNullBinding;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_data.other.Bool;
import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;

public interface GridEditModel {

    void addEditChangeListener( @NotNull EditChangeListener listener );

    void removeEditChangeListener( @NotNull EditChangeListener listener );

    void applyChangeToCoordinate( @NotNull CellCoordinate coordinate, @NotNull EditChangeListener.EditChange change );

    @NotNull
    CellCoordinate getEditingCellCoordinate();

    @NotNull
    ObservableNotNull<CellCoordinate> getObservableEditingCellCoordinate();

    boolean isEditable( @NotNull CellCoordinate coordinate );

    @NotNull
    default NotNullBinding<Bool> isEditing() {
        // Derives a Bool binding from the observable editing coordinate. It is TRUE while that
        // coordinate is non-empty and FALSE otherwise, so no separate editing flag has to be kept
        // in sync.
        return getObservableEditingCellCoordinate().boxedNotNull( ( coordinate ) ->
                coordinate == null ? Bool.FALSE : coordinate.nonEmpty() ? Bool.TRUE : Bool.FALSE );
    }
}
