/*
 * Skins a JavaFX ScrollBar so that its parts can be styled through style wrappers. The constructor
 * creates a WrapperContainer for the scroll bar, and dispose releases that container before the
 * superclass skin. The constructor does not call addPartWrappers. A caller in the package must
 * invoke it with the styleable parent node once the superclass has built its parts. It then looks
 * up the two buttons, their arrows, the thumb and the track, and hands each one to addStyleWrapper
 * with its own element type.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.scene.Node;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.skin.ScrollBarSkin;
import javafx.scene.layout.Region;

import jvm.ui_node.uinode.fx.sub.wrapper.RegionStyleWrapper;

import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

public class AbstractLNScrollBarSkin extends ScrollBarSkin
    implements WrapperSkin {

    private final WrapperContainer wrapperContainer;

    AbstractLNScrollBarSkin(ScrollBar scrollBar) {
        super(scrollBar);

        wrapperContainer =
            new WrapperContainer(scrollBar);
    }

    @Override
    public void dispose() {
        wrapperContainer.dispose();
        super.dispose();
    }

    @NotNull
    @Override
    public WrapperContainer getWrapperContainer() {
        return wrapperContainer;
    }

    /**
     * Each wrapper pairs parentNode with one part region and one element type. Each arrow is taken
     * as the first child of its button. A button with no children therefore throws
     * IndexOutOfBoundsException, and a first child that is not a Region throws ClassCastException.
     */
    void addPartWrappers(StyleableUINode parentNode) {
        Region decrementButton = findDecrementButton();

        Region decrementArrow =
            (Region) decrementButton.getChildrenUnmodifiable()
                .get(0);

        Region thumb = findThumb();

        Region track = findTrack();

        Region incrementButton = findIncrementButton();

        Region incrementArrow =
            (Region) incrementButton.getChildrenUnmodifiable()
                .get(0);

        // One local variable is reused for all six wrappers, and each wrapper is passed to
        // addStyleWrapper before the variable is replaced.
        RegionStyleWrapper wrapper;

        wrapper =
            new RegionStyleWrapper<>(
                parentNode,
                decrementButton,
                StyleIdentifiers.ELEMENT_TYPE_SB_DECREMENT_BUTTON);
        addStyleWrapper(wrapper, parentNode);

        wrapper =
            new RegionStyleWrapper<>(
                parentNode,
                decrementArrow,
                StyleIdentifiers.ELEMENT_TYPE_SB_DECREMENT_ARROW);
        addStyleWrapper(wrapper, parentNode);

        wrapper =
            new RegionStyleWrapper<>(
                parentNode,
                thumb,
                StyleIdentifiers.ELEMENT_TYPE_SB_THUMB);
        addStyleWrapper(wrapper, parentNode);

        wrapper =
            new RegionStyleWrapper<>(
                parentNode,
                track,
                StyleIdentifiers.ELEMENT_TYPE_SB_TRACK);
        addStyleWrapper(wrapper, parentNode);

        wrapper =
            new RegionStyleWrapper<>(
                parentNode,
                incrementButton,
                StyleIdentifiers.ELEMENT_TYPE_SB_INCREMENT_BUTTON);
        addStyleWrapper(wrapper, parentNode);

        wrapper =
            new RegionStyleWrapper<>(
                parentNode,
                incrementArrow,
                StyleIdentifiers.ELEMENT_TYPE_SB_INCREMENT_ARROW);
        addStyleWrapper(wrapper, parentNode);
    }

    private Region findDecrementButton() {
        Node decrementButton =
            getSkinnable()
                .lookup(".decrement-button");
        // Node.lookup returns the first node under the scroll bar that matches the selector, or
        // null. The assert only runs when assertions are enabled. Without them, a null result is
        // returned as null, and a node of another type fails at the cast.
        assert decrementButton instanceof Region
            : "decrement-button is " + decrementButton;

        return (Region) decrementButton;
    }

    private Region findThumb() {
        Node thumb =
            getSkinnable()
                .lookup(".thumb");
        assert thumb instanceof Region
            : "thumb is " + thumb;

        return (Region) thumb;
    }

    private Region findTrack() {
        Node track =
            getSkinnable()
                .lookup(".track");
        assert track instanceof Region
            : "track is " + track;

        return (Region) track;
    }

    private Region findIncrementButton() {
        Node incrementButton =
            getSkinnable()
                .lookup(".increment-button");
        assert incrementButton instanceof Region
            : "increment-button is " + incrementButton;

        return (Region) incrementButton;
    }
}
