package jvm.ui_node.uinode.fx.pane;

import java.util.Map;

import ln.base_binding.object.ObjectProperty;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.Alignment;
import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.StackLayout;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.pane.UIStackPane;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JavaFX implementation of {@link ln.ui_node.pane.UIStackPane}.
 */
public class FXStackPane extends FXPane<StackLayout> implements UIStackPane {

    /**
     * Construct.
     *
     * @param owner Owner node
     */
    public FXStackPane(@Nullable final UINodeOwner owner) {
        this(owner, StyleIdentifiers.ELEMENT_TYPE_STACK_PANE);
    }

    /**
     * Construct.
     *
     * @param owner Owner node
     */
    public FXStackPane(final @Nullable UINodeOwner owner, final @NotNull Identifier class_) {
        super(owner, class_);
    }

    /**
     * Create a stack pane to be used as an inner node.
     *
     * @param owner The owner node
     * @param children The children of that stack pane
     * @return The stack pane representing an inner node
     */
    public static FXStackPane createInner(final @Nullable UINodeOwner owner, final UINode... children) {
        FXStackPane stackPane = new FXStackPane(owner);
        stackPane.addAll(children);
        stackPane.addTag(TagIdentifiers.TAG_INNER);
        return stackPane;
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.TABLES;
    }

    @Override
    public @NotNull ObjectProperty<LayoutAlignment> propAlignment() {
        return getLayout().propAlign();
    }

    @Override
    public @NotNull String toString() {
        return "FXStackPane " + StyleableUINode.getStylingSetup(this);
    }

    @Override
    public void registerStyleOperations(final @NotNull Map<Identifier, StyleOperation> operations) {
        super.registerStyleOperations(operations);
        operations.put(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT,
            value -> propAlignment().set(AlignmentConverter.toLayoutAlignment((Alignment) value)));
    }

    @Override
    protected @NotNull StackLayout createLayout() {
        return new StackLayout(this, this::requestLayout);
    }

}
