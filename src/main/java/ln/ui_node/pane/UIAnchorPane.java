/*
 * Declares a pane that positions children by anchor values; every setter and getter here reads or
 * writes the value in the child's own layout properties store through AnchorLayout, so the anchors
 * travel with the node rather than with the pane.
 */
package ln.ui_node.pane;

import ln.ui_layout.AnchorLayout;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UIAnchorPane extends UIPane, UIContainer<UINode> {

    @NotNull
    static UIAnchorPane create() {
        return UINodeService.get().getNodeFactory().newAnchorPane(null);
    }

    /**
     * Accepts null as the value, as the Nullable annotation allows, and hands it to AnchorLayout
     * unchanged.
     */
    default void setTopAnchor(@NotNull UINode node, @Nullable Double value) {
        AnchorLayout.setTopAnchor(node.getLayoutPropertiesStore(), value);
    }

    default void setBottomAnchor(@NotNull UINode node, @Nullable Double value) {
        AnchorLayout.setBottomAnchor(node.getLayoutPropertiesStore(), value);
    }

    default void setLeftAnchor(@NotNull UINode node, @Nullable Double value) {
        AnchorLayout.setLeftAnchor(node.getLayoutPropertiesStore(), value);
    }

    default void setRightAnchor(@NotNull UINode node, @Nullable Double value) {
        AnchorLayout.setRightAnchor(node.getLayoutPropertiesStore(), value);
    }

    /**
     * The getters return a boxed Double, matching the nullable values the setters accept, so
     * callers should not unbox the result blindly.
     */
    default Double getTopAnchor(UINode node) {
        return AnchorLayout.getTopAnchor(node.getLayoutPropertiesStore());
    }

    default Double getRightAnchor(UINode node) {
        return AnchorLayout.getRightAnchor(node.getLayoutPropertiesStore());
    }

    default Double getBottomAnchor(UINode node) {
        return AnchorLayout.getBottomAnchor(node.getLayoutPropertiesStore());
    }

    default Double getLeftAnchor(UINode node) {
        return AnchorLayout.getLeftAnchor(node.getLayoutPropertiesStore());
    }
}
