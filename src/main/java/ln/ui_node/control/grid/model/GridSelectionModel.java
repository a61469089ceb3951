/*
 * Contract for grid selection state: selected cells and areas, a lead cell exposed as an
 * observable, an anchor, a working area that is edited and then committed, and drag state.
 * Listeners receive a ChangeTarget plus an optional area describing what changed.
 */
package ln.ui_node.control.grid.model;

import java.util.Collection;
import java.util.Iterator;
import java.util.NavigableSet;

import ln.base_binding.notnull.ObservableNotNull;
import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GridSelectionModel {

    public enum ChangeTarget {
        FULL,
        AREA,  // area where selection got changed
        ENHANCE // selection has only been enhanced
    }


    // listens to selection changes
    public interface SelectionListener {

        /**
         * Area is nullable, so a listener must handle a call that carries only the target.
         */
        void onChange( @NotNull ChangeTarget target, @Nullable CellArea area );

    }

    void addSelectionListener( SelectionListener listener );

    void removeSelectionListener( SelectionListener listener );

    GridSelectionMode getMode();

    /**
     * Does nothing by default; implementations that support moving the selection in a relative
     * direction override it.
     */
    default void moveSelection( @NotNull CellCoordinate.RelDir dir ) { }

    boolean isSelectable( @NotNull CellCoordinate coordinate );

    boolean isSelected( @NotNull CellCoordinate coordinate );

    @NotNull
    NavigableSet<Integer> getSelectedRows();

    boolean hasSingleSelectedArea();

    @NotNull
    CellArea getSingleSelection();

    @NotNull
    Iterator<CellCoordinate> getSelectedCoordinates();

    void select( @NotNull CellCoordinate coordinate, @NotNull SelectionOption option );

    void selectArea( @NotNull CellArea area );

    void clearSelection();

    void clearSelection( @NotNull CellCoordinate coordinate, boolean regionOnly );

    void clearAndSelect( @NotNull CellCoordinate coordinate );

    void clearAndSelect( @NotNull Collection<CellCoordinate> coordinates );

    /**
     * Will clear the selection and then select the given area.
     */
    void clearAndSelectArea( @NotNull CellArea area );

    @NotNull
    ObservableNotNull<CellCoordinate> getLeadSelectedCell();

    boolean isLeadSelected( @NotNull CellCoordinate coordinate );

    void resetLeadSelected();

    void setLeadSelected( @NotNull CellCoordinate coordinate );

    void editWorkingArea( @NotNull CellCoordinate coordinate );

    @NotNull
    CellCoordinate getWorkingAreaTarget();

    void commitWorkingArea();

    boolean inDragMode();

    boolean isDragAllowed();

    @NotNull
    CellCoordinate getAnchor();


    /**
     * Options passed to select; GridSelectionManager uses only SIMPLE and FULL.
     */
    public static enum SelectionOption {
        SIMPLE,
        ANCHOR,
        LEAD,
        FULL // also sets anchor and lead
    }
}
