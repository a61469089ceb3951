/*
 * Declares a stacking pane with an alignment property and chainable add methods that inject
 * children and return the same pane.
 */
package ln.ui_node.pane;

import ln.base_binding.object.ObjectProperty;
import ln.ui_layout.LayoutAlignment;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.UINodeService;

import org.jetbrains.annotations.NotNull;

public interface UIStackPane extends UIPane, UIContainer<UINode> {

    @NotNull
    static UIStackPane create(UINodeOwner owner) {
        return UINodeService.get().getNodeFactory().newStackPane(owner);
    }


    @NotNull
    ObjectProperty<LayoutAlignment> propAlignment();

    @NotNull
    default UIStackPane add(@NotNull UINode childNode) {
        propContainerChildren().inject(childNode);
        return this;
    }

    @NotNull
    default UIStackPane addAll(@NotNull UINode... childNodes) {
        propContainerChildren().inject(childNodes);
        return this;
    }
}
