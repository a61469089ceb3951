/*
 * Holds the Identifier of a toggle group; its text form is a fixed label followed by the
 * identifier's string value.
 */
package ln.ui_node.control.tree;

import ln.base_data.text.Identifier;

public class ToggleGroupContainer {

    private final Identifier identifier;

    public ToggleGroupContainer(Identifier identifier) {
        this.identifier = identifier;
    }

    @Override
    public String toString() {
        return "ToggleGroupContainer: " + identifier.stringValue();
    }

    public Identifier getIdentifier() {
        return identifier;
    }

}
