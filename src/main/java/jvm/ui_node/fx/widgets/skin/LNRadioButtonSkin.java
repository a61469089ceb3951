/*
 * Skins a radio button so that its radio and dot regions are styled through style wrappers. It
 * keeps a WrapperContainer that dispose releases after the superclass skin, and it enlarges the
 * minimum height to leave room under the label.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.scene.control.RadioButton;
import javafx.scene.control.skin.RadioButtonSkin;
import javafx.scene.layout.Region;

import jvm.ui_node.uinode.fx.control.FXRadioButton;
import jvm.ui_node.uinode.fx.sub.wrapper.RegionStyleWrapper;

import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

public class LNRadioButtonSkin
    extends RadioButtonSkin
    implements WrapperSkin {

    private static final String radioSelector = ".radio";
    private static final String dotSelector = ".dot";

    private final WrapperContainer wrapperContainer;

    public LNRadioButtonSkin(FXRadioButton radioButton) {
        super(radioButton);

        wrapperContainer =
            new WrapperContainer(radioButton);

        // These lookups run after super(radioButton), which builds the parts that lookup finds. A
        // missing part yields null, and a node that is not a Region fails the cast.
        Region radio =
            (Region) radioButton.lookup(radioSelector);
        Region dot =
            (Region) radioButton.lookup(dotSelector);

        RegionStyleWrapper wrapper;

        wrapper =
            new RegionStyleWrapper<>(
                radioButton,
                radio,
                StyleIdentifiers.ELEMENT_TYPE_RADIO_BUTTON_RADIO);
        addStyleWrapper(wrapper, radioButton);

        wrapper =
            new RegionStyleWrapper<>(
                radioButton,
                dot,
                StyleIdentifiers.ELEMENT_TYPE_RADIO_BUTTON_DOT);
        addStyleWrapper(wrapper, radioButton);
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
        RadioButton radioButton =
            getSkinnable();

        // The result is the superclass minimum plus twice the bottom label padding. With a
        // superclass minimum of 18 and a bottom padding of 2, the method returns 18 + 4 = 22.
        double labelPaddingBottom =
            radioButton.getLabelPadding().getBottom();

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
