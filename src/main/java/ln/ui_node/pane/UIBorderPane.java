/*
 * Declares a pane with five observable slots, top, left, bottom, right and center, each holding a
 * node; alignment within a slot is stored on the child node itself through BorderLayout.
 */
package ln.ui_node.pane;

import ln.base_binding.object.ObjectProperty;
import ln.ui_layout.BorderLayout;
import ln.ui_layout.LayoutAlignment;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UIBorderPane extends UIPane {

    @NotNull
    public static UIBorderPane create() {
        return UINodeService.get().getNodeFactory().newBorderPane(null);
    }

    @NotNull
    public static UIBorderPane create(@NotNull UINode center) {
        // Builds an empty pane first and then fills only the center slot; the other four slots
        // keep their initial contents.
        UIBorderPane borderPane = create();
        borderPane.propCenter().set(center);
        return borderPane;
    }

    /**
     * Static because the alignment lives in the node's layout properties store, not in the pane;
     * null is accepted.
     */
    public static void setAlign(@NotNull UINode node, @Nullable LayoutAlignment align) {
        BorderLayout.setAlign(node.getLayoutPropertiesStore(), align);
    }

    public static @Nullable LayoutAlignment getAlign(@NotNull UINode node) {
        return BorderLayout.getAlign(node.getLayoutPropertiesStore());
    }

    @NotNull
    ObjectProperty<UINode> propTop();

    @NotNull
    ObjectProperty<UINode> propLeft();

    @NotNull
    ObjectProperty<UINode> propBottom();

    @NotNull
    ObjectProperty<UINode> propRight();

    @NotNull
    ObjectProperty<UINode> propCenter();
}
