// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.structure;

import ln.base_data.i18n.UIName;
import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

/**
 * A named part of a style world (element type, property, state, tag), equal to another of its kind by identifier.
 */
public abstract class StructureElement {
    private final Identifier identifier;
    private final UIName name;

    protected StructureElement(@NotNull Identifier identifier, @NotNull UIName name) {
        this.identifier = identifier;
        this.name = name;
    }

    @NotNull
    public Identifier getIdentifier() {
        return identifier;
    }

    @NotNull
    public UIName getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((StructureElement) o).identifier.equals(identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return identifier.stringValue();
    }
}
