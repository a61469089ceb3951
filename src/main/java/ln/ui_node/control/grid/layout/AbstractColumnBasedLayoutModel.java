/*
 * Base class for layout models that report COLUMN_BASED as their controller type. Subclasses
 * supply the element type and inherit the shared property defaults.
 */
package ln.ui_node.control.grid.layout;

import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractColumnBasedLayoutModel extends AbstractGridLayoutModel {
    public AbstractColumnBasedLayoutModel(Identifier elementType) {
        super(elementType);
    }

    @Override
    @NotNull
    public LayoutControllerType getLayoutControllerType() {
        return LayoutControllerType.COLUMN_BASED;
    }
}
