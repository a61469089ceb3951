package ln.ui_node.control.chooser;

import ln.base_binding.Property;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.control.UIControl;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>UIChooserBase</h1>
 *
 * Interface implemented by all chooser elements like
 * {@link ln.ui_node.control.chooser.data.UIColorChooser} or
 * {@link ln.ui_node.control.chooser.data.UIDateChooser}
 *
 * @param <T> The type of the chosen value
 */
public interface UIChooserBase<T> extends UIControl {

	ActionIdentifier CHOOSER_SHOW = new ActionIdentifier(
		Identifier.valueOf("chooserShow"),
		UIText.DE("Chooser: Auswahl öffnen")
	);
	ActionIdentifier CHOOSER_CANCEL = new ActionIdentifier(
		Identifier.valueOf("chooserCancel"),
		UIText.DE("Chooser: Auswahl abbrechen")
	);
	ActionIdentifier CHOOSER_COMMIT = new ActionIdentifier(
		Identifier.valueOf("chooserCommit"),
		UIText.DE("Chooser: Auswahl bestätigen")
	);
	ActionIdentifier CHOOSER_DELETE = new ActionIdentifier(
		Identifier.valueOf("chooserDelete"),
		UIText.DE("Chooser: Auswahl löschen")
	);
	ActionIdentifier CHOOSER_PREVIOUS_ROW = new ActionIdentifier(
		Identifier.valueOf("chooserPreviousRow"),
		UIText.DE("Chooser: Nächstes Element selektieren")
	);
	ActionIdentifier CHOOSER_NEXT_ROW = new ActionIdentifier(
		Identifier.valueOf("chooserNextRow"),
		UIText.DE("Chooser: Vorheriges Element selektieren")
	);
	/**
	 * @return {@link Property} of the chosen value
	 */
	@NotNull Property<T> propChosenValue();

	/**
	 * @return {@link W_ObservableBoolean} indicating whether the button opening the chooser should be visible or not
	 */
	@NotNull W_ObservableBoolean propArrowButtonVisibility();
	
	/**
	 * Show the chooser
	 */
	void show();

	/**
	 * @return Whether the chooser is showing
	 */
	R_ObservableBoolean propShowing();

	@Override
	void hidePopup();
}
