/*
 * Skins a check box so that its box and mark regions are styled through style wrappers. It keeps a
 * WrapperContainer that dispose releases after the superclass skin, and it raises the minimum
 * height to leave room below the label.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.scene.control.CheckBox;
import javafx.scene.control.skin.CheckBoxSkin;
import javafx.scene.layout.Region;

import jvm.ui_node.uinode.fx.control.FXCheckBox;
import jvm.ui_node.uinode.fx.sub.wrapper.RegionStyleWrapper;

import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

public class LNCheckBoxSkin extends CheckBoxSkin implements WrapperSkin {

    private static final String boxSelector = ".box";
    private static final String markSelector = ".mark";
    private static final String labelSelector = ".label";

    private final WrapperContainer wrapperContainer;

    public LNCheckBoxSkin(FXCheckBox checkBox) {
        super(checkBox);
        
        wrapperContainer =
            new WrapperContainer(checkBox);

        // These lookups run after super(checkBox), which builds the parts that lookup finds. A
        // missing part yields null, and a node that is not a Region fails the cast.
        Region box =
            (Region) checkBox.lookup(boxSelector);
        Region mark =
            (Region) checkBox.lookup(markSelector);

        RegionStyleWrapper wrapper;

        wrapper =
            new RegionStyleWrapper<>(
                checkBox,
                box,
                StyleIdentifiers.ELEMENT_TYPE_CHECK_BOX_BOX);
        addStyleWrapper(wrapper, checkBox);

        wrapper =
            new RegionStyleWrapper<>(
                checkBox,
                mark,
                StyleIdentifiers.ELEMENT_TYPE_CHECK_BOX_MARK);
        addStyleWrapper(wrapper, checkBox);
    }

    @NotNull
    @Override
    public WrapperContainer getWrapperContainer() {
        return wrapperContainer;
    }

    @Override
    public void dispose() {
        super.dispose();
        wrapperContainer.dispose();
    }

    @Override
    protected double computeMinHeight(
        double width,
        double topInset,
        double rightInset,
        double bottomInset,
        double leftInset) {
        CheckBox checkBox =
            getSkinnable();

        // Twice the bottom label padding is added to the superclass minimum. For example, a
        // superclass minimum of 20 and a bottom padding of 3 give 20 + 6 = 26.
        double labelPaddingBottom =
            checkBox.getLabelPadding().getBottom();

        return
            super.computeMinHeight(
                width,
                topInset,
                rightInset,
                bottomInset,
                leftInset)
                +
                labelPaddingBottom * 2;
    }
}
