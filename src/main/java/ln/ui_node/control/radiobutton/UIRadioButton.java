/*
 * Radio button contract that holds a nullable data value beside its label text and exposes a
 * read-only selected state. Instances come from the node factory of the current node service. A
 * select action identifier is declared for the button.
 */
package ln.ui_node.control.radiobutton;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.nullable.NullableProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UILabeled;
import ln.ui_node.event.ActionIdentifier;

public interface UIRadioButton<T> extends UILabeled {

  ActionIdentifier RADIO_BUTTON_SELECT = new ActionIdentifier(
    Identifier.valueOf("RadioButtonSelect"),
    UIText.DE("RadioButton: Wert selektieren")
  );


  // STATIC-FACTORY /////////////////////////////////////////////////////////////////

  static <T> UIRadioButton<T> create(T value) {
    return UINodeService.get().getNodeFactory().newRadioButton(null, value);
  }
  /**
   * Creates the button through the single-argument factory, which always passes null text, and
   * then sets the text property afterwards.
   */
  static <T> UIRadioButton<T> create(Data text, T value) {
    UIRadioButton<T> radioButton = create(value);
    radioButton.propText().set(text);
    return radioButton;
  }


  NullableProperty<T> propData();

  R_ObservableBoolean isUISelected();

}
