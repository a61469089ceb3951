/*
 * Styles JavaFX separators with the shared region operations plus an orientation operation, under
 * the fixed separator element type.
 */
package jvm.ui_node.uinode.fx.sub.wrapper;

import java.util.Map;

import javafx.scene.control.Separator;

import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.Orientation;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

/**
 * Separator style wrapper
 */
public class SeparatorStyleWrapper extends AbstractRegionStyleWrapper<Separator> {

    /**
     * Constructor
     */
    public SeparatorStyleWrapper(StyleableUINode node, @NotNull final Separator control) {
        super(node, control, StyleIdentifiers.ELEMENT_TYPE_SEPARATOR);
    }

    /** {@inheritDoc} */
    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.BII_CUBES_BLUE;
    }

    /** {@inheritDoc} */
    @Override
    public void registerStyleOperations(@NotNull final Map<Identifier, StyleOperation> operations) {
        super.registerStyleOperations(operations);
        // The data is cast to the style Orientation, and applyOrientation maps it to the JavaFX
        // enum.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_ORIENTATION, data -> applyOrientation((Orientation) data));
    }

    /**
     * Apply given orientation
     *
     * @param orientation Orientation
     */
    private void applyOrientation(@NotNull final Orientation orientation) {
        // Only a horizontal orientation maps to HORIZONTAL. Every other value gives VERTICAL, so
        // the mapping needs no case for any further orientation values.
        getControl().setOrientation(orientation.isHorizontal() ? javafx.geometry.Orientation.HORIZONTAL : javafx.geometry.Orientation.VERTICAL);
    }
}
