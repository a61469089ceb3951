package ln.ui_node.control;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.UINodeService;
import ln.ui_node.event.ActionIdentifier;

/**
 * View for a button with a separate toggle-data. Also known as checkbox or radio-button, ...
 *
 */
public interface UIToggleButton<T> extends UILabeled {


    //////////////////////////////////////////////////////////////
    // STATIC METHODS :
    //////////////////////////////////////////////////////////////

	/**
	 * Create {@link UIToggleButton button} with displayed toggle-data and toggle-data.
	 *
	 * @param displayedToggleData the displayed data, typical text for a check-box or image for a radio-button
	 * @param inactiveToggleData the toggle-data if button is deactivated, typical boolean or int-value
	 * @param activeToggleData the toggle-data if button is activated, typical boolean or int-value
	 * @param <T> type of toggle data, typical string or string-identifier for check-box or radio-button
	 * @return {@link UIToggleButton ToggleButton}
	 */
	static <T> UIToggleButton create(Data displayedToggleData, T inactiveToggleData, T activeToggleData) {
		UIToggleButton result = UINodeService.get().getNodeFactory().newToggleButton(null, inactiveToggleData, activeToggleData);
		result.propText().set(displayedToggleData);
		return result;
	}

	/**
	 * The button activity state as observable boolean.
	 * @return observable true, if button will react on user-events, otherwise false.
	 */
	R_ObservableBoolean isUIActive();

	/**
	 * The toggle data of button.
	 * Type of toggle-data is T:
	 * <p>
	 *     <ul>
	 *         <li> String for check-box</li>
	 *         <li> boolean / int value for radio button</li>
	 *     </ul>
	 * @return property holding the current toggle-data.
	 */
	ObjectProperty<T> propData();


	//////////////////////////////////////////////////////////////
	// IDENTIFIER ACTION :
	//////////////////////////////////////////////////////////////

	/**
	 * Action identifier that is used when this ToggleButton will activate
	 */
   ActionIdentifier TOGGLE_BUTTON_ACTION =
            new ActionIdentifier(
                    Identifier.valueOf("ToggleButtonAction"),
                    UIText.DE("ToggleButton: Aktion")
            );

}
