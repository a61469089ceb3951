/*
 * Pairs an observable event handler for action events with the observable data shown as its text;
 * only the text is declared never-null.
 */
package ln.ui_node.control.grid;

import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.object.ObservableObject;
import ln.base_data.Data;
import ln.ui_node.event.ActionUIEvent;
import ln.ui_node.event.UIEventHandler;

import org.jetbrains.annotations.NotNull;

public interface ActionContainer {

	@NotNull
	ObservableObject<UIEventHandler<ActionUIEvent>> getAction();

	@NotNull
	ObservableNotNull<? extends Data> getText();
}
