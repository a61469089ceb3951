/*
 * Applies the shared region style operations with an element type supplied by the caller, and adds
 * only the symbol.
 */
package jvm.ui_node.uinode.fx.sub.wrapper;

import javafx.scene.layout.Region;

import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

/**
 * Style wrapper for generic {@link Region} controls
 */
public class RegionStyleWrapper<T extends Region> extends AbstractRegionStyleWrapper<T> {

    /**
     * Constructor
     */
    public RegionStyleWrapper(StyleableUINode node, @NotNull final T control, @NotNull final Identifier elementType) {
        super(node, control, elementType);
    }

    /** {@inheritDoc} */
    @Override
    public @NotNull Symbol getSymbol() {
        // Subclasses such as the horizontal pane wrapper inherit this symbol.
        return Symbol.VALUATIONLEVEL_16;
    }
}
