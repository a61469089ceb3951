/*
 * Provides a JavaFX pane whose children are driven by an observable list of UINode. Each change to
 * that list is copied into the JavaFX child list and into the styling document model. If a focused
 * child is about to be removed or replaced, focus is moved away first. A Layout object, made by
 * the subclass through createLayout, does the sizing and placement, and invalidating it also
 * invalidates each FXPane ancestor. Attaching to a surface installs the node and its toolbox, and
 * detaching undoes both.
 */
package jvm.ui_node.uinode.fx.pane;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.Pane;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.FXRegion;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_data.text.Identifier;
import ln.ui_focus.Focusable;
import ln.ui_layout.Layout;
import ln.ui_layout.LayoutBorderInsets;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutContentBias;
import ln.ui_layout.LayoutPadding;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node._impl.property.KeyHolder;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.pane.UIContainer;
import ln.ui_node.pane.UIPane;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.styling.StyleableUINodeDocumentModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JavaFX Implementation of {@link UIPane}.
 *
 * @see UIPane
 */
public abstract class FXPane<L extends Layout> extends Pane implements UIContainer<UINode>,
    FXRegion, UIPane, LayoutContainer {

    /**
     * Pseudo class for disabled state.
     */
    private static final PseudoClass DISABLED_PSEUDO_CLASS = PseudoClass.getPseudoClass("disabled");

    /**
     * The layout.
     */
    private final L layout;

    /**
     * The toolbox.
     */
    private FXToolbox toolbox;

    /**
     * The style organizer.
     */
    private final FXStyleOrganizer styleOrganizer;

    /**
     * The children list.
     */
    private final W_ObservableList<UINode> childList;

    /**
     * Construct.
     *
     * @param owner      Owner node
     * @param styleClass Style class name
     */
    protected FXPane(@Nullable final UINodeOwner owner, final Identifier styleClass) {
        // The child list is built first, but its listeners only run on later list changes, so they
        // can safely use layout and styleOrganizer, which are assigned after it. createLayout runs
        // inside this constructor, before any subclass field initializer, so an override must not
        // rely on subclass fields.
        childList = createChildrenList();
        layout = createLayout();
        styleOrganizer = new FXStyleOrganizer<>(this, styleClass);
        // Keeps the "disabled" pseudo-class equal to the negated enabled state so CSS :disabled
        // rules apply; the next line sets the starting state, because the listener only fires on a
        // change.
        isEnabledState().addChangeListener((value, oldValue, newValue) ->
            pseudoClassStateChanged(DISABLED_PSEUDO_CLASS, newValue.isFalse()));
        pseudoClassStateChanged(DISABLED_PSEUDO_CLASS, isEnabledState().isFalse());
        FXNode.installDefaults(this, owner);
    }

    @Override
    public @NotNull String toString() {
        return getClass().getSimpleName() + " " + StyleableUINode.getStylingSetup(this);
    }

    @Override
    public @NotNull RList<StyleableUINode> getStyleableChildren() {
        // Built from the JavaFX child list rather than childList, keeping only children that
        // implement StyleableUINode.
        return IList.ofAll(JdkCollectionBridge.asYdkObjectIterable(getChildren())
            .filter(child -> child instanceof StyleableUINode)
            .map(styleableChild -> (StyleableUINode) styleableChild));
    }

    @Override
    public @Nullable UIToolbox getToolbox() {
        return toolbox;
    }

    @Override
    public @NotNull UIToolbox createToolbox() {
        // The toolbox is created lazily on the first call, and later calls return that same
        // instance.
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
        // Reverses onAttachToSurface in the same order: the node is uninstalled before its
        // toolbox.
        uninstall();
        uninstallToolbox();
    }

    @Override
    public final void onUIContextChanged() {
        // A context change only marks the cached layout invalid; it does not request a new layout
        // pass itself.
        layout.invalidate();
    }

    @Override
    public double getDefaultMaxWidth() {
        // Integer.MAX_VALUE as the default maximum lets a pane grow without limit, unlike
        // FXScrollPane, which uses USE_COMPUTED_SIZE.
        return Integer.MAX_VALUE;
    }

    @Override
    public double getDefaultMaxHeight() {
        return Integer.MAX_VALUE;
    }

    /**
     * The getLayout* size getters read the LN size properties directly, not the JavaFX values
     * computed by the layout.
     */
    public double getLayoutPrefWidth() {
        return propPrefWidth().get();
    }

    public double getLayoutPrefHeight() {
        return propPrefHeight().get();
    }

    public double getLayoutMinWidth() {
        return propMinWidth().get();
    }

    public double getLayoutMinHeight() {
        return propMinHeight().get();
    }

    public double getLayoutMaxWidth() {
        return propMaxWidth().get();
    }

    public double getLayoutMaxHeight() {
        return propMaxHeight().get();
    }

    @Override
    public double getLayoutBaselineOffset() {
        return layout.getBaselineOffset();
    }

    @Override
    public final @NotNull LayoutContentBias getLayoutContentBias() {
        return layout.getContentBias();
    }

    public final ObjectIterable<LayoutComponent> getLayoutComponents() {
        // The layout only sees JavaFX children that implement LayoutComponent; any other node is
        // skipped.
        return JdkCollectionBridge.asYdkObjectIterable(getChildren())
            .filter(LayoutComponent.class::isInstance)
            .map(layoutComponent -> (LayoutComponent) layoutComponent);
    }

    public final @NotNull LayoutBorderInsets getLayoutBorderInsets() {
        // Falls back to LayoutBorderInsets.EMPTY when the layout property store holds no border
        // value; getLayoutPadding does the same with LayoutPadding.EMPTY.
        return UINodeUtil.getValue(getLayoutPropertiesStore(), KeyHolder.Layout.LAYOUT_BORDER, LayoutBorderInsets.EMPTY);
    }

    public final @NotNull LayoutPadding getLayoutPadding() {
        return UINodeUtil.getValue(
            getLayoutPropertiesStore(), KeyHolder.Layout.LAYOUT_PADDING, LayoutPadding.EMPTY);
    }

    @Override
    public final @NotNull StyleOrganizer getStyleOrganizer() {
        return styleOrganizer;
    }

    /**
     * Invalidates this layout, then recurses through each parent that is an FXPane and stops at
     * the first parent that is not. For example, a pane inside a pane inside a Group invalidates
     * two layouts.
     */
    public final void invalidate() {
        layout.invalidate();
        Parent parent = getParent();
        if (parent instanceof FXPane) {
            ((FXPane) parent).invalidate();
        }
    }

    @Override
    public void requestLayout() {
        Layout layout = getLayout();
        // While the layout is running its own pass, requests raised by the child moves and resizes
        // it makes are ignored. This keeps the pass from invalidating itself and scheduling yet
        // another layout.
        if (!layout.isPerformingLayout()) {
            layout.invalidate();
            super.requestLayout();
        }
    }

    @Override
    public @NotNull W_ObservableList<UINode> propContainerChildren() {
        // The same list is returned read-only by children(), so edits through either reference
        // reach the same listeners.
        return childList;
    }

    @Override
    public final @NotNull R_ObservableList<UINode> children() {
        return childList;
    }

    @Override
    public ObjectIterable<Node> childrenAsIterable() {
        return JdkCollectionBridge.asYdkObjectIterable(getChildren());
    }

    @Override
    public final RList<Focusable> getFocusableChildren() {
        // Every JavaFX child is cast to Focusable, so a child that does not implement it makes
        // this throw ClassCastException.
        return IList.ofAll(JdkCollectionBridge.asYdkObjectIterable(getChildren())
            .map(child -> (Focusable) child));
    }

    @Override
    public final void requestFocus() {
        // Tries the children in list order and stops at the first one that accepts focus; the pane
        // never takes focus itself, and with no accepting child nothing happens.
        for (UINode child : childList) {
            if (((FXNode) child).tryRequestFocus()) {
                break;
            }
        }
    }

    @Override
    public final boolean tryRequestFocus() {
        // Same search as requestFocus, but reports whether any child took focus, so a parent pane
        // can move on to its next child.
        for (UINode child : childList) {
            if (((FXNode) child).tryRequestFocus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must be overridden in order to create the correct layout instance.
     *
     * @return The layout
     */
    protected abstract L createLayout();

    /**
     * @return The layout
     */
    protected @NotNull L getLayout() {
        return layout;
    }

    @Override
    protected double computeMinWidth(final double height) {
        // Each compute* override passes the JavaFX size query, along with the other dimension it
        // receives, straight to the layout.
        return layout.minWidth(height);
    }

    @Override
    protected double computeMinHeight(final double width) {
        return layout.minHeight(width);
    }

    @Override
    protected double computePrefWidth(final double height) {
        return layout.prefWidth(height);
    }

    @Override
    protected double computePrefHeight(final double width) {
        return layout.prefHeight(width);
    }

    @Override
    protected double computeMaxWidth(final double height) {
        return layout.maxWidth(height);
    }

    @Override
    protected double computeMaxHeight(final double width) {
        return layout.maxHeight(width);
    }

    @Override
    protected void layoutChildren() {
        // Placement is done entirely by the layout, using the pane's current width and height.
        layout.layoutChildren(getWidth(), getHeight());
    }

    // oldNode is the node being removed or replaced, newNode the node being added
    private W_ObservableList<UINode> createChildrenList() {
        // Runs before a change so focus can be moved while the outgoing node is still a child; the
        // after-change handler then mirrors the finished change.
        return W_ObservableList.<UINode>of()
            .onBeforeChange((list, change, fromIndex, toIndex, oldNode, newNode) -> {
                if (change == ListChange.WILL_REMOVE || change == ListChange.WILL_REPLACE) {
                    if (oldNode.isUIFocused().isTrue()) {
                        // Focus is switched using the node path of this pane, so it does not stay
                        // on a child that is about to leave.
                        UINodeUtil.switchFocus(UINodeUtil.buildUINodePath(this), null);
                    }
                }
            })
            .onAfterChange((list, change, fromIndex, toIndex, oldNode, newNode) -> {
                // The layout chain is invalidated for every change, before the JavaFX list is
                // touched.
                invalidate();
                switch (change) {
                    case ADDED: {
                        // The new node is registered for styling before it is inserted at toIndex
                        // in the JavaFX list.
                        addStyleableNode(newNode);
                        getChildren().add(toIndex, (Node) newNode);
                        break;
                    }
                    case REMOVED: {
                        // Removal is done by identity and in the reverse order of ADDED: first out
                        // of the JavaFX list, then out of the styling model.
                        getChildren().remove(oldNode);
                        removeStyleableNode(oldNode);
                        break;
                    }
                    case MOVED: {
                        // A moved node keeps its styling entry; it is only taken out of the JavaFX
                        // list and put back at toIndex.
                        getChildren().remove(oldNode);
                        getChildren().add(toIndex, (Node) newNode);
                        break;
                    }
                    case SORTED:
                    case REVERSED:
                        // Sorting or reversing can move every element, so the JavaFX list is
                        // cleared and refilled from childList in its new order.
                        getChildren().clear();
                        childList.forEach(child -> getChildren().add((Node) child));
                        break;
                    case REPLACED:
                    {
                        removeStyleableNode(oldNode);
                        addStyleableNode(newNode);
                        getChildren().remove(oldNode);
                        getChildren().add(toIndex, (Node) newNode);
                        break;
                    }
                    default:
                        // Any other change kind that reaches this handler throws
                        // IllegalStateException.
                        throw new IllegalStateException("snh");
                }
            });
    }

    private void addStyleableNode(UINode added) {
        StyleableUINodeDocumentModel docModel = StyleService.get().getUINodeStyleSheetManager().getDocumentModel();
        // A node is registered only if it is styleable and this pane is already in the document
        // model; otherwise nothing is recorded.
        if (!(added instanceof StyleableUINode) || !docModel.contains(this)) {
            return;
        }
        docModel.addStyleableUINode(this,(StyleableUINode) added);
    }

    private void removeStyleableNode(UINode removed) {
        StyleableUINodeDocumentModel docModel = StyleService.get().getUINodeStyleSheetManager().getDocumentModel();
        if (!(removed instanceof StyleableUINode) || !docModel.contains(this)) {
            return;
        }
        // Unlike adding, removal needs only the child, not this pane as its parent.
        docModel.removeStyleableUINode((StyleableUINode) removed);
    }
}
