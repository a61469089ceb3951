// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.structure;

import ln.base_data.i18n.UIName;
import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

/**
 * A transient state of an element (hovered, focused, selected...) that rules can select.
 */
public final class State extends StructureElement {

    public State(@NotNull Identifier identifier, @NotNull UIName name) {
        super(identifier, name);
    }
}
