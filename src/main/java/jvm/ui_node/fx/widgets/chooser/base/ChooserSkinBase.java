/*
 * Lays out a chooser as a display node with an optional arrow button at its right edge, and turns
 * changes of the control's showing state into calls to the subclass's show or hide. The arrow
 * button is built once in the constructor and added to the children, while the subclass supplies
 * and adds the display node. While the skin is active, the arrow button is registered as a
 * styleable node under the control, and two listeners watch the showing flag and the arrow
 * visibility. deactivateSkin removes each of these again.
 */
package jvm.ui_node.fx.widgets.chooser.base;

import javafx.scene.Node;

import jvm.ui_node.fx.widgets.base.LNBehaviorSkin;
import jvm.ui_node.uinode.fx.pane.FXStackPane;

import ln.base_binding.ValueChangeListener;
import ln.base_data.other.Bool;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * Skin of a chooser: shows the display node of the chosen value and an arrow button beside it, and opens or
 * closes the popup ({@link #show()}, {@link #hide()}) as the control's showing state changes. Mouse handling comes
 * from the {@link PopupChooserBehavior}.
 */
public abstract class ChooserSkinBase<ITEM, CONTROL extends PopupChooserBase<ITEM, ?>>
        extends LNBehaviorSkin<CONTROL, PopupChooserBehavior<ITEM, CONTROL>> {

    private final FXStackPane arrowButton;
    /**
     * Runs on every change of the showing flag, so the popup follows the property whoever sets it.
     */
    private final ValueChangeListener<Bool> showingListener = (value, oldShowing, newShowing) -> {
        if (newShowing.isTrue()) {
            show();
        } else {
            hide();
        }
    };
    /**
     * Showing or hiding the arrow changes how the width is split, so a new layout pass is
     * requested.
     */
    private final ValueChangeListener<Bool> arrowVisibilityListener = (value, oldVisible, newVisible) -> getSkinnable().requestLayout();

    protected ChooserSkinBase(@NotNull CONTROL control) {
        // The behavior gets the same control; the base skin disposes it together with this skin.
        super(control, new PopupChooserBehavior<>(control));
        arrowButton = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_ARROW_BUTTON);
        FXStackPane arrow = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_ARROW);
        // Clicks pass through the arrow graphic to the arrow button that holds it.
        arrow.setMouseTransparent(true);
        arrowButton.getChildren().add(arrow);
        getChildren().add(arrowButton);
    }

    /**
     * @return the node showing the chosen value; the subclass adds it to the children
     */
    protected abstract Node getDisplayNode();

    /**
     * Opens the popup.
     */
    public abstract void show();

    /**
     * Closes the popup.
     */
    public abstract void hide();

    @Override
    protected void activateSkin() {
        super.activateSkin();
        // The arrow button takes part in styling as a node under the control only while the skin
        // is active.
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(getSkinnable(), arrowButton);
        getSkinnable().propShowing().addChangeListener(showingListener);
        getSkinnable().propArrowButtonVisibility().addChangeListener(arrowVisibilityListener);
    }

    @Override
    protected void deactivateSkin() {
        super.deactivateSkin();
        getSkinnable().propShowing().removeChangeListener(showingListener);
        getSkinnable().propArrowButtonVisibility().removeChangeListener(arrowVisibilityListener);
        // Removed last, after the listeners, which reverses the order used in activateSkin.
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(arrowButton);
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        boolean arrowVisible = getSkinnable().isArrowButtonVisible();
        arrowButton.setVisible(arrowVisible);
        // Example: w = 120 and the arrow's preferred width is 20, so the display spans 0 to 100
        // and the arrow sits at x + 100 with width 20. A hidden arrow takes no width, and the
        // display fills all of w.
        double arrowWidth = arrowVisible ? snapSize(arrowButton.prefWidth(h)) : 0;
        Node display = getDisplayNode();
        if (display != null) {
            // Math.max keeps the display width at zero or more when the arrow is wider than the
            // content area.
            display.resizeRelocate(x, y, Math.max(0, w - arrowWidth), h);
        }
        if (arrowVisible) {
            arrowButton.resizeRelocate(x + w - arrowWidth, y, arrowWidth, h);
        }
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        Node display = getDisplayNode();
        double displayWidth = display == null ? 0 : display.prefWidth(-1);
        // Display and arrow sit side by side, so their widths add up. Their heights do not add
        // (see computePrefHeight), because both span the full content height.
        double arrowWidth = getSkinnable().isArrowButtonVisible() ? arrowButton.prefWidth(-1) : 0;
        return leftInset + displayWidth + arrowWidth + rightInset;
    }

    @Override
    protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        Node display = getDisplayNode();
        double displayHeight = display == null ? 0 : display.prefHeight(-1);
        double arrowHeight = getSkinnable().isArrowButtonVisible() ? arrowButton.prefHeight(-1) : 0;
        return topInset + Math.max(displayHeight, arrowHeight) + bottomInset;
    }
}
