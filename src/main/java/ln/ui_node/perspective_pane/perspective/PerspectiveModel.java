/*
 * Contract for a perspective: a non-null identifier, a localized title and a factory for its UI
 * content node.
 */
package ln.ui_node.perspective_pane.perspective;

import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.UINode;

import org.jetbrains.annotations.NotNull;

public interface PerspectiveModel {

    @NotNull
    Identifier getIdentifier();

    @NotNull
    UIText getTitle();

    @NotNull
    UINode createContent();

}
