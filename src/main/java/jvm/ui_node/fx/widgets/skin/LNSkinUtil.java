/*
 * Static helper that wraps a control's arrow button and the arrow inside it, building a two-level
 * chain. The button wrapper goes under the given parent wrapper, and the arrow wrapper goes under
 * the button wrapper. Both are registered through the given WrapperSkin.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.scene.Node;
import javafx.scene.layout.StackPane;

import jvm.ui_node.uinode.fx.sub.wrapper.StackPaneStyleWrapper;

import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;

public class LNSkinUtil {

    public static void registerArrowButton(WrapperSkin parentSkin, Node regionNode, StyleableUINode parentWrapper) {
        // Add arrow button
        StackPane arrowButtonRegion =
            (StackPane) regionNode.lookup(".arrow-button");
        StackPaneStyleWrapper arrowButtonWrapper =
            new StackPaneStyleWrapper<>(
                parentWrapper,
                arrowButtonRegion,
                StyleIdentifiers.ELEMENT_TYPE_ARROW_BUTTON);

        parentSkin.addStyleWrapper(arrowButtonWrapper, parentWrapper);

        // The search is limited to the arrow button's subtree, so an .arrow elsewhere in the
        // control is not picked up.
        StackPane arrowRegion =
            (StackPane) arrowButtonRegion.lookup(".arrow");
        StackPaneStyleWrapper arrowWrapper =
            new StackPaneStyleWrapper<>(
                arrowButtonWrapper,
                arrowRegion,
                StyleIdentifiers.ELEMENT_TYPE_ARROW);

        parentSkin.addStyleWrapper(arrowWrapper, arrowButtonWrapper);
    }
}
