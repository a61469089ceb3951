/*
 * Gives menu buttons the labeled styling unchanged. The caller chooses the element type instead of
 * it being fixed here.
 */
package jvm.ui_node.uinode.fx.sub.wrapper;

import javafx.scene.control.MenuButton;

import ln.base_data.text.Identifier;
import ln.ui_node.styling.StyleableUINode;

/**
 * Menu button style wrapper
 */
public class MenuButtonStyleWrapper extends LabeledStyleWrapper<MenuButton> {

    /**
     * Constructor
     */
    public MenuButtonStyleWrapper(StyleableUINode node, MenuButton control, Identifier elementType) {
        super(node, control, elementType);
    }
}
