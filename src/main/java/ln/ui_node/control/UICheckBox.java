/*
 * Check box contract whose factories get an ownerless check box from the node factory, set its
 * text, and can keep its selected state in sync with an outside boolean. It also declares
 * identifiers for switching the value and for clearing it.
 */
package ln.ui_node.control;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.nullsafe.NullsafeProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_node.UINodeService;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

public interface UICheckBox extends UILabeled {
	@NotNull
	static UICheckBox create() {
		return UINodeService.get().getNodeFactory().newCheckBox(null);
	}

	@NotNull
	static UICheckBox create(@NotNull Data text) {
		UICheckBox uiCheckBox = create();
		uiCheckBox.propText().set(text);
		return uiCheckBox;
	}

	@NotNull
	static UICheckBox create(@NotNull Data text, @NotNull W_ObservableBoolean selected) {
		UICheckBox uiCheckBox = create(text);
		// synchronizeWith takes a NullsafeProperty, so the passed boolean must be one at runtime
		// or the raw cast throws ClassCastException.
		uiCheckBox.propSelected().synchronizeWith((NullsafeProperty) selected);
		return uiCheckBox;
	}

	@NotNull
	NotNullProperty<Bool> propSelected();

	@NotNull
	W_ObservableBoolean propMandatory();

	ActionIdentifier CHECK_BOX_SWITCH = new ActionIdentifier(Identifier.valueOf("checkBoxSwitch"), UIText.DE("CheckBox: Wert wechseln"));
	/**
	 * Separate from switching, this identifier names the action that removes the value.
	 */
	ActionIdentifier CHECK_BOX_CLEAR = new ActionIdentifier(Identifier.valueOf("checkBoxClear"), UIText.DE("CheckBox: Wert entfernen"));
}
