/*
 * Adapts a JavaFX SplitPane to the UISplitPane model, with three views kept in step: an observable
 * list of UINode items, an observable list of divider positions, and an orientation property. Item
 * changes are mirrored into the pane's own getItems list and into the style document model.
 * Divider positions sync both ways between dividerPositions and the pane's Divider objects, and
 * two boolean flags stop each direction from echoing back into the other. The divider, list and
 * width listeners are attached in onAttachToSurface and removed in onDetachFromSurface, so syncing
 * happens only while the pane is on a surface.
 */
package jvm.ui_node.uinode.fx.control;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.list.RList;
import com.lucanet.base.collection.list.WList;
import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.ListChangeListener;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.Objects;

import javafx.beans.property.DoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.SplitPane;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.FXRegion;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.other.Symbol;
import ln.ui_data.Orientation;
import ln.ui_focus.Focusable;
import ln.ui_layout.LayoutBorderInsets;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutPadding;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node._impl.property.KeyHolder;
import ln.ui_node.control.UISplitPane;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXSplitPane extends SplitPane implements FXRegion, UISplitPane, LayoutContainer {

    /**
     * Forwards every change of dividerPositions to onItemChanged with the kind of change, the
     * affected index and the new value. The old value and start index are dropped.
     */
    private final ListChangeListener<Double> dividerPositionsListener = (list, change, fromIndex, positionIndex, oldValue, newValue) -> {
        FXSplitPane.this.onItemChanged(change, positionIndex, newValue);
    };

    /**
     * Called when the pane adds or drops Divider objects, which JavaFX does as items are added or
     * removed.
     */
    private final javafx.collections.ListChangeListener<SplitPane.Divider> dividersListener = this::onDividersChanged;

    /**
     * One shared instance is added to every divider's position property. Because it is always the
     * same object, removeListener by reference detaches it from any divider.
     */
    private final ChangeListener<Number> dividerPositionListener = (observable, oldValue, newValue) -> {
        FXSplitPane.this.onDividerPositionChanged(observable, newValue);
    };

    /**
     * Every width change of the pane goes to rescaleDividers with the old and new width.
     */
    private final ChangeListener<Number> widthListener = (observable, oldValue, newValue) -> this.rescaleDividers(oldValue, newValue);

    private final W_ObservableList<UINode> itemList = createItemList();
    private final NotNullProperty<Orientation> orientationProp = new OrientationProperty();
    private final W_ObservableList<Double> dividerPositions = W_ObservableList.of();
    private final StyleOrganizer<FXSplitPane> styleOrganizer;
    /**
     * Divider list captured on attach and again on detach; rescaleDividers iterates this field
     * rather than calling getDividers.
     */
    private ObservableList<SplitPane.Divider> dividers;
    private FXToolbox toolbox;
    /**
     * True while a value from dividerPositions is being pushed into the pane, so the divider
     * position events this causes are not written back into the list.
     */
    private boolean itemChanging = false;
    /**
     * True while dividerPositions is rewritten from the pane, so onItemChanged ignores the list
     * events this rewrite fires.
     */
    private boolean dividersSyncing = false;

    public FXSplitPane(@Nullable UINodeOwner owner) {
        FXNode.installDefaults(this, owner);
        // Created after installDefaults so the organizer sees a node whose defaults are already
        // set.
        styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_SPLIT_PANE);
    }

    @Override
    public String toString() {
        return "FXSplitPane " + StyleableUINode.getStylingSetup(this);
    }

    @Override
    public void requestFocus() {
        // Focus goes to the first item. With no items the request is ignored and the pane itself
        // does not take focus.
        if (!this.propItemList().isEmpty()) {
            this.propItemList().get(0).requestFocus();
        }
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.SPLIT_16;
    }

    @Override
    public @NotNull R_ObservableList<UINode> children() {
        return propItemList();
    }

    @Override
    public @NotNull RList<Focusable> getFocusableChildren() {
        var list = this.propItemList();
        // Builds a new list sized to the current item count and fills it in item order. Later item
        // changes do not show up in the returned list.
        var result = WList.<Focusable>ofInitialCapacity(list.size());
        Objects.requireNonNull(result);
        list.forEach(item -> result.inject(item));
        return result;
    }

    @Override
    public ObjectIterable<Node> childrenAsIterable() {
        return propItemList().map(node -> (Node) node);
    }

    @Override
    public @NotNull W_ObservableList<UINode> propItemList() {
        return itemList;
    }

    @Override
    public @NotNull W_ObservableList<Double> propDividerPositions() {
        return dividerPositions;
    }

    @Override
    public @NotNull NotNullProperty<Orientation> propOrientation() {
        return orientationProp;
    }

    @Override
    public @Nullable UIToolbox getToolbox() {
        return toolbox;
    }

    @Override
    public @NotNull UIToolbox createToolbox() {
        // Created lazily on first call; later calls return the same toolbox until the field is
        // replaced.
        if (toolbox == null) {
            toolbox = new FXToolbox(this);
        }
        return toolbox;
    }

    @Override
    public @NotNull StyleOrganizer<FXSplitPane> getStyleOrganizer() {
        return styleOrganizer;
    }

    @Override
    public void onAttachToSurface() {
        this.install();
        this.installToolbox();
        // The list listener is added before the list is cleared and refilled, so the refill below
        // also passes through onItemChanged.
        dividerPositions.addChangeListener(dividerPositionsListener);
        dividers = this.getDividers();
        // Cleared first so the list holds exactly one entry per current divider, in the pane's
        // divider order.
        dividerPositions.clear();
        for (SplitPane.Divider divider : dividers) {
            dividerPositions.inject(divider.getPosition());
            divider.positionProperty().addListener(dividerPositionListener);
        }
        dividers.addListener(dividersListener);
        widthProperty().addListener(widthListener);
    }

    @Override
    public void onDetachFromSurface() {
        this.uninstall();
        this.uninstallToolbox();
        // Re-read so listeners are removed from the dividers the pane has now, not only from those
        // captured at attach time.
        this.dividers = this.getDividers();
        for (var divider : dividers) {
            divider.positionProperty().removeListener(dividerPositionListener);
        }
        dividerPositions.removeChangeListener(dividerPositionsListener);
        dividers.removeListener(dividersListener);
        widthProperty().removeListener(widthListener);
    }

    public @NotNull ObjectIterable<LayoutComponent> getLayoutComponents() {
        // Built from the pane's own getItems list and cast element by element, so each item must
        // also be a LayoutComponent.
        return JdkCollectionBridge.asYdkObjectIterable(this.getItems()).map(node -> (LayoutComponent) node);
    }

    public @NotNull LayoutBorderInsets getLayoutBorderInsets() {
        // Falls back to LayoutBorderInsets.EMPTY when no border is stored in the layout
        // properties.
        return UINodeUtil.getValue(getLayoutPropertiesStore(), KeyHolder.Layout.LAYOUT_BORDER, LayoutBorderInsets.EMPTY);
    }

    public @NotNull LayoutPadding getLayoutPadding() {
        return UINodeUtil.getValue(getLayoutPropertiesStore(), KeyHolder.Layout.LAYOUT_PADDING, LayoutPadding.EMPTY);
    }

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
    public double getDefaultMaxWidth() {
        return -1;
    }

    @Override
    public double getDefaultMaxHeight() {
        return -1;
    }

    private void onDividersChanged(javafx.collections.ListChangeListener.Change<? extends SplitPane.Divider> change) {
        // First keeps the per-divider listener in step with the dividers that were added and
        // removed. Then the position list is rebuilt in full from the pane.
        while (change.next()) {
            for (var divider : change.getRemoved()) {
                divider.positionProperty().removeListener(dividerPositionListener);
            }
            for (var divider : change.getAddedSubList()) {
                divider.positionProperty().addListener(dividerPositionListener);
            }
        }
        // Guards the clear and the inject calls below, which would otherwise be pushed back into
        // the pane through onItemChanged.
        dividersSyncing = true;
        dividerPositions.clear();
        for (var divider : getDividers()) {
            dividerPositions.inject(divider.getPosition());
        }
        dividersSyncing = false;
    }

    private void onItemChanged(ListChange elementChange, int positionIndex, Double positionValue) {
        if (dividersSyncing) return;
        if (!elementChange.happened()) return;
        itemChanging = true;
        // Only added and replaced entries move a divider. A removal from the list leaves the
        // pane's dividers as they are.
        if (elementChange == ListChange.ADDED || elementChange == ListChange.REPLACED) {
            this.setDividerPosition(positionIndex, positionValue);
        }
        itemChanging = false;
    }

    private void onDividerPositionChanged(ObservableValue<? extends Number> observable, Number newValue) {
        // Skipped while onItemChanged is setting the position itself, which breaks the loop list
        // to divider to list.
        if (!itemChanging) {
            dividersSyncing = true;
            var dividerProp = (DoubleProperty) observable;
            // The cast relies on the position property reporting its owning Divider as its bean.
            var divider = (SplitPane.Divider) dividerProp.getBean();
            var index = getDividers().indexOf(divider);
            // The entry at the divider's index is overwritten. For example, dragging the second
            // divider to 0.7 turns entry 1 into 0.7. dividersSyncing stops this write from coming
            // back through onItemChanged.
            dividerPositions.replaceAt(index, newValue.doubleValue());
            dividersSyncing = false;
        }
    }

    // Scales the relative divider positions so they keep their absolute offset when the width changes.
    private void rescaleDividers(Number oldWidth, Number newWidth) {
        if (oldWidth.doubleValue() <= 0 || newWidth.doubleValue() <= 0) return; // no offset to keep at width 0
        if (!propOrientation().get().isHorizontal()) return; // vertical dividers do not depend on the width
        // Iterates the dividers captured at attach time.
        for (var divider : dividers) {
            var oldPosition = divider.positionProperty().get();
            // Keeps the pixel offset fixed. For example, at width 200 a position of 0.5 is 100 px;
            // at width 400 it becomes 200 * 0.5 / 400 = 0.25, which is still 100 px.
            var newPosition = oldWidth.doubleValue() * oldPosition / newWidth.doubleValue();
            divider.positionProperty().set(newPosition);
        }
    }

    private W_ObservableList<UINode> createItemList() {
        return W_ObservableList.<UINode>of()
                .onAfterChange((fxList, uiNodeChange, fromIndex, positionIndex, replacedItem, addedItem) -> {
                    switch (uiNodeChange) {
                        case ADDED:
                            // Styleable items are registered in the style document model under
                            // this pane before they enter the pane's children.
                            if (addedItem instanceof StyleableUINode) {
                                StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(this, (StyleableUINode) addedItem);
                            }
                            // Inserted at the same index as in the item list, so both lists keep
                            // the same order.
                            getItems().add(positionIndex, (Node) addedItem);
                            this.requestLayout();
                            return;
                        case MOVED:
                            throw new UnsupportedOperationException("please implement move");
                        case SORTED:
                            throw new UnsupportedOperationException("please implement sort");
                        case REVERSED:
                            throw new UnsupportedOperationException("please implement reverse");
                        case REMOVED:
                            // Removed by element rather than by index. Unregistering from the
                            // style model follows the removal from the pane.
                            getItems().remove((Node) replacedItem);
                            if (replacedItem instanceof StyleableUINode) {
                                StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode((StyleableUINode) replacedItem);
                            }
                            return;
                        case REPLACED:
                            // A replacement is done as a removal of the old node and an insertion
                            // of the new one at the replaced index.
                            getItems().remove((Node) replacedItem);
                            if (replacedItem instanceof StyleableUINode) {
                                StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode((StyleableUINode) replacedItem);
                            }
                            if (addedItem instanceof StyleableUINode) {
                                StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(this, (StyleableUINode) addedItem);
                            }
                            getItems().add(positionIndex, (Node) addedItem);
                            return;
                        default:
                            throw new IllegalStateException("snh");
                    }
                });
    }

    /**
     * Keeps the UI orientation and the pane's JavaFX orientation matched. The constructor sets
     * both to horizontal so they start equal.
     */
    private final class OrientationProperty extends ChangeAwareNotNullProperty<Orientation> {
        private OrientationProperty() {
            super(Orientation.HORIZONTAL);
            FXSplitPane.this.setOrientation(javafx.geometry.Orientation.HORIZONTAL);
        }

        @Override
        protected void changed(@NotNull Orientation oldValue, @NotNull Orientation newValue) {
            // Reads the current value through get() rather than newValue. When changed fires, both
            // give the same orientation.
            FXSplitPane.this.setOrientation(get().isHorizontal() ? javafx.geometry.Orientation.HORIZONTAL : javafx.geometry.Orientation.VERTICAL);
        }
    }

}
