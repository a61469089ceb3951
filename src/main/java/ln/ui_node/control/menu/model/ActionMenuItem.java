/*
 * Menu item that runs a fixed handler when fired. The constructor sets the text and, unless the
 * symbol is NIL, a graphic image built from that symbol. fire wraps the given node in an
 * ActionUIEvent and hands it to the handler.
 */
package ln.ui_node.control.menu.model;

import ln.base_data.Data;
import ln.base_data.other.Image;
import ln.base_data.other.Symbol;
import ln.ui_node.UIImageView;
import ln.ui_node.UINode;
import ln.ui_node.event.ActionUIEvent;
import ln.ui_node.event.UIEventHandler;

import org.jetbrains.annotations.NotNull;

public class ActionMenuItem extends CommonMenuItemBase {

	private final UIEventHandler<ActionUIEvent> handler;

	public ActionMenuItem(final Data<?> text, final UIEventHandler<ActionUIEvent> handler) {
		this(text, Symbol.NIL, handler);
	}

	public ActionMenuItem(final Data<?> text, @NotNull final Symbol symbol, final UIEventHandler<ActionUIEvent> handler) {
		super();
		this.propText().set(text);
		if (!symbol.isNIL()) {
			this.propGraphic().set(UIImageView.create(Image.valueOf(symbol)));
		}
		this.handler = handler;
	}

	@Override
	public boolean fire(@NotNull final UINode contentContextMenuBtn) {
		this.handler.handle(new ActionUIEvent(contentContextMenuBtn));
		// Unlike the check, radio and submenu items, this fire returns true.
		return true;
	}

}
