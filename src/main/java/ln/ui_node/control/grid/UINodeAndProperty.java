/*
 * Contract for anything that hands out a UI node together with its property.
 */
package ln.ui_node.control.grid;

import ln.base_binding.Property;
import ln.ui_node.UINode;

public interface UINodeAndProperty
{
    UINode getUiNode();
    Property getProperty();
}
