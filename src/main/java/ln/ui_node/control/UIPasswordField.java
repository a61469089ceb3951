/*
 * Password input contract whose value is a Password; create() gets an ownerless field from the
 * node factory, and one identifier names the action for committing the entry.
 */
package ln.ui_node.control;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.base_data.text.Password;
import ln.ui_node.UINodeService;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

public interface UIPasswordField extends UITextInputControl<Password> {
	@NotNull
	static UIPasswordField create() {
		return UINodeService.get().getNodeFactory().newPasswordField(null);
	}

	@NotNull
	NotNullProperty<Password> propValue();

	void setCharacter(char character);

	ActionIdentifier PASSWORD_FIELD_COMMIT = new ActionIdentifier(Identifier.valueOf("passwordFieldCommit"), UIText.DE("Kennwortfeld: Eingabe bestätigen"));
}
