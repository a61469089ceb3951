/*
 * Cell content that can take a typed character and report whether it consumed it.
 */
package ln.ui_node.control.grid.cellnodefactory;

public interface KeyCharCapableGridCellContent<T> extends GridCellContent<T>
{
    boolean handleCharacter(final char character);
}
