/*
 * Horizontal pane node for the JavaFX side whose alignment, spacing and fill-height properties all
 * forward to a HorizontalPaneLayout, so reading or binding them works on the layout object rather
 * than on state held here. The layout is built in createLayout from this pane and its
 * requestLayout callback, and the property accessors reach it through getLayout.
 */
package jvm.ui_node.uinode.fx.pane;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.geom.Spacing;
import ln.ui_layout.HorizontalPaneLayout;
import ln.ui_layout.LayoutAlignment;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.pane.UIHorizontalPane;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXHorizontalPane extends FXPane<HorizontalPaneLayout> implements UIHorizontalPane {

    public FXHorizontalPane(@Nullable UINodeOwner owner) {
        this(owner, StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_PANE);
    }

    public FXHorizontalPane(@Nullable UINodeOwner owner, @NotNull Identifier styleElementType) {
        super(owner, styleElementType);
    }

    /**
     * Factory for a nested pane: the nodes are added in argument order, then the pane gets the
     * inner tag so styles can tell it apart from a top-level horizontal pane.
     */
    public static FXHorizontalPane createInner(@Nullable UINodeOwner owner, UINode... nodes) {
        FXHorizontalPane pane = new FXHorizontalPane(owner);
        pane.addAll(nodes);
        pane.addTag(TagIdentifiers.TAG_INNER);
        return pane;
    }

    @Override
    @NotNull
    public Symbol getSymbol() {
        return Symbol.H_BOX;
    }

    @Override
    @NotNull
    public ObjectProperty<LayoutAlignment> propAlign() {
        return getLayout().propAlign();
    }

    @Override
    @NotNull
    public NotNullProperty<Spacing> propSpacing() {
        return getLayout().propSpacing();
    }

    @Override
    @NotNull
    public W_ObservableBoolean propFillHeight() {
        return getLayout().propFillHeight();
    }

    @Override
    @NotNull
    protected HorizontalPaneLayout createLayout() {
        // Passing this::requestLayout hands the layout a way to ask this pane for a new layout
        // pass; the layout also receives this pane itself as its container.
        return new HorizontalPaneLayout(this, this::requestLayout);
    }
}
