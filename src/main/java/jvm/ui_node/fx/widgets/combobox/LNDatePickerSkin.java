/*
 * DatePicker skin that keeps a WrapperContainer for its control and, after the base skin has built
 * its children, attaches style wrappers to the editor text field, the arrow button and the arrow.
 * Each wrapper ties one of these inner nodes to the control's FXNode under its own element type
 * (input field, arrow button, arrow), so each part can be styled on its own.
 */
package jvm.ui_node.fx.widgets.combobox;

import javafx.scene.Node;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.skin.DatePickerSkin;
import javafx.scene.layout.Region;

import jvm.ui_node.fx.widgets.skin.WrapperContainer;
import jvm.ui_node.fx.widgets.skin.WrapperSkin;
import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.sub.TextInputControlStyleWrapper;
import jvm.ui_node.uinode.fx.sub.wrapper.RegionStyleWrapper;
import jvm.ui_node.uinode.fx.util.NodeUtilities;

import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

public class LNDatePickerSkin extends DatePickerSkin implements WrapperSkin {

    private final WrapperContainer wrapperContainer;


    public LNDatePickerSkin(DatePicker control) {
        super(control);
        wrapperContainer = new WrapperContainer(control);
        FXNode fxNode = NodeUtilities.findFXNode(control);
        // The cast assumes the base skin's display node is its editable text field.
        TextInputControl inputNode = (TextInputControl) getDisplayNode();
        addStyleWrapper(new TextInputControlStyleWrapper(fxNode, inputNode, StyleIdentifiers.ELEMENT_TYPE_INPUT_FIELD), fxNode);
        addStyleWrapper(new RegionStyleWrapper<>(fxNode, lookupArrowButton(), StyleIdentifiers.ELEMENT_TYPE_ARROW_BUTTON), fxNode);
        addStyleWrapper(new RegionStyleWrapper<>(fxNode, lookupArrow(), StyleIdentifiers.ELEMENT_TYPE_ARROW), fxNode);
    }


    @Override
    public @NotNull WrapperContainer getWrapperContainer() {
        return wrapperContainer;
    }


    private Region lookupArrowButton() {
        Node arrowButton = getSkinnable().lookup(".arrow-button");
        // Lookup searches the control and its skin children for the style class and yields null
        // when nothing matches. With assertions disabled, a missing node is passed on as null, and
        // a node that is not a Region throws ClassCastException at the cast.
        assert arrowButton != null && arrowButton instanceof Region
                : "arrowButton is " + arrowButton;
        return (Region) arrowButton;
    }


    private Region lookupArrow() {
        Node arrowButton = getSkinnable().lookup(".arrow");
        assert arrowButton != null && arrowButton instanceof Region
                : "arrow is " + arrowButton;
        return (Region) arrowButton;
    }

}
