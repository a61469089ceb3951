/*
 * Enumerates the ways a node's enabled state may be derived: from its own value alone, or combined
 * with or against its parent or the current view. Each constant carries a UIText label that is
 * used for display.
 */
package ln.ui_node;

import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.locale.DisplayDataFormatContextManager;

import org.jetbrains.annotations.NotNull;

public enum EnabledPolicy {
    AS_ENABLE(UIText.DE("Wie Wert")),
    AS_ENABLE_OR_PARENT(UIText.DE("Wie Wert oder wie die Elternkomponente")),
    AS_ENABLE_OR_NOT_PARENT(UIText.DE("Wie Wert oder nicht wie die Elternkomponente")),
    AS_ENABLE_OR_SURFACE(UIText.DE("Wie Wert oder wie die aktuelle Ansicht")),
    AS_ENABLE_OR_NOT_SURFACE(UIText.DE("Wie Wert oder nicht wie die aktuelle Ansicht"));

    private UIText text;

    EnabledPolicy(@NotNull UIText text) {
        this.text = text;
    }

    @NotNull
    public UIText getText() {
        return text;
    }

    @Override
    public String toString() {
        // Rendering goes through the display format context, so lists and combo boxes show the
        // label rather than the constant name.
        return DisplayDataFormatContextManager.toDisplayString((Data) text);
    }
}
