/*
 * Builds new cell content for a property and names the pool bucket that content belongs to.
 */
package ln.ui_node.control.grid.cellnodefactory;

import ln.base_data.text.Identifier;

public interface GridCellContentSupplier<T>
{
    Identifier getCacheKey();

    public GridCellContent<T> createNewGridCellContent(final T property, final boolean isReadOnly);
}
