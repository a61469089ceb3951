/*
 * Styles JavaFX stack panes, or any subclass allowed by the type parameter, with the region
 * operations plus child alignment. The caller supplies the element type.
 */
package jvm.ui_node.uinode.fx.sub.wrapper;

import java.util.Map;

import javafx.scene.layout.StackPane;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.Alignment;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

/**
 * Stack pane style wrapper
 */
public class StackPaneStyleWrapper<T extends StackPane> extends AbstractRegionStyleWrapper<T> {

    /**
     * Constructor
     */
    public StackPaneStyleWrapper(StyleableUINode node, @NotNull final T control, @NotNull final Identifier identifier) {
        super(node, control, identifier);
    }

    /** {@inheritDoc} */
    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.BII_CUBES;
    }

    /** {@inheritDoc} */
    @Override
    public void registerStyleOperations(@NotNull final Map<Identifier, StyleOperation> operations) {
        super.registerStyleOperations(operations);
        // Alignment is converted through FXTransformFacade and set directly on the pane, so it
        // takes effect at once, with no binding involved.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT, data -> getControl().setAlignment(FXTransformFacade.toFXAlignment(((Alignment) data))));
    }
}
