/*
 * Declares clipboard operations for a grid selection: a check for clipboard content, moving the
 * selection to the clipboard with optional deletion of the original, and pasting. It also declares
 * action identifiers for cut, copy and paste.
 */
package ln.ui_node.control.grid;

import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.event.ActionIdentifier;

public interface GridClipboardHandler {

	ActionIdentifier CLIPBOARD_CUT = new ActionIdentifier(Identifier.valueOf("clipboardCut"), UIText.DE("comingSoon..."));
	ActionIdentifier CLIPBOARD_COPY = new ActionIdentifier(Identifier.valueOf("clipboardCopy"), UIText.DE("comingSoon..."));
	ActionIdentifier CLIPBOARD_PASTE = new ActionIdentifier(Identifier.valueOf("clipboardPaste"), UIText.DE("comingSoon..."));

	boolean hasGridClipboardContent();

	/**
	 * When deleteOriginal is true, the selected values are removed from the grid as they are moved
	 * to the clipboard.
	 */
	void moveSelectionToClipboard(boolean deleteOriginal);

	void pasteValuesFromClipboard();
}
