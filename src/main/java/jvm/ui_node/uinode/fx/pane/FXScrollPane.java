/*
 * Wraps a JavaFX ScrollPane around a single UINode held in an LN object property. Setting that
 * property moves the styling registration from the old node to the new one, puts the node into the
 * JavaFX content, and may reset its minimum sizes. The constructor makes content fit the viewport
 * in both directions. It also wraps the address consumer so that a navigation result scrolls its
 * last node into view. That scrolling reads the scroll bars of the skin to decide which axes need
 * adjusting.
 */
package jvm.ui_node.uinode.fx.pane;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.I_ObservableList;
import com.lucanet.binding.collection.list.R_ObservableList;

import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.ScrollPane;

import jvm.ui_node.fx.widgets.skin.LNScrollPaneSkin;
import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.FXRegion;
import jvm.ui_node.uinode.fx.binding.numbers.PropertyBridge;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;
import jvm.ui_node.uinode.fx.util.NodeUtilities;

import ln.address.ui.WrappedVisibilityAddressConsumer;
import ln.base_binding.object.ChangeAwareObjectProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.other.Symbol;
import ln.ui_focus.Focusable;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.UIRegion;
import ln.ui_node.UIScrollPane;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JavaFX Implementation of {@link UIScrollPane}.
 *
 * @see UIScrollPane
 */
public class FXScrollPane extends ScrollPane implements UIScrollPane, FXRegion {

    /**
     * The content.
     */
    private final ObjectProperty<UINode> content = new ChangeAwareObjectProperty<UINode>(null) {
        @Override
        protected void changed(final UINode oldValue, final UINode newValue) {
            // The outgoing content is removed from the document model before the incoming one is
            // added with this pane as its parent; unlike FXPane, neither step first checks whether
            // the pane is in the model.
            if(oldValue instanceof StyleableUINode) {
                StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode((StyleableUINode) oldValue);
            }
            if(newValue instanceof StyleableUINode) {
                StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(FXScrollPane.this, (StyleableUINode) newValue);
            }
            // The content must be a JavaFX Node, because the cast throws ClassCastException for
            // any other UINode.
            setContent((Node) newValue);
            // Only the binding of propMinWidth is checked: when it is unbound, both the min width
            // and the min height of the region are set to Integer.MIN_VALUE; when it is bound,
            // neither is changed.
            if (newValue instanceof UIRegion && !((UIRegion) newValue).propMinWidth().isBound()) {
                ((UIRegion) newValue).propMinWidth().set(Integer.MIN_VALUE);
                ((UIRegion) newValue).propMinHeight().set(Integer.MIN_VALUE);
            }
        }
    };

    /**
     * The style organizer.
     */
    private final StyleOrganizer styleOrganizer;

    /**
     * The toolbox.
     */
    private FXToolbox toolbox = null;

    /**
     * Construct.
     *
     * @param owner Owner node
     */
    public FXScrollPane(@Nullable final UINodeOwner owner) {
        FXNode.installDefaults(this, owner);
        styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_SCROLL_PANE);
        // Content is stretched to the viewport size in both directions.
        setFitToWidth(true);
        setFitToHeight(true);
        // The current address consumer is kept and wrapped, not replaced; navigation to an address
        // scrolls to the last node of the result.
        propAddressConsumer().set(new WrappedVisibilityAddressConsumer(propAddressConsumer().get(),
            (model, navigationResult) -> scrollToChild(navigationResult.getLastNodes().last())));
    }

    @Override
    public void requestFocus() {
        // Focus goes to the content; with no content set, the request is ignored and the pane
        // itself is not focused.
        UINode node = content.get();
        if (node != null) {
            node.requestFocus();
        }
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.DRILLDOWN_16;
    }

    @Override
    public @NotNull R_ObservableList<UINode> children() {
        return I_ObservableList.of(propContent().get());
    }

    @Override
    public RList<Focusable> getFocusableChildren() {
        Node child = getContent();
        // A content that is not a UINode, including no content at all, gives an empty list.
        return (child instanceof UINode) ? IList.of((Focusable) child) : IList.<Focusable>of();
    }

    @Override
    public ObjectIterable<Node> childrenAsIterable() {
        return ObjectIterable.of(getContent());
    }

    @Override
    public void install() {
        // While attached, the JavaFX min width and height follow the LN properties; uninstall
        // unbinds them so detached panes keep their last values.
        PropertyBridge.bindFXToLN(minWidthProperty(), propMinWidth());
        PropertyBridge.bindFXToLN(minHeightProperty(), propMinHeight());
    }

    @Override
    public void uninstall() {
        minWidthProperty().unbind();
        minHeightProperty().unbind();
    }

    @Override
    public @Nullable UIToolbox getToolbox() {
        return toolbox;
    }

    @Override
    public @NotNull UIToolbox createToolbox() {
        if (toolbox == null) {
            toolbox = new FXToolbox(this);
        }
        return toolbox;
    }

    @Override
    public void onAttachToSurface() {
        install();
        installToolbox();
    }

    @Override
    public void onDetachFromSurface() {
        uninstall();
        uninstallToolbox();
    }

    @Override
    public double getDefaultMaxWidth() {
        // USE_COMPUTED_SIZE leaves the maximum size to the ScrollPane's own computation, unlike
        // FXPane's unlimited default.
        return USE_COMPUTED_SIZE;
    }

    @Override
    public double getDefaultMaxHeight() {
        return USE_COMPUTED_SIZE;
    }

    @Override
    public ObjectProperty<UINode> propContent() {
        return content;
    }

    @Override
    public @NotNull StyleOrganizer getStyleOrganizer() {
        return styleOrganizer;
    }

    /**
     * Scroll to the given child of the content node.
     *
     * @param child Child
     * @return always <code>true</code>
     */
    private boolean scrollToChild(final UINode child) {
        UINode content = this.content.get();
        // The content must be set before scrolling, since its position is measured against this
        // node.
        assert content != null;

        // The scroll value is the child offset divided by the scrollable range, which is the
        // content size minus the viewport size. For example, content 1000 high, viewport 400,
        // child at 300 gives 300 / 600 = 0.5.
        if (isScrollBarVisible(Orientation.VERTICAL)) {
            // calc visible children total height and set scroll.
            double totalHeight = getContent().getBoundsInLocal().getHeight();
            double scrollOffset = NodeUtilities.calcChildPositionInParent((Node) child, (Node) content, ln.ui_data.Orientation.VERTICAL);
            double newValue = scrollOffset / (totalHeight - getViewportBounds().getHeight());
            setVvalue(newValue);
        }
        // The horizontal axis uses the same formula with widths, and it is only applied when the
        // horizontal bar is visible.
        if (isScrollBarVisible(Orientation.HORIZONTAL)) {
            double totalWidth = getContent().getBoundsInLocal().getWidth();
            double scrollOffset = NodeUtilities.calcChildPositionInParent((Node) child, (Node) content, ln.ui_data.Orientation.HORIZONTAL);
            double newValue = scrollOffset / (totalWidth - getViewportBounds().getWidth());
            setHvalue(newValue);
        }

        return true;
    }

    /**
     * @param orientation The orientation
     * @return <code>true</code> if the orientation scroll bar is visible
     */
    private boolean isScrollBarVisible(final Orientation orientation) {
        // The skin must be an LNScrollPaneSkin. The visibility of the first ScrollBar child with
        // the requested orientation is returned, and the result is false when no such bar exists.
        LNScrollPaneSkin skin = (LNScrollPaneSkin) getSkin();
        for (Node node : skin.getChildren()) {
            if (node instanceof ScrollBar) {
                ScrollBar scrollBar = (ScrollBar) node;
                if (scrollBar.getOrientation() == orientation) {
                    return scrollBar.isVisible();
                }
            }
        }
        return false;
    }

}
