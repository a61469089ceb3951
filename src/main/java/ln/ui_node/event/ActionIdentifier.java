/*
 * Pairs an identifier with a description and checks at construction that no two instances share an
 * identifier.
 */
package ln.ui_node.event;

import java.util.HashSet;
import java.util.Set;

import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

public final class ActionIdentifier {

    private static final Set<Identifier> registeredIdentifiers = new HashSet<>();

    private final Identifier identifier;
    private final UIText description;

    public ActionIdentifier(@NotNull Identifier identifier, @NotNull UIText description) {
        // Both checks are assert statements, so the static set is filled and duplicates are
        // rejected only when assertions are enabled. Otherwise any identifier is accepted.
        assert !registeredIdentifiers.contains(identifier) : "duplicate action id '" + identifier.stringValue() + "', please ensure uniqueness!";
        assert registeredIdentifiers.add(identifier);
        this.identifier = identifier;
        this.description = description;
    }

    @NotNull
    public Identifier getIdentifier() {
        return identifier;
    }

    @NotNull
    public UIText getDescription() {
        return description;
    }

}
