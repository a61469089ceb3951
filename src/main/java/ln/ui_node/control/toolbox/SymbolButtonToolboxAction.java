/*
 * Toolbox action backed by an enabled symbol button. One handler serves both paths, the button's
 * action and a direct call to execute, so clicking and shortcut-style invocation behave alike.
 */
package ln.ui_node.control.toolbox;

import java.util.function.Consumer;

import ln.base_data.other.Symbol;
import ln.ui_node.control.UIButton;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.event.ActionUIEvent;
import ln.ui_node.event.UIEventHandler;

import org.jetbrains.annotations.NotNull;

public class SymbolButtonToolboxAction implements ToolboxAction {
    private final UIButton button;
    private final ActionIdentifier shortCutIdentifier;
    private final Consumer<ActionUIEvent> handler;

    public SymbolButtonToolboxAction(@NotNull Symbol symbol, @NotNull ActionIdentifier shortCutIdentifier,
                                     @NotNull Consumer<ActionUIEvent> handler) {
        this.shortCutIdentifier = shortCutIdentifier;
        this.handler = handler;
        button = UIButton.createSymbolButton(null, symbol);
        // The cast turns the method reference into the UIEventHandler type that the onAction
        // property expects.
        button.propOnAction().set((UIEventHandler<ActionUIEvent>) handler::accept);
        button.propEnableFlag().set(true);
    }

    @Override
    @NotNull
    public UIButton getUINode() {
        return button;
    }

    @Override
    @NotNull
    public ActionIdentifier getShortCutIdentifier() {
        return shortCutIdentifier;
    }

    @Override
    public void execute() {
        // A direct run has no button event, so the handler receives an ActionUIEvent built with
        // null rather than one that came from the button.
        handler.accept(new ActionUIEvent(null));
    }
}
