package jvm.ui_node.uinode.fx.pane;

import java.util.List;
import java.util.Map;

import jvm.ui_node.fx.widgets.base.LNControl;
import jvm.ui_node.fx.widgets.base.LNSkin;

import ln.base_binding.int32.IntProperty;
import ln.base_data.num.Int32;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.pane.UISwitchPane;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JavaFX implementation of {@link ln.ui_node.pane.UISwitchPane}.
 * <p>
 * Shows one of the nodes proposed.
 */
public class FXSwitchPane extends LNControl implements UISwitchPane {

    /**
     * Model holding the panes and the selected index.
     */
    private final SelectablePaneGroup model;

    /**
     * Construct.
     *
     * @param owner    The owner node
     * @param children The children
     * @param selected The initially selected index
     */
    public FXSwitchPane(final @Nullable UINodeOwner owner, final @NotNull List<UINode> children, final int selected) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_SWITCH_PANE);
        this.model = new SelectablePaneGroup(children, children.size());
        this.model.selectedIndexProperty().set(selected);
        propFocusTraversable().set(false);
    }

    @Override
    public @NotNull IntProperty propSelectedIndex() {
        return model.selectedIndexProperty();
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.BII_TABLE_SQL;
    }

    @Override
    public void registerStyleOperations(final @NotNull Map<Identifier, StyleOperation> operations) {
        super.registerStyleOperations(operations);
        operations.put(StyleIdentifiers.STYLE_PROPERTY_H_GAP, horizontalGap -> horizontalGapProperty().set((Int32) horizontalGap));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_V_GAP, verticalGap -> verticalGapProperty().set((Int32) verticalGap));
    }

    @Override
    protected @NotNull LNSkin createSkin() {
        return new FXSwitchPaneSkin(this, this.model);
    }

    /**
     * @return Property for horizontal gap
     */
    private @NotNull IntProperty horizontalGapProperty() {
        return this.model.focusedIndexProperty();
    }

    /**
     * @return Property for vertical gap
     */
    private @NotNull IntProperty verticalGapProperty() {
        return this.model.anchorIndexProperty();
    }

}
