/*
 * Hyperlink counterpart of the button factories: create() gets an ownerless hyperlink from the
 * node factory, and the overloads chain through it to set the text and then the action handler,
 * which may be null.
 */
package ln.ui_node.control;

import ln.base_data.Data;
import ln.ui_node.UINodeService;
import ln.ui_node.event.ActionUIEvent;
import ln.ui_node.event.UIEventHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UIHyperlink extends UIButtonBase {
	@NotNull
	static UIHyperlink create() {
		return UINodeService.get().getNodeFactory().newHyperlink(null);
	}

	@NotNull
	static UIHyperlink create(@NotNull Data text) {
		UIHyperlink uiHyperlink = create();
		uiHyperlink.propText().set(text);
		return uiHyperlink;
	}

	@NotNull
	static UIHyperlink create(@NotNull Data text, @Nullable UIEventHandler<ActionUIEvent> onAction) {
		UIHyperlink uiHyperlink = create(text);
		uiHyperlink.propOnAction().set(onAction);
		return uiHyperlink;
	}
}
