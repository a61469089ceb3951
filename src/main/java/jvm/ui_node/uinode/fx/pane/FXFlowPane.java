/*
 * A flow-layout pane whose gaps, preferred wrap length, column and row alignment and orientation
 * are not stored on the pane. Each getter returns the property object from the FlowLayout given by
 * getLayout(), so setting or binding them here acts on the layout itself. The layout is built with
 * this pane and requestLayout as its callback. The pane takes either the flow-pane element type or
 * an identifier the caller supplies.
 */
package jvm.ui_node.uinode.fx.pane;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.HorizontalAlignment;
import ln.ui_data.Orientation;
import ln.ui_data.VerticalAlignment;
import ln.ui_layout.FlowLayout;
import ln.ui_node.UINodeOwner;
import ln.ui_node.pane.UIFlowPane;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXFlowPane extends FXPane<FlowLayout> implements UIFlowPane {


    public FXFlowPane(@Nullable UINodeOwner owner, @NotNull Identifier id) {
        super(owner, id);
    }

    public FXFlowPane(@Nullable UINodeOwner owner) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_FLOW_PANE);
    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.FILE_16;
    }

    /**
     * This and the other property getters delegate to getLayout(), so they depend on the layout
     * being available whenever they are called.
     */
    @Override
    @NotNull
    public IntProperty propHGap() {
        return getLayout().propHGap();
    }

    @Override
    @NotNull
    public IntProperty propVGap() {
        return getLayout().propVGap();
    }

    @Override
    @NotNull
    public IntProperty propPrefWrapLength() {
        return getLayout().propPrefWrapLength();
    }

    @Override
    @NotNull
    public NotNullProperty<HorizontalAlignment> propColumnHAlign() {
        return getLayout().propColumnHAlign();
    }

    @Override
    @NotNull
    public NotNullProperty<VerticalAlignment> propRowVAlign() {
        return getLayout().propRowVAlign();
    }

    @Override
    @NotNull
    public NotNullProperty<Orientation> propOrientation() {
        return getLayout().propOrientation();
    }

    @Override
    @NotNull
    protected FlowLayout createLayout() {
        return new FlowLayout(this, this::requestLayout);
    }
}
