/*
 * Password-field content that copies the value in on bind and writes it back on unbind only when
 * committing, instead of binding it live.
 */
package ln.ui_node.control.grid.cellnodefactory;

import ln.base_binding.nullsafe.NullsafeProperty;
import ln.base_data.other.Bool;
import ln.base_data.text.Password;
import ln.ui_node.UINode;
import ln.ui_node.control.UIPasswordField;

import org.jetbrains.annotations.NotNull;

public class PasswordFieldGridCellContent implements KeyCharCapableGridCellContent<NullsafeProperty<Password>>
{
    private final UIPasswordField passwordField;

    public PasswordFieldGridCellContent()
    {
        passwordField = UIPasswordField.create();
    }

    @Override
    public UINode doGetCellContentNode()
    {
        return passwordField;
    }

    @Override
    public void bindContent(@NotNull final NullsafeProperty<Password> property)
    {
        // This is a one-time copy, so later edits reach the property only through unbindContent.
        passwordField.propValue().set((Password) property.getValueAsObject());
    }

    @Override
    public void unbindContent(@NotNull final NullsafeProperty<Password> property, final Bool commit)
    {
        // When commit is false, edits are dropped and the property keeps its previous password.
        if (commit.isTrue())
            property.set((Password) passwordField.propValue().getValueAsObject());
    }

    @Override
    public boolean handleCharacter(final char character)
    {
        // Every character is passed to the field and reported as consumed.
        passwordField.setCharacter(character);
        return true;
    }
}
