/*
 * Functional contract that returns non-null cell content for a coordinate, read-only flag and
 * property; clear is optional and does nothing by default.
 */
package ln.ui_node.control.grid.cellnodefactory;

import ln.base_binding.Property;
import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface CellNodeFactory
{
    @NotNull GridCellContent getCellContent(@NotNull CellCoordinate coordinate, boolean readOnly, @NotNull Property<Object> property);

    default void clear(){}
}
