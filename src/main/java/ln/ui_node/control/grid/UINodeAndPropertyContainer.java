/*
 * Holds a UI node and a property, fixed at construction, and returns them through the
 * UINodeAndProperty getters.
 */
package ln.ui_node.control.grid;

import ln.base_binding.Property;
import ln.ui_node.UINode;

public class UINodeAndPropertyContainer implements UINodeAndProperty
{
    private final UINode uiNode;
    private final Property property;

    /**
     * Neither argument is checked, so a null is stored as given.
     */
    public UINodeAndPropertyContainer(final UINode uiNode, final Property property) {
        this.uiNode = uiNode;
        this.property = property;
    }

    @Override
    public UINode getUiNode() {
        return uiNode;
    }

    @Override
    public Property getProperty() {
        return property;
    }
}
