/*
 * A JavaFX pane that lays out two children, a label in slot 0 and another UI node in slot 1, side
 * by side through a HorizontalPaneLayout to which every JavaFX sizing query and layoutChildren
 * call delegates. Each slot is a NodeSlot property that swaps the matching child when its value
 * changes and registers styleable content with the style service while a window is present. On
 * attaching to a surface the pane ties the label's visible and managed state to the node's, and
 * follows the parent vertical pane's alignment, turned into a baseline alignment so label and node
 * line up on their text baselines. Detaching undoes both, and focus requests go to the node.
 */
package jvm.ui_node.uinode.fx.pane;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.R_ObservableList;

import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;
import jvm.ui_node.uinode.fx.util.NodeUtilities;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectBinding;
import ln.base_data.other.Symbol;
import ln.ui_data.geom.Spacing;
import ln.ui_layout.HorizontalPaneLayout;
import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.LayoutBorderInsets;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutContentBias;
import ln.ui_layout.LayoutPadding;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.UIRegion;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node._impl.property.KeyHolder;
import ln.ui_node.control.UILabel;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.pane.LabelAndUINode;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXLabelAndUINode
        extends Pane
        implements FXNode, LabelAndUINode, LayoutContainer {

    /**
     * One shared transparent fill; the constructor binds the background to it, so the pane's
     * background stays transparent because a bound property cannot be set directly.
     */
    private static final Background TRANSPARENT_BACKGROUND = new Background(
            new BackgroundFill(Color.TRANSPARENT, null, null));

    private final NotNullProperty<UILabel> label;
    private final NotNullProperty<UINode> node;

    /**
     * Layout engine for both children; its callback is this class's requestLayout override, which
     * also invalidates the layout.
     */
    private final HorizontalPaneLayout layout = new HorizontalPaneLayout(this, this::requestLayout);

    /**
     * Spacing owned here and exposed by propSpacing; the constructor binds the layout's spacing to
     * it, so changes made here reach the layout.
     */
    private final NotNullProperty<Spacing> spacing = new SimpleNotNullProperty<>(Spacing.NIL);

    private final FXStyleOrganizer<FXLabelAndUINode> styleOrganizer;
    /**
     * Created lazily by createToolbox, so getToolbox returns null until then.
     */
    private FXToolbox toolbox;

    /**
     * Moves the visible and managed bindings from the old label to the new one when the label slot
     * changes; registered only while attached to a surface.
     */
    private final ValueChangeListener<UILabel> labelChangeListener = (src, old, current) ->
    {
        updateLabelBinding(old, current);
    };

    /**
     * Parent's alignment, set in onAttachToSurface and reset to null on detach, so it is null
     * while the pane is detached.
     */
    private ObjectBinding<LayoutAlignment> alignmentBinding;
    private final ValueChangeListener<LayoutAlignment> alignmentChangeListener = (src, old, current) ->
    {
        layout.propAlign().set(toBaselineAlignment(current));
    };

    public FXLabelAndUINode(@Nullable UINodeOwner owner, @NotNull UILabel label, @NotNull UINode node) {
        FXNode.installDefaults(this, owner);

        this.styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_LABEL_AND_NODE);

        {
            // Slots attach their content right away, so the label becomes child 0 and then the
            // node becomes child 1; the label must be built first so that its position matches its
            // index.
            this.label = new NodeSlot<>(0, label);
            this.node = new NodeSlot<>(1, node);

            // Binding rather than copying keeps the layout's spacing in step with later changes to
            // the spacing property.
            layout.propSpacing().bindTo(spacing);

            backgroundProperty().bind(new SimpleObjectProperty<>(TRANSPARENT_BACKGROUND));

            propPathRelevant().set(false);
        }
    }

    @Override
    @NotNull
    public Symbol getSymbol() {
        return Symbol.UNICORN_16;
    }

    @Override
    public R_ObservableList<UINode> createObservableChildrenListSet() {
        return NodeUtilities.createNewChildrenListProperty(getChildren());
    }

    @Override
    public ObjectIterable<Node> childrenAsIterable() {
        return JdkCollectionBridge.asYdkObjectIterable(getChildren());
    }

    @Override
    @NotNull
    public ObservableNotNull<UILabel> propLabel() {
        return label;
    }

    @Override
    @NotNull
    public ObservableNotNull<UINode> propNode() {
        return node;
    }

    @Override
    @NotNull
    public NotNullProperty<Spacing> propSpacing() {
        return spacing;
    }

    // --- L A Y O U T --------------------------------------------------------------------------------------------

    @Override
    public final void onUIContextChanged() {
        // Marks the layout invalid so it is recomputed under the new context.
        layout.invalidate();
    }

    @Override
    public LayoutBorderInsets getLayoutBorderInsets() {
        // Border and padding are read from the layout property store and fall back to EMPTY when
        // no value is stored there.
        return UINodeUtil.getValue(getLayoutPropertiesStore(), KeyHolder.Layout.LAYOUT_BORDER, LayoutBorderInsets.EMPTY);
    }

    @Override
    public LayoutPadding getLayoutPadding() {
        return UINodeUtil.getValue(getLayoutPropertiesStore(), KeyHolder.Layout.LAYOUT_PADDING, LayoutPadding.EMPTY);
    }

    @Override
    public double getLayoutMinWidth() {
        // Fixed values: -1 for minimum and preferred sizes and Integer.MAX_VALUE for maximum
        // sizes; the sizes JavaFX uses come from the compute methods below, which ask the layout.
        return -1;
    }

    @Override
    public double getLayoutMinHeight() {
        return -1;
    }

    @Override
    public double getLayoutPrefWidth() {
        return -1;
    }

    @Override
    public double getLayoutPrefHeight() {
        return -1;
    }

    @Override
    public double getLayoutMaxWidth() {
        return Integer.MAX_VALUE;
    }

    @Override
    public double getLayoutMaxHeight() {
        return Integer.MAX_VALUE;
    }

    @Override
    @NotNull
    public StyleOrganizer<FXLabelAndUINode> getStyleOrganizer() {
        return styleOrganizer;
    }

    @Override
    @Nullable
    public UIToolbox getToolbox() {
        return toolbox;
    }

    @Override
    @NotNull
    public UIToolbox createToolbox() {
        // Repeated calls return the same toolbox instance.
        if (toolbox == null) {
            toolbox = new FXToolbox(this);
        }
        return toolbox;
    }

    @Override
    public final double getLayoutBaselineOffset() {
        return layout.getBaselineOffset();
    }

    @Override
    @NotNull
    public final LayoutContentBias getLayoutContentBias() {
        return layout.getContentBias();
    }

    /**
     * Returns the children as layout components; every child is expected to be a LayoutComponent.
     *
     * @return All children as LayoutComponent instances.
     */
    @Override
    public final ObjectIterable<LayoutComponent> getLayoutComponents() {
        // Each child is cast when it is reached, so a child that is not a LayoutComponent fails
        // there with ClassCastException.
        return JdkCollectionBridge.asYdkObjectIterable(getChildren()).map(n -> (LayoutComponent) n);
    }

    @Override
    public void onAttachToSurface() {
        install();
        installToolbox();

        // The current label is bound before the listener is added, because the listener only
        // reacts to later swaps and would miss the initial label.
        updateLabelBinding(null, label.get());
        label.addChangeListener(labelChangeListener);

        // The cast requires the parent to be a UIVerticalPane; the boxed binding follows that
        // parent's alignment property.
        alignmentBinding = getUIParent()
                .boxedObservableObject(parent -> ((UIVerticalPane) parent).propAlignment());
        alignmentBinding.addChangeListener(alignmentChangeListener);

        // Applies the current alignment once, since the listener only sees later changes; a parent
        // alignment whose hAlignment is LEFT gives BASELINE_LEFT.
        layout.propAlign().set(toBaselineAlignment(alignmentBinding.get()));
    }

    @Override
    public void onDetachFromSurface() {
        uninstall();
        uninstallToolbox();

        // The listener is removed first, so the final updateLabelBinding call below only releases
        // the current label's bindings.
        propLabel().removeChangeListener(labelChangeListener);

        alignmentBinding.removeChangeListener(alignmentChangeListener);
        // Dropped so that a detached pane holds no binding to its former parent.
        alignmentBinding = null;

        updateLabelBinding(label.get(), null);
    }

    // --- F O C U S ----------------------------------------------------------------------------------------------------

    @Override
    public void requestFocus() {
        // Plain requestFocus takes the same path, so both ways of asking for focus end on the
        // node, never the label.
        tryRequestFocus();
    }

    @Override
    public boolean tryRequestFocus() {
        // the label should NOT get the focus, so forward to the node instead
        return ((FXNode) node.get()).tryRequestFocus();
    }

    // --- S T Y L E A B L E --------------------------------------------------------------------------------------------

    @Override
    @NotNull
    public RList<StyleableUINode> getStyleableChildren() {
        // The label is always included and cast to StyleableUINode; the node is appended only when
        // it is styleable, so the list has one or two entries, with the label first.
        ObjectIterable<StyleableUINode> iterable = ObjectIterable.of((StyleableUINode) label.get());
        if (node.get() instanceof StyleableUINode) {
            iterable = iterable.followedBy(ObjectIterable.of((StyleableUINode) node.get()));
        }
        return IList.ofAll(iterable);
    }

    // --- J V FX ----------------------------------------------------------------------------------------------------

    @Override
    protected double computeMinWidth(double height) {
        // Every size query is passed to the layout together with the given opposite dimension.
        return layout.minWidth(height);
    }

    @Override
    protected double computeMinHeight(double width) {
        return layout.minHeight(width);
    }

    @Override
    protected double computePrefWidth(double height) {
        return layout.prefWidth(height);
    }

    @Override
    protected double computePrefHeight(double width) {
        return layout.prefHeight(width);
    }

    @Override
    protected double computeMaxWidth(double height) {
        return layout.maxWidth(height);
    }

    @Override
    protected double computeMaxHeight(double width) {
        return layout.maxHeight(width);
    }

    @Override
    protected void layoutChildren() {
        // Places both children within the pane's current width and height.
        layout.layoutChildren(getWidth(), getHeight());
    }

    @Override
    public void requestLayout() {
        // Marks the layout invalid before asking JavaFX for a new pass, so the next size query or
        // layoutChildren call recomputes its results.
        layout.invalidate();
        super.requestLayout();
    }

    private void updateLabelBinding(UILabel oldLabel, UILabel newLabel) {
        // Releases the old label's bindings so it stops following the node; a null old or new
        // label skips that side, as on attach and on detach.
        if (oldLabel != null) {
            oldLabel.propVisible().unbind();
            oldLabel.propManaged().unbind();
        }
        if (newLabel != null) {
            // Bound through propNode rather than through the current node, so the label keeps
            // mirroring after the node slot is swapped: hiding or unmanaging the node hides or
            // unmanages its label too.
            newLabel.propVisible().bindTo(
                    propNode().boxedObservableBoolean(UINode::propVisible));
            newLabel.propManaged().bindTo(
                    propNode().boxedObservableBoolean(UINode::propManaged));
        }
    }

    @Nullable
    private LayoutAlignment toBaselineAlignment(@Nullable LayoutAlignment alignment) {
        // Null passes through unchanged, for example when the parent has no alignment.
        if (alignment == null) {
            return null;
        }
        LayoutAlignment baselineAlignment;
        // Only the horizontal part is kept and the vertical part is always replaced by baseline; a
        // RIGHT value gives BASELINE_RIGHT.
        switch (alignment.hAlignment) {
            case LEFT: {
                baselineAlignment = LayoutAlignment.BASELINE_LEFT;
                break;
            }
            case CENTER: {
                baselineAlignment = LayoutAlignment.BASELINE_CENTER;
                break;
            }
            case RIGHT: {
                baselineAlignment = LayoutAlignment.BASELINE_RIGHT;
                break;
            }
            default: {
                // Any horizontal value other than LEFT, CENTER or RIGHT is rejected.
                throw new IllegalArgumentException("unknown type of hAlignment: " + alignment.hAlignment);
            }
        }

        return baselineAlignment;
    }

    // --- C L A S S E S ------------------------------------------------------------------------------------------------

    private final class NodeSlot<T extends UINode>
            extends ChangeAwareNotNullProperty<T> {

        /**
         * Child position this slot aims for: 0 for the label and 1 for the node.
         */
        private final int index;

        NodeSlot(int index, @NotNull T nodeContent) {
            super(nodeContent);

            this.index = index;

            attachNode(nodeContent);
        }

        @Override
        protected void changed(@NotNull T oldValue, @NotNull T newValue) {
            // The layout is invalidated before the children change and a new pass is requested
            // after, so it never lays out a mix of the old and new child.
            layout.invalidate();

            // remove children
            detachNode(oldValue);

            // add children
            attachNode(newValue);

            // layout is invalid now -> request a new one
            requestLayout();
        }

        private void detachNode(@NotNull T node) {
            // Styleable content is registered with the style document model only while a window is
            // present, so removal is attempted only under that same condition.
            if (node instanceof StyleableUINode && getUIWindow().get() != null) {
                StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode((StyleableUINode) node);
            }
            getChildren().remove(node);
        }

        private void attachNode(@NotNull T node) {
            // see if we can register the UI node to the style service
            if (node instanceof StyleableUINode && getUIWindow().get() != null) {
                StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                        .addStyleableUINode(FXLabelAndUINode.this, (StyleableUINode) node);

                // take over the current max width of the child
                if (node instanceof UIRegion) {
                    // The child's max width is copied once, at attach time, and only for styleable
                    // regions added while a window is present; later changes to the child's max
                    // width are not followed.
                    FXLabelAndUINode.this.maxWidthProperty().setValue(((UIRegion) node).propMaxWidth().get());
                }
            }

            // add new child (try to keep the position)
            final int position = index == 0 ? 0 : (index >= getChildren().size() ? getChildren().size() : index);
            // Slot 0 always inserts at 0; any other slot uses its index capped at the child count.
            // When the node is replaced, the label is the only child left, so the position is
            // min(1, 1) = 1 and the new node goes after the label.
            getChildren().add(position, (Node) node);
        }
    }
}
