/*
 * A border-layout pane with five nullable slot properties: top, left, bottom, right and center.
 * Each slot is a PositionProperty, so assigning a node to a slot also updates the children, the
 * style model and the layout. On a change, the old node is removed from the container children and
 * the style document model. The new node gets the slot's BorderLayout position, is registered for
 * styling under this pane and is injected as a child.
 */
package jvm.ui_node.uinode.fx.pane;

import ln.base_binding.object.ChangeAwareObjectProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.other.Symbol;
import ln.ui_layout.BorderLayout;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.pane.UIBorderPane;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXBorderPane extends FXPane<BorderLayout> implements UIBorderPane {

    /**
     * Each slot starts out empty because the property is built with null. Its Position is fixed
     * here, so a node's region depends only on which property it is set through.
     */
    private final ObjectProperty<@Nullable UINode> top = new PositionProperty(BorderLayout.Position.TOP);
    private final ObjectProperty<@Nullable UINode> left = new PositionProperty(BorderLayout.Position.LEFT);
    private final ObjectProperty<@Nullable UINode> bottom = new PositionProperty(BorderLayout.Position.BOTTOM);
    private final ObjectProperty<@Nullable UINode> right = new PositionProperty(BorderLayout.Position.RIGHT);
    private final ObjectProperty<@Nullable UINode> center = new PositionProperty(BorderLayout.Position.CENTER);

    public FXBorderPane(@Nullable UINodeOwner owner) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_BORDER_PANE);
    }

    @Override
    @NotNull
    public Symbol getSymbol() {
        return Symbol.BORDER_PANE;
    }

    @NotNull
    @Override
    public String toString() {
        return "FXBorderPane [" + getStyleClass() + "] :" + getId();
    }

    @NotNull
    @Override
    public ObjectProperty<@Nullable UINode> propTop() {
        return top;
    }

    @NotNull
    @Override
    public ObjectProperty<@Nullable UINode> propLeft() {
        return left;
    }

    @NotNull
    @Override
    public ObjectProperty<@Nullable UINode> propBottom() {
        return bottom;
    }

    @NotNull
    @Override
    public ObjectProperty<@Nullable UINode> propRight() {
        return right;
    }

    @NotNull
    @Override
    public ObjectProperty<@Nullable UINode> propCenter() {
        return center;
    }


    @Override
    @NotNull
    protected BorderLayout createLayout() {
        return new BorderLayout(this, this::requestLayout);
    }

    private class PositionProperty extends ChangeAwareObjectProperty<@Nullable UINode> {
        private final BorderLayout.Position position;

        private PositionProperty(@NotNull BorderLayout.Position position) {
            super(null);
            this.position = position;
        }

        @Override
        protected void changed(@Nullable UINode o, @Nullable UINode n) {
            // The layout is invalidated before the child set changes, and a new layout pass is
            // requested only after both the old and the new node have been handled.
            FXBorderPane.this.getLayout().invalidate();

            if (o != null) {
                // The cast assumes every node put in a slot is a StyleableUINode; any other UINode
                // throws a ClassCastException here or in the matching cast below.
                FXBorderPane.this.propContainerChildren().extract(o);
                StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                        .removeStyleableUINode((StyleableUINode) o);
            }

            if (n != null) {
                // The position is written to the node's layout properties before the node is
                // injected, so the BorderLayout can place it as soon as it joins the children.
                BorderLayout.setPosition(n.getLayoutPropertiesStore(), position);
                StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                        .addStyleableUINode(FXBorderPane.this, (StyleableUINode) n);
                FXBorderPane.this.propContainerChildren().inject(n);
            }
            FXBorderPane.this.requestLayout();
        }
    }

}
