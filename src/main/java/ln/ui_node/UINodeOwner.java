/*
 * Owner of UI nodes, identified by a non-null Identifier.
 */
package ln.ui_node;

import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

public interface UINodeOwner {

    @NotNull
    Identifier getIdentifier();

}
