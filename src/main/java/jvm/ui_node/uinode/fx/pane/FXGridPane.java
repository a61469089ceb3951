/*
 * A grid-layout pane that forwards its alignment, gaps and row and column constraint maps to the
 * GridLayout from getLayout(), and is not focus-traversable by default. registerStyleOperations
 * ties style properties to those values. It keeps the superclass's operations and adds setters for
 * the h-gap, v-gap and alignment style identifiers; the alignment value goes through
 * AlignmentConverter.
 */
package jvm.ui_node.uinode.fx.pane;

import com.lucanet.binding.collection.map.W_ObservableMap;

import java.util.Map;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.num.Int32;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.Alignment;
import ln.ui_layout.ColumnConstraints;
import ln.ui_layout.GridLayout;
import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.RowConstraints;
import ln.ui_node.UINodeOwner;
import ln.ui_node.pane.UIGridPane;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXGridPane extends FXPane<GridLayout>
        implements UIGridPane {

    public FXGridPane(@Nullable UINodeOwner owner) {
        // This constructor chains to the two-argument one, so the focus-traversable default
        // applies whichever constructor is used.
        this(owner, StyleIdentifiers.ELEMENT_TYPE_GRID_PANE);
    }

    public FXGridPane(@Nullable UINodeOwner owner, @NotNull Identifier id) {
        super(owner, id);
        propFocusTraversable().set(false);
    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.BII_TABLE_SQL;
    }

    @NotNull
    @Override
    public NotNullProperty<LayoutAlignment> propAlign() {
        return getLayout().propAlignment();
    }

    @NotNull
    @Override
    public IntProperty propHGap() {
        return getLayout().propHGap();
    }

    @NotNull
    @Override
    public IntProperty propVGap() {
        return getLayout().propVGap();
    }

    @NotNull
    @Override
    public W_ObservableMap<@NotNull Integer, RowConstraints> propRowConstraints() {
        // The constraint maps are keyed by Integer and come straight from the layout, so changes
        // made through them reach the GridLayout.
        return getLayout().getRowConstraints();
    }

    @NotNull
    @Override
    public W_ObservableMap<@NotNull Integer, ColumnConstraints> propColumnConstraints() {
        return getLayout().getColumnConstraints();
    }

    @Override
    public void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> registry) {
        // The superclass registers first, so the puts below replace any entries it made for the
        // same identifiers.
        super.registerStyleOperations(registry);
        registry.put(StyleIdentifiers.STYLE_PROPERTY_H_GAP,
                (StyleOperation) data -> propHGap().set((Int32) data));
        registry.put(StyleIdentifiers.STYLE_PROPERTY_V_GAP,
                (StyleOperation) data -> propVGap().set((Int32) data));
        registry.put(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT,
                (StyleOperation) data -> propAlign().set(AlignmentConverter.toLayoutAlignment((Alignment) data)));
    }

    @Override
    @NotNull
    protected GridLayout createLayout() {
        return new GridLayout(this, this::requestLayout);
    }
}
