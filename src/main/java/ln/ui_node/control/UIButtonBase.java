/*
 * Base contract for clickable labeled controls, adding an action-handler property and a shared
 * identifier for the action that triggers the button.
 */
package ln.ui_node.control;

import ln.base_binding.object.ObjectProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.event.ActionUIEvent;
import ln.ui_node.event.UIEventHandler;

import org.jetbrains.annotations.NotNull;

public interface UIButtonBase extends UILabeled {
	@NotNull
	ObjectProperty<UIEventHandler<ActionUIEvent>> propOnAction();

	/**
	 * One constant shared by every implementer, pairing the key buttonTriggerAction with its
	 * display text.
	 */
	ActionIdentifier BUTTON_TRIGGER_ACTION = new ActionIdentifier(Identifier.valueOf("buttonTriggerAction"), UIText.DE("Aktion ausführen"));
}
