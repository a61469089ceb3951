/*
 * Editable checkbox content whose selection is synchronized with a Bool property. The space key
 * toggles it and is reported as consumed.
 */
package ln.ui_node.control.grid.cellnodefactory;

import ln.base_binding.nullsafe.NullsafeProperty;
import ln.base_data.other.Bool;
import ln.ui_node.UINode;
import ln.ui_node.control.UICheckBox;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;

public class CheckboxGridCellContent implements KeyCharCapableGridCellContent<NullsafeProperty<Bool>>
{
    private final UICheckBox checkBox;

    public CheckboxGridCellContent()
    {
        checkBox = UICheckBox.create();
        // The tag marks this checkbox as sitting inside a grid cell for styling.
        checkBox.getStyleOrganizer().addTag(TagIdentifiers.TAG_IN_CELL);
    }

    @Override
    public UINode doGetCellContentNode()
    {
        return checkBox;
    }

    @Override
    public void bindContent(@NotNull final NullsafeProperty<Bool> property)
    {
        // The read-only variant uses a one-way bindTo; this one synchronizes the selection with
        // the property instead.
        checkBox.propSelected().synchronizeWith(property);
    }

    @Override
    public void unbindContent(@NotNull final NullsafeProperty<Bool> property, final Bool commit)
    {
        checkBox.propSelected().unsynchronize();
    }

    @Override
    public boolean handleCharacter(final char character)
    {
        boolean result;

        // Only a space is consumed: it flips the current selection, for example TRUE to FALSE, and
        // returns true. Any other character returns false and leaves the box unchanged.
        if ((result = character == ' '))
            checkBox.propSelected().set(((Bool) checkBox.propSelected().getValueAsObject()).not());

        return result;
    }
}
