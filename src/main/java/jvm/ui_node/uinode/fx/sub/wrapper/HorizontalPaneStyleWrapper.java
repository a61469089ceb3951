/*
 * Adds spacing, alignment and fill height to the shared region styling of an HBox, each written
 * straight to the control when its operation runs. The element type is fixed to the horizontal
 * pane identifier, and the symbol comes from RegionStyleWrapper.
 */
package jvm.ui_node.uinode.fx.sub.wrapper;

import java.util.Map;

import javafx.scene.layout.HBox;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_data.Alignment;
import ln.ui_data.geom.Spacing;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

/**
 * Horizontal box style wrapper
 */
public class HorizontalPaneStyleWrapper extends RegionStyleWrapper<HBox> {

    /**
     * Constructor
     */
    public HorizontalPaneStyleWrapper(StyleableUINode node, @NotNull final HBox control) {
        super(node, control, StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_PANE);
    }

    /** {@inheritDoc} */
    @Override
    public void registerStyleOperations(@NotNull final Map<Identifier, StyleOperation> operations) {
        super.registerStyleOperations(operations);
        // Spacing goes through intValue before it is widened to the double that the HBox takes.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_SPACING, data -> getControl().setSpacing(((Spacing) data).intValue()));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT, data -> getControl().setAlignment(FXTransformFacade.toFXAlignment(((Alignment) data))));
        // The Bool is read as a primitive boolean. When it is true, the box stretches resizable
        // children to its height.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_FILL_HEIGHT, data -> getControl().setFillHeight(((Bool) data).booleanValue()));
    }
}
