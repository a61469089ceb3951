/*
 * Adds a way to hand finished cell content back for reuse, along with its coordinate, read-only
 * flag, property and commit flag.
 */
package ln.ui_node.control.grid.cellnodefactory;

import ln.base_binding.Property;
import ln.base_data.other.Bool;
import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;

public interface CachedCellNodeFactory extends CellNodeFactory
{
    void addUINodeToPile(@NotNull CellCoordinate coordinate, final GridCellContent content, boolean readOnly, Property<Object> property, final Bool commit);
}
