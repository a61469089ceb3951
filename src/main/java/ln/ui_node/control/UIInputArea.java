/*
 * Multi-line input contract whose value is any Data, edited according to a UserDefinedDataType.
 * Factories pass the data type to the node factory when the area is built and only then write the
 * initial value, so the type is in place before the value arrives.
 */
package ln.ui_node.control;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.Data;
import ln.base_data.DataType;
import ln.base_data.i18n.UIText;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.Identifier;
import ln.base_data.text.Text;
import ln.base_data.text.TextBlock;
import ln.ui_node.UINodeService;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

public interface UIInputArea extends UITextInputControl<TextBlock> {
	@NotNull
	static UIInputArea create() {
		// With no value given, the area uses the plain text type; the raw cast lets Text.TYPE be
		// passed to valueOf.
		return UINodeService.get().getNodeFactory().newInputArea(null, UserDefinedDataType.valueOf((DataType) Text.TYPE));
	}

	@NotNull
	static UIInputArea create(@NotNull Data value) {
		// The type comes from value.getDataType(), so value and data type always match on this
		// path.
		return create(value, UserDefinedDataType.valueOf(value.getDataType()));
	}

	@NotNull
	static UIInputArea create(@NotNull Data value, @NotNull UserDefinedDataType dataType) {
		UIInputArea uiInputArea = UINodeService.get().getNodeFactory().newInputArea(null, dataType);
		uiInputArea.propValue().set(value);
		return uiInputArea;
	}

	@NotNull
	NotNullProperty<Data<?>> propValue();

	@NotNull
	NotNullProperty<UserDefinedDataType> propDataType();

	W_ObservableBoolean propIsNILValueValid();

	void setCharacter(char character);

	W_ObservableBoolean propIsCommittingEveryKeystroke();

	/**
	 * Three identifiers name the area's actions for confirming, cancelling and deleting input.
	 */
	ActionIdentifier INPUT_AREA_COMMIT = new ActionIdentifier(Identifier.valueOf("inputAreaCommit"), UIText.DE("Eingabe bestätigen"));
	ActionIdentifier INPUT_AREA_CANCEL = new ActionIdentifier(Identifier.valueOf("inputAreaCancel"), UIText.DE("Eingabe abbrechen"));
	ActionIdentifier INPUT_AREA_DELETE = new ActionIdentifier(Identifier.valueOf("inputAreaDelete"), UIText.DE("Eingabe löschen"));
}
