/*
 * Lays out one context-menu row in four columns (left pane, graphic, text label, right node) whose
 * widths come from a shared FXSizeContainer, so rows of the same menu line up. install registers
 * listeners and builds the children. Each child then reports its preferred size through
 * computeVisualMetrics into the shared maxima, and layoutChildren and computePrefWidth read those
 * maxima back. A change of the item's graphic rebuilds the children and asks the menu content to
 * recompute metrics. uninstall detaches the listeners and drops the child references.
 */
package jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Node;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.pane.FXStackPane;

import ln.base_binding.ValueChangeListener;
import ln.base_data.Data;
import ln.base_data.num.Float64;
import ln.ui_node.UINode;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;
import ln.ui_node.window.contextmenu.items.CommonMenuItem;

import org.jetbrains.annotations.NotNull;

public abstract class FXCommonMenuItemContainer<T extends CommonMenuItem>
    extends FXAbstractMenuItemContainer<T> {

    /**
     * Used for focus handling: gaining focus marks this row as the active container of this
     * content.
     */
    private final UIContextMenuContent menuContent;
    private final FXSizeContainer sizeContainer;
    /**
     * Listeners are held in fields so the same instance can be removed later; buildChildren
     * removes and re-adds focusListener so repeated builds keep a single registration.
     */
    private final ChangeListener<Boolean> focusListener = (value, oldFlag, newFlag) -> {
        onFocusChangedListener(value, oldFlag, newFlag);
    };
    private final ValueChangeListener<UINode> graphicListener = (value, oldValue, newValue) -> {
        onGraphicChanged(value, oldValue, newValue);
    };
    private final ValueChangeListener<Float64> widthListener = (value, oldValue, newValue) -> {
        onWidthChanged(value, oldValue, newValue);
    };

    /**
     * Column children stay null until built or set, and uninstall resets all four to null, which
     * the layout and metrics code checks for.
     */
    private FXStackPane left;
    private FXStackPane graphic;
    private FXLabel label;
    private FXNode right;

    //region constructor
    FXCommonMenuItemContainer(
        @NotNull UIContextMenuContent menuContent,
        @NotNull UISizeContainer sizeContainer,
        @NotNull T item) {
        super(menuContent, item);
        this.menuContent = menuContent;
        // The given UISizeContainer is cast, so any implementation other than FXSizeContainer
        // fails here with a ClassCastException.
        this.sizeContainer = (FXSizeContainer) sizeContainer;
    }
    //endregion

    //region public
    @Override
    public final @NotNull RList<? extends StyleableUINode> getStyleableChildren() {
        // Keeps only the JavaFX children that are StyleableUINode; any other node is skipped.
        return IList.ofAll(JdkCollectionBridge.asYdkObjectIterable(getChildren())
            .filter(StyleableUINode.class::isInstance)
            .map(StyleableUINode.class::cast));
    }

    @Override
    public void install() {
        super.install();

        // The graphic listener is added after the first build, so the initial graphic is built
        // once and only later graphic changes trigger a rebuild.
        getContent2().getContent().getObservableWidth().addChangeListener(widthListener);
        buildChildren();
        getItem().propGraphic().addChangeListener(graphicListener);
    }

    @Override
    public void uninstall() {
        super.uninstall();

        getContent2().getContent().getObservableWidth().removeChangeListener(widthListener);
        getItem().propGraphic().removeChangeListener(graphicListener);
        // The null check covers an uninstall when no label was built.
        if (label != null) {
            label.textProperty().unbind();
        }
        left = null;
        graphic = null;
        label = null;
        right = null;
    }

    public final FXStackPane getLeft() {
        return left;
    }

    public final FXStackPane getGraphic() {
        return graphic;
    }

    public final FXLabel getLabel() {
        return label;
    }

    public final UINode getRight() {
        return right;
    }

    public final void doSelect() {
        // A disabled item ignores selection entirely.
        if (!getItem().isDisable()) {
            if (getItem().fire(this)) {
                // we only close all menus if item is fired
                getContent2().hideAllMenus(this);
            }
        }
    }
    //endregion

    //region protected
    @Override
    protected void layoutChildren() {
        // Each column starts where the previous one ends, using the shared maxima rather than this
        // row's own sizes. For example, left inset 4, left column 16 and graphic column 20 put the
        // label at x = 40. Each child is resized to its own preferred size, then placed
        // left-aligned and vertically centred in its column.
        final double height = prefHeight(-1);
        final double labelColumnWidth = sizeContainer.getMaxLeftWidth();
        final double graphicColumnWidth = sizeContainer.getMaxGraphicWidth();
        final double labelTextColumnWidth = sizeContainer.getMaxLabelWidth();
        final double acceleratorColumnWidth = sizeContainer.getMaxRightWidth();

        if (left != null) {
            final double x = snappedLeftInset();
            left.resize(left.prefWidth(-1), left.prefHeight(-1));
            positionInArea(left, x, 0, labelColumnWidth, height, 0, HPos.LEFT, VPos.CENTER);
        }

        if (graphic != null) {
            final double x = snappedLeftInset() + labelColumnWidth;
            graphic.resize(graphic.prefWidth(-1), graphic.prefHeight(-1));
            positionInArea(graphic, x, 0, graphicColumnWidth, height, 0, HPos.LEFT, VPos.CENTER);
        }

        if (label != null) {
            final double x = snappedLeftInset() + labelColumnWidth + graphicColumnWidth;
            // The label size is rounded up to whole pixels.
            label.resize(
                Math.ceil(label.prefWidth(-1)),
                Math.ceil(label.prefHeight(-1)));
            positionInArea(label, x, 0, labelTextColumnWidth, height, 0, HPos.LEFT, VPos.CENTER);
        }

        if (right != null) {
            // The right column is anchored to the right edge instead: width 200, right column 50
            // and right inset 4 give x = 146.
            final double x = getWidth() - acceleratorColumnWidth - snappedRightInset();
            right.resize(right.layoutPrefWidth(-1), right.layoutPrefHeight(-1));
            positionInArea(right.asNode(), x, 0, acceleratorColumnWidth, height, 0, HPos.LEFT, VPos.CENTER);
        }
    }

    @Override
    protected double computeMinHeight(double width) {
        // Min equals pref, so the row never shrinks below its tallest child.
        return computePrefHeight(width);
    }

    @Override
    protected double computePrefHeight(double width) {
        // Takes the tallest present child plus the vertical insets, rounded up: children of 16 and
        // 18.3 with insets of 2 and 2 give 22.3, returned as 23.
        double maxHeight = 0;
        maxHeight = Math.max(maxHeight, left != null ? left.prefHeight(-1) : 0);
        maxHeight = Math.max(maxHeight, graphic != null ? graphic.prefHeight(-1) : 0);
        maxHeight = Math.max(maxHeight, label != null ? label.prefHeight(-1) : 0);
        maxHeight = Math.max(maxHeight, right != null ? right.layoutPrefHeight(-1) : 0);
        maxHeight = snappedTopInset() + maxHeight + snappedBottomInset();
        return Math.ceil(maxHeight);
    }

    @Override
    protected double computePrefWidth(double height) {
        // Ignores this row's own children and uses the shared total, so rows request the same
        // width.
        double width = snappedLeftInset();
        width += sizeContainer.getMaxWidth();
        width += snappedRightInset();
        return width;
    }

    /**
     * Appends without removing a previous right node, so a caller replacing it must remove the old
     * one first.
     */
    protected final void setRight(FXNode node) {
        right = node;
        getChildren().add((Node) right);
    }

    /**
     * buildChildren clears the children and does not re-add this pane, so a left pane must be set
     * again after each build to stay shown.
     */
    protected final void setLeft(FXStackPane pane) {
        this.left = pane;
        getChildren().add(left);
    }

    @Override
    public void mouseEntered() {
        // Marks this row active and closes any open submenu before taking focus.
        getContent2().activeContainer().set(this);
        getContent2().hideSubmenu();
        requestFocus();
    }

    @Override
    public void computeVisualMetrics() {
        // Each present child reports its column width and the row height to the shared container.
        // Widths are measured at the snapped preferred height and rounded up to int, so 37.2
        // becomes 38.
        if (left != null) {
            double height = snapSizeY(left.prefHeight(-1));
            sizeContainer.updateMaxLeftWidth((int) Math.ceil(left.layoutPrefWidth(height)));
            sizeContainer.updateMaxRowHeight((int) Math.ceil(left.prefHeight(-1)));
        }
        if (graphic != null) {
            // we snap the closer value
            double height = snapSizeY(graphic.prefHeight(-1));
            sizeContainer.updateMaxGraphicWidth((int) Math.ceil(graphic.layoutPrefWidth(height)));
            // row is defined by higher element
            sizeContainer.updateMaxRowHeight((int) Math.ceil(graphic.prefHeight(-1)));
        }
        if (label != null) {
            double height = snapSizeY(label.prefHeight(-1));
            sizeContainer.updateMaxLabelWidth((int) Math.ceil(label.layoutPrefWidth(height)));
            sizeContainer.updateMaxRowHeight((int) Math.ceil(label.maxHeight(-1)));
        }
        if (right != null) {
            double height = snapSizeY(right.layoutPrefHeight(-1));
            sizeContainer.updateMaxRightWidth((int) Math.ceil(right.layoutPrefWidth(height)));
            sizeContainer.updateMaxRowHeight((int) Math.ceil(right.layoutPrefHeight(-1)));
        }
    }

    /**
     * These hooks do nothing here; buildChildren calls updateAcceleratorLabel on every build.
     */
    void setAcceleratorListening(boolean value) {}
    void updateAcceleratorLabel() {}
    //endregion

    //region package
    void resetContent() {

    }
    //endregion

    //region private
    private void rebuild() {
        // The whole menu content recomputes metrics because the new graphic can change the shared
        // column widths.
        buildChildren();
        getContent2().computeVisualMetrics();
    }

    private void buildChildren() {
        // Drops every child, including left and right; the graphic and label are recreated, and
        // updateAcceleratorLabel may add a right node again.
        getChildren().clear();

        resetContent();
        createGraphic();
        createLabel();
        updateAcceleratorLabel();

        focusedProperty().removeListener(focusListener);
        focusedProperty().addListener(focusListener);
    }

    private void createGraphic() {
        // Only a non-null item graphic gets a column, wrapped in a stack pane styled as a graphic
        // pane.
        if (getItem().propGraphic().get() != null) {
            // we build the graphic from the supplied nodes
            UINode node = getItem().propGraphic().get();
            FXStackPane stack = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_GRAPHIC_PANE);
            assert node != null;
            stack.add(node);
            graphic = stack;
            getChildren().add(graphic);
        }
    }

    private void createLabel() {
        // The label starts with the item's current text and is then bound to follow it. Mouse
        // transparency lets pointer events reach this row instead of the label.
        label = new ItemLabel(getItem(), this);
        label.propText().bindTo(getItem().propText());
        label.setMouseTransparent(true);
        getChildren().add(label);
    }

    private void onFocusChanged() {
        // Only gaining focus acts; losing it leaves the active container unchanged.
        if (isFocused()) {
            menuContent.activeContainer().set(this);
        }
    }

    private void onWidthChanged(ln.base_binding.ObservableValue<Float64> value, Float64 oldValue, Float64 newValue) {
        // Reports the content width, rounded up, as the shared custom width: 120.2 becomes 121.
        sizeContainer.updateMaxCustomWidth((int) Math.ceil(newValue.doubleValue()));
    }

    private void onGraphicChanged(ln.base_binding.ObservableValue<UINode> value, UINode oldValue, UINode newValue) {
        rebuild();
    }

    private void onFocusChangedListener(ObservableValue value, Boolean oldValue, Boolean newValue) {
        onFocusChanged();
    }
    //endregion

    //region nested
    private static final class ItemLabel extends FXLabel {
        private ItemLabel(CommonMenuItem item, FXAbstractMenuItemContainer<?> labelFor) {
            super(null);
            // Takes mnemonic parsing from the item and names this row as the labelled node.
            propText().set((Data) item.propText().get());
            setMnemonicParsing(item.isMnemonicParsing());
            setLabelFor(labelFor);
        }
    }
    //endregion
}
