/*
 * Pairs a label with another node, separated by an observable spacing, and lets styles set that
 * spacing through a registered style operation.
 */
package ln.ui_node.pane;

import java.util.Map;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_data.text.Identifier;
import ln.ui_data.geom.Spacing;
import ln.ui_node.UINode;
import ln.ui_node.control.UILabel;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

public interface LabelAndUINode extends UINode, StyleableUINode {

    @NotNull
    ObservableNotNull<UILabel> propLabel();
    @NotNull
    ObservableNotNull<UINode> propNode();
    @NotNull
    NotNullProperty<Spacing> propSpacing();

    // StyleableUINode

    @Override
    default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> operations) {
        // The style value is cast to Spacing, so a spacing entry of any other type throws
        // ClassCastException when it is applied.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_SPACING, data -> propSpacing().set((Spacing) data));
    }
}
