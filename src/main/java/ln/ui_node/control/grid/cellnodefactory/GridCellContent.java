/*
 * Contract for reusable cell content: it gives out its node, marked internal each time it is
 * fetched, and is bound to a property and later unbound with a commit flag.
 */
package ln.ui_node.control.grid.cellnodefactory;

import ln.base_data.other.Bool;
import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

public interface GridCellContent<T>
{
    default UINode getCellContentNode()
    {
        final UINode uiNode = doGetCellContentNode();
        uiNode.propInternal().set(true);

        return uiNode;
    }

    UINode doGetCellContentNode();

    default void initDefaults(){}

    void bindContent(@NotNull T property);

    void unbindContent(@NotNull T property, final Bool commit);
}
