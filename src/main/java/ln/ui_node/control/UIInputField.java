/*
 * Single-line input field for a Data type T: it shows text but holds a value of T, and it also
 * owns a context menu and a popover. Factories ask the node factory for an ownerless field with a
 * UserDefinedDataType and then set the value. The one-argument form derives the type from the
 * value, and the no-argument form uses plain text. Action identifiers cover commit, cancel, moving
 * to the start or end, and selecting to either end.
 */
package ln.ui_node.control;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.Data;
import ln.base_data.DataType;
import ln.base_data.i18n.UIText;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.Identifier;
import ln.base_data.text.Text;
import ln.ui_node.UINodeService;
import ln.ui_node.control.menu.UIContextMenuOwner;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.window.popover.InputFieldPopoverBehavior;
import ln.ui_node.window.popover.PopoverOwner;

import org.jetbrains.annotations.NotNull;

public interface UIInputField<T extends Data<T>> extends UITextInputControl<Text>, UIContextMenuOwner, PopoverOwner<InputFieldPopoverBehavior> {
	@NotNull
	static UIInputField<Text> create() {
		// With no value the field is typed as plain text, so the result is a UIInputField<Text>.
		return UINodeService.get().getNodeFactory().newInputField(null, UserDefinedDataType.valueOf((DataType) Text.TYPE));
	}

	@NotNull
	static <T extends Data<T>> UIInputField<T> create(@NotNull T value) {
		// The type is built from value.getDataType() before delegating, so the value and the
		// field's data type match.
		return create(value, UserDefinedDataType.valueOf(value.getDataType()));
	}

	@NotNull
	static <T extends Data<T>> UIInputField<T> create(@NotNull T value, @NotNull UserDefinedDataType<T> dataType) {
		UIInputField<T> inputField = UINodeService.get().getNodeFactory().newInputField(null, dataType);
		// The field is built with its data type first, and only then is the value set.
		inputField.propValue().set(value);
		return inputField;
	}

	NotNullProperty<T> propValue();

	@Override
	R_ObservableBoolean getIsDisplayedTextValid();

	UserDefinedDataType<T> getDataType();

	W_ObservableBoolean propIsNILValueValid();

	void setCharacter(char character);

	W_ObservableBoolean propIsCommittingEveryKeystroke();

	ActionIdentifier INPUT_FIELD_COMMIT = new ActionIdentifier(Identifier.valueOf("inputFieldCommit"), UIText.DE("Eingabefeld: Eingabe bestätigen"));
	ActionIdentifier INPUT_FIELD_CANCEL = new ActionIdentifier(Identifier.valueOf("inputFieldCancel"), UIText.DE("Eingabefeld: Eingabe abbrechen"));
	ActionIdentifier INPUT_FIELD_START = new ActionIdentifier(Identifier.valueOf("inputFieldStart"), UIText.DE("Eingabefeld: Zum Anfang"));
	ActionIdentifier INPUT_FIELD_END = new ActionIdentifier(Identifier.valueOf("inputFieldEnd"), UIText.DE("Eingabefeld: Zum Ende"));
	ActionIdentifier INPUT_FIELD_SELECT_TO_START = new ActionIdentifier(Identifier.valueOf("inputFieldSelectToStart"), UIText.DE("Eingabefeld: Bis Anfang selektieren"));
	ActionIdentifier INPUT_FIELD_SELECT_TO_END = new ActionIdentifier(Identifier.valueOf("inputFieldSelectToEnd"), UIText.DE("Eingabefeld: Bis Ende selektieren"));

	void setPrefColumnCount(int columnCount);
}
