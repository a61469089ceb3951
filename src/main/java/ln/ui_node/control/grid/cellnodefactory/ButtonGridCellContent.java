/*
 * Wraps a button whose action and caption are bound to an ActionContainer property while the
 * content is in use, and released on unbind.
 */
package ln.ui_node.control.grid.cellnodefactory;

import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Bool;
import ln.ui_node.UINode;
import ln.ui_node.control.UIButton;
import ln.ui_node.control.grid.ActionContainer;
import ln.ui_node.event.UIEventHandler;

import org.jetbrains.annotations.NotNull;

public class ButtonGridCellContent implements GridCellContent<ObjectProperty<ActionContainer>>
{
    private final UIButton button;
    private final static UIText emptyActionLabel = UIText.DE("Keine Aktion");

    public ButtonGridCellContent()
    {
        button = UIButton.create();
    }

    @Override
    public UINode doGetCellContentNode()
    {
        return button;
    }

    @Override
    public void bindContent(@NotNull final ObjectProperty<ActionContainer> property)
    {
        // The click handler is the action taken from the container held by the property.
        button.propOnAction().bindTo(property.boxedObject(container -> (UIEventHandler) container.getAction().get()));
        // When the container is null, the caption shows the fixed no-action label instead of the
        // container's text.
        button.propText().bindTo(property.boxedNotNull(container -> container == null ? (Data) emptyActionLabel : (Data) container.getText().get()));
    }

    @Override
    public void unbindContent(@NotNull final ObjectProperty<ActionContainer> property, final Bool commit)
    {
        // The commit flag is ignored, since the button has nothing to write back.
        button.propOnAction().unbind();
        button.propText().unbind();
    }
}
