/*
 * Callback told when an item moves from one grid cell to another.
 */
package ln.ui_node.control.tree;

import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;

public interface MoveListener<T> {

    void moved(T item, @NotNull CellCoordinate from, @NotNull CellCoordinate to);

}
