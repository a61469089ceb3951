/*
 * Skins a text area. It converts the program's Paint values into JavaFX fills, sets caret display
 * through an inline style, deletes characters on request, and wraps the scroll pane's content
 * region for styling. The scroll pane is found once in the constructor and then backs the vertical
 * scroll position property. The vertical scroll bar is looked up on first use and cached. dispose
 * releases the WrapperContainer after the superclass skin.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.skin.TextAreaSkin;
import javafx.scene.layout.Region;

import jvm.ui_node.uinode.fx.sub.wrapper.RegionStyleWrapper;
import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_data.other.Bool;
import ln.ui_data.Paint;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

public class LNTextAreaSkin extends TextAreaSkin
    implements LNTextInputControlSkin,
               WrapperSkin {
    private final ScrollPane scrollPane;
    private ScrollBar verticalScrollBar;

    private final WrapperContainer wrapperContainer;

    public LNTextAreaSkin(@NotNull TextArea control) {
        super(control);

        wrapperContainer =
            new WrapperContainer(control);

        scrollPane =
            (ScrollPane) control.lookup(".scroll-pane");

        Region contentRegion =
            (Region) scrollPane.getContent();

        // The control is cast to StyleableUINode. The TextArea passed to the constructor must
        // implement that interface, or construction throws ClassCastException.
        RegionStyleWrapper wrapper =
            new RegionStyleWrapper<>(
                (StyleableUINode) control,
                contentRegion,
                StyleIdentifiers.ELEMENT_TYPE_REGION);

        addStyleWrapper(wrapper, (StyleableUINode) control);
    }

    @NotNull
    public DoubleProperty propVerticalScrollPosition() {
        return scrollPane.vvalueProperty();
    }

    @NotNull
    public BooleanProperty propVerticalScrollBarVisibility() {
        // The scroll bar is looked up on the first call and cached. lookup returns the first node
        // under the scroll pane that matches .scroll-bar, and later calls reuse that node.
        if (verticalScrollBar == null)
            verticalScrollBar =
                (ScrollBar) scrollPane.lookup(".scroll-bar");

        return verticalScrollBar.visibleProperty();
    }

    @Override
    public void setTextFill(
        Paint paint) {
        super.setTextFill(FXTransformFacade.toFXPaint(paint));
    }

    @Override
    public void setHighlightFill(
        Paint paint) {
        super.setHighlightFill(FXTransformFacade.toFXPaint(paint));
    }

    @Override
    public void setHighlightTextFill(
        Paint paint) {
        super.setHighlightTextFill(FXTransformFacade.toFXPaint(paint));
    }

    @Override
    public void setPromptTextFill(
        Paint paint) {
        super.setPromptTextFill(FXTransformFacade.toFXPaint(paint));
    }

    @Override
    public void setDisplayCaret(
        Bool displayCaret) {
        TextArea textArea =
            getSkinnable();

        // Replaces the whole inline style of the text area, which drops any inline rules set
        // earlier.
        textArea.setStyle(
            "-fx-display-caret: " + displayCaret + ";");
    }

    @Override
    public void deleteChar(boolean previous) {
        // A true argument deletes the previous character through deletePreviousChar; false deletes
        // the next one through deleteNextChar.
        if (previous)
            getSkinnable()
                .deletePreviousChar();
        else
            getSkinnable()
                .deleteNextChar();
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
}
