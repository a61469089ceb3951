/*
 * Defines the shared contract for text input nodes over a UnicodeData type T: the displayed text,
 * a validity flag, prompt text, and the fills for text, prompt and highlighted selection, plus
 * caret display. registerStyleOperations connects the styling system to these properties by
 * mapping style identifiers to setters on top of the table UIControl builds, so stylesheet values
 * reach the node by key. The ActionIdentifier constants cover character and word navigation,
 * selection, deletion and clipboard actions shared by every text input; subtypes such as
 * UITextArea add their own.
 */
package ln.ui_node.control;

import java.util.Map;

import ln.base_binding.bool.I_ObservableBoolean;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.base_data.text.UnicodeData;
import ln.ui_data.Paint;
import ln.ui_data.font.FontFamily;
import ln.ui_data.font.FontSize;
import ln.ui_data.font.FontStyle;
import ln.ui_data.font.FontWeight;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;

import org.jetbrains.annotations.NotNull;

/**
 * T fixes the text type returned by getDisplayedText; UITextArea binds it to TextBlock.
 */
public interface UITextInputControl<T extends UnicodeData> extends UIControl, UIFontOwner {

	// //////////////////////////////////////////////////////////////
	// GETTERS :
	// //////////////////////////////////////////////////////////////

	@NotNull
	ObservableNotNull<T> getDisplayedText();

	/**
	 * @return TRUE if the text displayed in this text control is valid.
	 */
	default R_ObservableBoolean getIsDisplayedTextValid() {
		// The default returns the shared TRUE constant, so an implementation that does not
		// override this always reports its displayed text as valid.
		return I_ObservableBoolean.TRUE;
	}

	// //////////////////////////////////////////////////////////////
	// PROPERTIES :
	// //////////////////////////////////////////////////////////////

	/**
	 * @return prop: The prompt text for this control.
	 */
	@NotNull
	NotNullProperty<UIText> propPromptText();

	/**
	 * @return prop: The fill used to draw the text contained in the control.
	 */
	@NotNull
	NotNullProperty<Paint> propTextFill();

	/**
	 * @return prop: The fill used to draw the prompt text displayed in the control when the text is empty.
	 */
	@NotNull
	NotNullProperty<Paint> propPromptTextFill();

	/**
	 * @return prop: The fill used to draw the background of selected text.
	 */
	@NotNull
	NotNullProperty<Paint> propHighlightFill();

	/**
	 * @return prop: The fill used to draw the foreground of selected text.
	 */
	@NotNull
	NotNullProperty<Paint> propHighlightTextFill();

	/**
	 * indicates whether the caret will be drawn even when the text control does not have focus.
	 */
	@NotNull
	W_ObservableBoolean propDisplayCaret();

	// //////////////////////////////////////////////////////////////
	// STYLE
	// //////////////////////////////////////////////////////////////

	@Override
	default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> target) {
		// Registers UIControl's operations first. Because Map.put replaces existing entries, any
		// key that is also put below ends up bound to this interface's setter.
		UIControl.super.registerStyleOperations(target);
		// Each operation casts the untyped style value to its property's type, so a value of
		// another type under that key throws ClassCastException when applied. The font property
		// accessors are not declared in this interface, so they come from a supertype.
		target.put(StyleIdentifiers.STYLE_PROPERTY_FONT_FAMILY, data -> this.propFontFamily().set((FontFamily) data));
		target.put(StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE, data -> this.propFontSize().set((FontSize) data));
		target.put(StyleIdentifiers.STYLE_PROPERTY_FONT_STYLE, data -> this.propFontStyle().set((FontStyle) data));
		target.put(StyleIdentifiers.STYLE_PROPERTY_FONT_WEIGHT, data -> this.propFontWeight().set((FontWeight) data));
		// All four fill identifiers (text, prompt text, highlight background, highlight text)
		// expect Paint values.
		target.put(StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL, data -> this.propTextFill().set((Paint) data));
		target.put(StyleIdentifiers.STYLE_PROPERTY_PROMPT_TEXT_FILL, data -> this.propPromptTextFill().set((Paint) data));
		target.put(StyleIdentifiers.STYLE_PROPERTY_HIGHLIGHT_FILL, data -> this.propHighlightFill().set((Paint) data));
		target.put(StyleIdentifiers.STYLE_PROPERTY_HIGHLIGHT_TEXT_FILL, data -> this.propHighlightTextFill().set((Paint) data));
		// The display-caret style expects a Bool, which is passed straight to the boolean
		// property's set.
		target.put(StyleIdentifiers.STYLE_PROPERTY_DISPLAY_CARET, data -> this.propDisplayCaret().set((Bool) data));
	}

	//////////////////////////////////////////////////////////////
	// IDENTIFIER ACTION :
	//////////////////////////////////////////////////////////////

	ActionIdentifier INPUT_NEXT_CHAR =
			new ActionIdentifier(
					Identifier.valueOf("inputNextChar"),
					UIText.DE("Eingabe: Zum nächsten Zeichen")
			);

	/**
	 * The label capitalises Vorherigen, unlike the otherwise matching labels; only the displayed
	 * text is affected, not the key.
	 */
	ActionIdentifier INPUT_PREVIOUS_CHAR =
			new ActionIdentifier(
					Identifier.valueOf("inputPreviousChar"),
					UIText.DE("Eingabe: Zum Vorherigen Zeichen")
			);

	ActionIdentifier INPUT_NEXT_WORD =
			new ActionIdentifier(
					Identifier.valueOf("inputNextWord"),
					UIText.DE("Eingabe: Zum nächsten Wort")
			);

	ActionIdentifier INPUT_PREVIOUS_WORD =
			new ActionIdentifier(
					Identifier.valueOf("inputPreviousWord"),
					UIText.DE("Eingabe: Zum vorherigen Wort")
			);

	/**
	 * Select variants use keys prefixed with inputSelect and are labelled as selecting the next or
	 * previous character or word rather than only moving to it.
	 */
	ActionIdentifier INPUT_SELECT_NEXT_CHAR =
			new ActionIdentifier(
					Identifier.valueOf("inputSelectNextChar"),
					UIText.DE("Eingabe: Nächstes Zeichen selektieren")
			);

	ActionIdentifier INPUT_SELECT_PREVIOUS_CHAR =
			new ActionIdentifier(
					Identifier.valueOf("inputSelectPreviousChar"),
					UIText.DE("Eingabe: Vorheriges Zeichen selektieren")
			);

	ActionIdentifier INPUT_SELECT_NEXT_WORD =
			new ActionIdentifier(
					Identifier.valueOf("inputSelectNextWord"),
					UIText.DE("Eingabe: Nächstes Wort selektieren")
			);

	ActionIdentifier INPUT_SELECT_PREVIOUS_WORD =
			new ActionIdentifier(
					Identifier.valueOf("inputSelectPreviousWord"),
					UIText.DE("Eingabe: Vorheriges Wort selektieren")
			);

	/**
	 * Select-all has no direction and no word or character counterpart.
	 */
	ActionIdentifier INPUT_SELECT_ALL =
			new ActionIdentifier(
					Identifier.valueOf("inputSelectAll"),
					UIText.DE("Eingabe: Alles selektieren")
			);

	/**
	 * Delete actions form four constants: previous and next, each at character and word
	 * granularity, under inputDelete keys.
	 */
	ActionIdentifier INPUT_DELETE_PREVIOUS_CHAR =
			new ActionIdentifier(
					Identifier.valueOf("inputDeletePreviousChar"),
					UIText.DE("Eingabe: Vorheriges Zeichen löschen")
			);

	ActionIdentifier INPUT_DELETE_NEXT_CHAR =
			new ActionIdentifier(
					Identifier.valueOf("inputDeleteNextChar"),
					UIText.DE("Eingabe: Nächstes Zeichen löschen")
			);

	ActionIdentifier INPUT_DELETE_PREVIOUS_WORD =
			new ActionIdentifier(
					Identifier.valueOf("inputDeletePreviousWord"),
					UIText.DE("Eingabe: Vorheriges Wort löschen")
			);

	ActionIdentifier INPUT_DELETE_NEXT_WORD =
			new ActionIdentifier(
					Identifier.valueOf("inputDeleteNextWord"),
					UIText.DE("Eingabe: Nächstes Wort löschen")
			);

	/**
	 * Clipboard actions are cut, copy and paste; their keys carry no direction or granularity.
	 */
	ActionIdentifier INPUT_CUT =
			new ActionIdentifier(
					Identifier.valueOf("inputCut"),
					UIText.DE("Eingabe: Ausschneiden")
			);

	ActionIdentifier INPUT_COPY =
			new ActionIdentifier(
					Identifier.valueOf("inputCopy"),
					UIText.DE("Eingabe: Kopieren")
			);

	/**
	 * Paste is the last shared action; the area-specific constants in UITextArea use the separate
	 * inputArea key prefix.
	 */
	ActionIdentifier INPUT_PASTE =
			new ActionIdentifier(
					Identifier.valueOf("inputPaste"),
					UIText.DE("Eingabe: Einfügen")
			);
}
