/*
 * A pane that places its children with an AnchorLayout. The layout is built from this pane and a
 * callback to requestLayout, and the pane gets either the anchor-pane element type or an
 * identifier the caller supplies.
 */
package jvm.ui_node.uinode.fx.pane;

import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_layout.AnchorLayout;
import ln.ui_node.UINodeOwner;
import ln.ui_node.pane.UIAnchorPane;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXAnchorPane extends FXPane<AnchorLayout> implements UIAnchorPane {

    public FXAnchorPane(@Nullable UINodeOwner owner) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_ANCHOR_PANE);
    }

    public FXAnchorPane(@Nullable UINodeOwner owner, @NotNull Identifier id) {
        super(owner, id);
    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.FILE_16;
    }


    @Override
    @NotNull
    protected AnchorLayout createLayout() {
        // The layout calls back through requestLayout whenever its own state changes.
        return new AnchorLayout(this, this::requestLayout);
    }
}
