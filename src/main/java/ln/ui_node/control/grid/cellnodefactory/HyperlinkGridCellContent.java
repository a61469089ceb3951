/*
 * Wraps a hyperlink whose action and text are bound to an ActionContainer property while in use,
 * and released on unbind.
 */
package ln.ui_node.control.grid.cellnodefactory;

import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Bool;
import ln.ui_node.UINode;
import ln.ui_node.control.UIHyperlink;
import ln.ui_node.control.grid.ActionContainer;
import ln.ui_node.event.UIEventHandler;

import org.jetbrains.annotations.NotNull;

public class HyperlinkGridCellContent implements GridCellContent<ObjectProperty<ActionContainer>>
{
    private final UIHyperlink hyperlink;
    private final static UIText emptyActionLabel = UIText.DE("Keine Aktion");

    public HyperlinkGridCellContent()
    {
        hyperlink = UIHyperlink.create();
    }

    @Override
    public UINode doGetCellContentNode()
    {
        return hyperlink;
    }

    @Override
    public void bindContent(@NotNull final ObjectProperty<ActionContainer> property)
    {
        // The link's handler is the action taken from the container held by the property.
        hyperlink.propOnAction().bindTo(property.boxedObject(container -> (UIEventHandler) container.getAction().get()));
        // A null container falls back to the no-action label in the lambda. Unlike the button,
        // that label is also passed to boxedNotNull as a second argument.
        hyperlink.propText().bindTo(property.boxedNotNull(container -> container == null ? (Data) emptyActionLabel : (Data) container.getText().get(), emptyActionLabel));
    }

    @Override
    public void unbindContent(@NotNull final ObjectProperty<ActionContainer> property, final Bool commit)
    {
        // The commit flag is ignored, since the link has nothing to write back.
        hyperlink.propOnAction().unbind();
        hyperlink.propText().unbind();
    }
}
