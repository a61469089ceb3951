package ln.ui_node.control.grid.model;

import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.GridSpanningListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GridSpanningModel {

    void addSpanningListener( GridSpanningListener listener );

    void removeSpanningListener( GridSpanningListener listener );

    void setSpanning( @NotNull CellArea area );

    /**
     * Will return the area where the start coordinate matches the coordinates specified, null otherwise
     */
    @Nullable
    CellArea getSpanning( @NotNull CellCoordinate coordinate );

    /**
     * Will return the calculated spanned area that covers the given coordinate, if it is spanned (not necessarily the start)
     */
    @Nullable
    CellArea getSpanningCovers( @NotNull CellCoordinate coordinate );

    /**
     * Will return the spanned area the given coordinate is part of, specifying no distinct spanning for the coordinate but a
     * containing one
     */
    @Nullable
    CellArea getEnclosingSpanning( @NotNull CellCoordinate coordinate );
}
