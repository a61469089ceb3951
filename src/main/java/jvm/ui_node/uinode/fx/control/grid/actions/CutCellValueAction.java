/*
 * Cuts the grid's selection by passing it to the clipboard handler with the flag set to true,
 * under the clipboard cut identifier.
 */
package jvm.ui_node.uinode.fx.control.grid.actions;

import ln.ui_node.control.grid.GridClipboardHandler;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.ActionContext;

import org.jetbrains.annotations.NotNull;

final class CutCellValueAction extends AbstractAction {
    @NotNull
    private final GridClipboardHandler clipboardHandler;

    CutCellValueAction(@NotNull GridClipboardHandler clipboardHandler) {
        super(GridClipboardHandler.CLIPBOARD_CUT);
        this.clipboardHandler = clipboardHandler;
    }

    @Override
    protected void doExecute(@NotNull ActionContext actionContext) {
        clipboardHandler.moveSelectionToClipboard(true);
    }
}
