/*
 * Describes grid content through row and column counts, a Property per cell, and per-cell
 * selectable and editable checks. It also offers separate row and column change listeners and
 * activate and deactivate hooks.
 */
package ln.ui_node.control.grid.model;

import ln.base_binding.Property;
import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;

public interface GridContentModel {

    enum ContentChange {
        ADD,
        REMOVE,
        MOVE,

        TOTAL_REFRESH
    }


    public interface ContentChangeListener {

        void onChange( @NotNull ContentChange change );
    }

    int getRowCount();

    int getColumnCount();

    void addRowListener( @NotNull ContentChangeListener listener );

    void removeRowListener( @NotNull ContentChangeListener listener );

    void addColumnListener( @NotNull ContentChangeListener listener );

    void removeColumnListener( @NotNull ContentChangeListener listener );

    void activate();

    void deactivate();

    default boolean isInside( @NotNull CellCoordinate coordinate ) {
        final int r = coordinate.getRow();
        final int c = coordinate.getColumn();
        // Checks bounds against the current counts. With 3 rows and 2 columns, (2,1) is inside
        // while (3,0) and (-1,0) are outside, and a model with zero rows contains no coordinate.
        return r >= 0 && c >= 0 && getRowCount() > r && getColumnCount() > c;
    }

    @NotNull
    Property getProperty( @NotNull CellCoordinate coordinate );

    /**
     * Every coordinate counts as selectable and editable unless an implementation overrides these
     * defaults; neither default calls isInside.
     */
    default boolean isSelectable( @NotNull CellCoordinate coordinate ) {
        return true;
    }

    default boolean isEditable( @NotNull CellCoordinate coordinate ) {
        return true;
    }
}
