/*
 * A plain context-menu entry that shows its item's accelerator, formatted for the current locale,
 * as a caption label in the right column. setAcceleratorListening refreshes that label and, when
 * enabled, follows later accelerator changes. Selection runs through doSelect both on action and
 * on mouse release.
 */
package jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer;

import jvm.ui_node.uinode.fx.control.FXLabel;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_data.other.Symbol;
import ln.base_locale.BaseLocaleManager;
import ln.ui_data.keyboard.KeyStroke;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.styling.TagIdentifiers;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;
import ln.ui_node.window.contextmenu.items.CommonMenuItem;

import org.jetbrains.annotations.NotNull;

public class FXMenuItemContainer
    extends FXCommonMenuItemContainer<CommonMenuItem> {

    /**
     * Held as a field so setAcceleratorListening can remove the same instance it added.
     */
    private final ValueChangeListener<KeyStroke> acceleratorListener =
        (value, oldValue, newValue) -> {
            onAcceleratorChanged(value, oldValue, newValue);
        };

    //region constructor
    public FXMenuItemContainer(
        @NotNull UIContextMenuContent menuContent,
        @NotNull UISizeContainer sizeContainer,
        @NotNull CommonMenuItem item) {
        super(menuContent, sizeContainer, item);
    }

    @Override
    public String toString() {
        return "MenuItemContainer " + StyleableUINode.getStylingSetup(this);
    }
    //endregion

    //region public
    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.FILE_16;
    }

    @Override
    public void handleAction() {
        doSelect();
    }

    @Override
    void updateAcceleratorLabel() {
        if (getItem().getAccelerator() != null) {
            // Any existing right node is removed first, since setRight only appends. With no
            // accelerator, the right node is only taken out of the children.
            if (getRight() != null)
                getChildren().remove(getRight());
            FXLabel accelLabel = new FXLabel(null);
            accelLabel.addTag(TagIdentifiers.TAG_MENU_ITEM_CAPTION);
            // The text is the accelerator formatted with the locale's data format context.
            accelLabel.propText().set(getItem().getAccelerator().format(BaseLocaleManager.getDataFormatContext()));
            setRight(accelLabel);
        } else {
            getChildren().remove(getRight());
        }
    }

    @Override
    void setAcceleratorListening(boolean value) {
        super.setAcceleratorListening(value);
        // Removing before adding keeps at most one registration however often this is called with
        // true, and false leaves it unregistered; the label is refreshed in either case.
        getItem().propAccelerator().removeChangeListener(acceleratorListener);
        updateAcceleratorLabel();
        if (value) {
            getItem().propAccelerator().addChangeListener(acceleratorListener);
        }
    }
    //endregion

    //region protected
    @Override
    public void mouseEntered() {
        super.mouseEntered();
        requestFocus();
    }

    @Override
    public void mouseReleased() {
        // Mouse release selects the item the same way as handleAction.
        doSelect();
    }
    //endregion

    //region private
    private void onAcceleratorChanged(
        ObservableValue<KeyStroke> value, KeyStroke oldValue, KeyStroke newValue) {
        updateAcceleratorLabel();
    }
    //endregion
}
