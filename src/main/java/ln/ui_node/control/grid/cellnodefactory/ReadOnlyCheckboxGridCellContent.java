/*
 * Checkbox content whose selection follows a Bool property one way. It is set up disabled and does
 * not implement character handling.
 */
package ln.ui_node.control.grid.cellnodefactory;

import ln.base_binding.nullsafe.NullsafeProperty;
import ln.base_data.other.Bool;
import ln.ui_node.EnabledPolicy;
import ln.ui_node.UINode;
import ln.ui_node.control.UICheckBox;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;

public class ReadOnlyCheckboxGridCellContent implements GridCellContent<NullsafeProperty<Bool>>
{
    private final UICheckBox checkBox;

    public ReadOnlyCheckboxGridCellContent()
    {
        checkBox = UICheckBox.create();
        checkBox.getStyleOrganizer().addTag(TagIdentifiers.TAG_IN_CELL);
        // Sets the AS_ENABLE policy and a false enable flag; nothing in this class sets the flag
        // back.
        checkBox.propEnablingPolicy().set(EnabledPolicy.AS_ENABLE);
        checkBox.propEnableFlag().set(false);
    }

    @Override
    public UINode doGetCellContentNode()
    {
        return checkBox;
    }

    @Override
    public void bindContent(@NotNull final NullsafeProperty<Bool> property)
    {
        // The binding runs from the property to the checkbox, not the other way.
        checkBox.propSelected().bindTo(property);
    }

    @Override
    public void unbindContent(@NotNull final NullsafeProperty<Bool> property, final Bool commit)
    {
        // The commit flag is ignored, since nothing is ever written back to the property.
        checkBox.propSelected().unbind();
    }
}
