/*
 * Skins a ColorPicker so that its display label, arrow button and arrow each get a style wrapper
 * bound to the control's FXNode. The constructor lets the ColorPickerSkin superclass build the
 * child nodes first, then finds them and registers one wrapper per node.
 */
package jvm.ui_node.fx.widgets.combobox;

import javafx.scene.Node;
import javafx.scene.control.ColorPicker;
import javafx.scene.control.Label;
import javafx.scene.control.skin.ColorPickerSkin;
import javafx.scene.layout.StackPane;

import jvm.ui_node.fx.widgets.skin.WrapperContainer;
import jvm.ui_node.fx.widgets.skin.WrapperSkin;
import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.sub.wrapper.LabeledStyleWrapper;
import jvm.ui_node.uinode.fx.sub.wrapper.RegionStyleWrapper;
import jvm.ui_node.uinode.fx.util.NodeUtilities;

import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

public class LNColorPickerSkin extends ColorPickerSkin implements WrapperSkin {

    private final WrapperContainer wrapperContainer;

    public LNColorPickerSkin(ColorPicker control) {
        super(control);
        // Assigned before the wrappers are added so getWrapperContainer returns it from the start.
        wrapperContainer = new WrapperContainer(control);
        FXNode fxNode = NodeUtilities.findFXNode(control);
        // The cast relies on ColorPickerSkin's display node being a Label.
        Label labelNode = (Label) getDisplayNode();
        addStyleWrapper(new LabeledStyleWrapper<>(fxNode, labelNode, StyleIdentifiers.ELEMENT_TYPE_LABEL), fxNode);
        addStyleWrapper(new RegionStyleWrapper<>(fxNode, lookupArrowButton(), StyleIdentifiers.ELEMENT_TYPE_ARROW_BUTTON), fxNode);
        addStyleWrapper(new RegionStyleWrapper<>(fxNode, lookupArrow(), StyleIdentifiers.ELEMENT_TYPE_ARROW), fxNode);
    }


    @Override
    public @NotNull WrapperContainer getWrapperContainer() {
        return wrapperContainer;
    }


    private StackPane lookupArrowButton() {
        // Node.lookup matches by CSS selector on the control and its descendants and returns the
        // first match, or null when none exists.
        Node arrowButton = getSkinnable().lookup(".arrow-button");
        assert arrowButton != null && arrowButton instanceof StackPane
                : "arrowButton is " + arrowButton;
        return (StackPane) arrowButton;
    }


    private StackPane lookupArrow() {
        // Same lookup pattern, for the region styled as arrow.
        Node arrowButton = getSkinnable().lookup(".arrow");
        assert arrowButton != null && arrowButton instanceof StackPane
                : "arrow is " + arrowButton;
        return (StackPane) arrowButton;
    }

}
