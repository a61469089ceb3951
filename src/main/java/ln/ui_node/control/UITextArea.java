/*
 * Declares the contract for a multi-line text input node: an observable TextBlock value, vertical
 * scroll position and scroll-bar visibility, layout hints given in columns and rows, word wrapping
 * and editability. Instances are built only through the node factory returned by UINodeService, by
 * way of the two create methods, so the concrete node type depends on that factory. The remaining
 * members are ActionIdentifier constants for line, paragraph, page and whole-text caret movement,
 * their selecting counterparts, and focus traversal. Each pairs an Identifier key with a German
 * UIText label and adds to the character and word actions inherited from UITextInputControl.
 */
package ln.ui_node.control;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.ObservableDouble;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.base_data.text.TextBlock;
import ln.ui_node.UINodeService;
import ln.ui_node.control.menu.UIContextMenuOwner;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

/**
 * the presentation of a {@link UITextArea}
 */
public interface UITextArea extends UITextInputControl<TextBlock>, UIContextMenuOwner {

	//////////////////////////////////////////////////////////////
	// STATIC METHODS :
	//////////////////////////////////////////////////////////////

	@NotNull
	static UITextArea create() {
		// Looks up the factory through the service on every call instead of caching it, so
		// whichever factory the service returns at call time builds the node; the factory receives
		// null here.
		return UINodeService.get().getNodeFactory().newTextArea(null);
	}

	/**
	 * Builds the node exactly as the no-argument variant does and then writes the given block
	 * through propValue, so the initial text is applied after construction rather than handed to
	 * the factory.
	 */
	@NotNull
	static UITextArea create(@NotNull TextBlock value) {
		final UITextArea result = UINodeService.get().getNodeFactory().newTextArea(null);
		// propValue is a not-null property, so value must be non-null, matching the parameter
		// annotation.
		result.propValue().set(value);
		return result;
	}

	//////////////////////////////////////////////////////////////
	// GETTERS :
	//////////////////////////////////////////////////////////////

	@NotNull
	ObservableDouble getVerticalScrollPosition();

	/**
	 * @return Indicates whether this {@link UITextArea} is displaying its vertical scroll bar.
	 */
	@NotNull
	R_ObservableBoolean getVerticalScrollBarVisibility();

	//////////////////////////////////////////////////////////////
	// PROPERTIES :
	//////////////////////////////////////////////////////////////

	/**
	 * @return prop: The text in this {@link UITextArea}.
	 */
	@NotNull
	NotNullProperty<TextBlock> propValue();

	/**
	 * @return prop: The preferred number of text columns. This is used for computing the width of this text area.
	 */
	@NotNull
	IntProperty propPrefColumnCount();

	/**
	 * @return prop: The preferred number of text rows. This is used for computing the height of this text area.
	 */
	@NotNull
	IntProperty propPrefRowCount();

	/**
	 * @return prop: Indicates whether words are wrapped at line endings.
	 */
	@NotNull
	W_ObservableBoolean propWrapText();

	/**
	 * @return prop: Indicates whether this {@link UITextArea TextArea} is editable.
	 */
	@NotNull
	W_ObservableBoolean propEditable();

	//////////////////////////////////////////////////////////////
	// IDENTIFIER ACTION :
	//////////////////////////////////////////////////////////////

	ActionIdentifier INPUT_AREA_PREVIOUS_LINE =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaPreviousLine"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zur vorherigen Zeile")
			);

	/**
	 * Each constant pairs an Identifier key with a German label. The key string, not the field
	 * name, identifies the action, so renaming the field keeps the key, while editing the string
	 * changes which action it names.
	 */
	ActionIdentifier INPUT_AREA_NEXT_LINE =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaNextLine"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zur nächsten Zeile")
			);

	/**
	 * Labelled as the selecting counterpart of the previous-line action; the same pairing holds
	 * for every SELECT constant below.
	 */
	ActionIdentifier INPUT_AREA_SELECT_PREVIOUS_LINE =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaSelectPreviousLine"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zur vorherigen Zeile selektieren")
			);

	ActionIdentifier INPUT_AREA_SELECT_NEXT_LINE =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaSelectNextLine"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zur nächsten Zeile selektieren")
			);

	/**
	 * Paragraph movement is declared separately from line movement, so the two can be bound and
	 * handled independently.
	 */
	ActionIdentifier INPUT_AREA_PREVIOUS_PARAGRAPH =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaPreviousParagraph"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zum vorherigen Abschnitt")
			);

	ActionIdentifier INPUT_AREA_NEXT_PARAGRAPH =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaNextParagraph"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zum nächsten Abschnitt")
			);

	/**
	 * The field name contains TO, but the key is inputAreaSelectPreviousParagraph; code that
	 * matches on keys must use the string.
	 */
	ActionIdentifier INPUT_AREA_SELECT_TO_PREVIOUS_PARAGRAPH =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaSelectPreviousParagraph"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zum vorherigen Abschnitt selektieren")
			);

	/**
	 * Same pattern: the key inputAreaSelectNextParagraph has no TO, unlike the field name.
	 */
	ActionIdentifier INPUT_AREA_SELECT_TO_NEXT_PARAGRAPH =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaSelectNextParagraph"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zum nächsten Abschnitt selektieren")
			);

	ActionIdentifier INPUT_AREA_LINE_START =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaLineStart"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zum Zeilenanfang")
			);

	/**
	 * Here the key inputAreaSelectToLineStart does contain To, while the field name
	 * INPUT_AREA_SELECT_LINE_START does not, the reverse of the paragraph pair above.
	 */
	ActionIdentifier INPUT_AREA_SELECT_LINE_START =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaSelectToLineStart"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zum Zeilenanfang selektieren")
			);

	/**
	 * HOME and END use the keys inputAreaStart and inputAreaEnd and are labelled as moving to the
	 * start and end of the whole text, unlike LINE_START and LINE_END, which are labelled for the
	 * current line.
	 */
	ActionIdentifier INPUT_AREA_HOME =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaStart"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zum Textanfang")
			);

	ActionIdentifier INPUT_AREA_SELECT_HOME =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaSelectToStart"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zum Textanfang selektieren")
			);

	ActionIdentifier INPUT_AREA_LINE_END =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaLineEnd"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zum Zeilenende")
			);

	ActionIdentifier INPUT_AREA_SELECT_LINE_END =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaSelectToLineEnd"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zum Zeilenende selektieren")
			);

	ActionIdentifier INPUT_AREA_END =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaEnd"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zum Textende")
			);

	ActionIdentifier INPUT_AREA_SELECT_END =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaSelectToEnd"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zum Textende selektieren")
			);

	/**
	 * Page actions come as four constants: forward and backward, each with a plain and a selecting
	 * form.
	 */
	ActionIdentifier INPUT_AREA_NEXT_PAGE =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaNextPage"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zur nächsten Seite")
			);

	ActionIdentifier INPUT_AREA_SELECT_NEXT_PAGE =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaSelectNextPage"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zur nächsten Seite selektieren")
			);

	ActionIdentifier INPUT_AREA_PREVIOUS_PAGE =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaPreviousPage"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zur vorherigen Seite")
			);

	ActionIdentifier INPUT_AREA_SELECT_PREVIOUS_PAGE =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaSelectPreviousPage"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zur vorherigen Seite selektieren")
			);

	/**
	 * Only a forward traversal action is declared in this interface; its label describes moving to
	 * the next component.
	 */
	ActionIdentifier INPUT_AREA_TRAVERSE_NEXT =
			new ActionIdentifier(
					Identifier.valueOf("inputAreaTraverseNext"),
					UIText.DE("Mehrzeiliges Eingabefeld: Zur nächsten Komponente traversieren")
			);
}
