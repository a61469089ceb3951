/*
 * Region that wraps popup content in a 4-pixel padding and adds two resize handles along the
 * bottom: a strip between the corners and a square in the bottom-right corner. It acts as a UI
 * node that takes its identifier and parent from the owner. install activates its style organizer
 * and registers it with the style document model under the owner; uninstall reverses this only
 * after an install. installResizeHandler links both handles to the given popup. The height follows
 * the padded content, the minimum width is fixed at 100, and the preferred and maximum widths
 * follow the padded preferred width of the content.
 */
package jvm.ui_node.fx.widgets.chooser.base;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import jvm.ui_node.fx.widgets.selectionpopup.CenterResizer;
import jvm.ui_node.fx.widgets.selectionpopup.PopupContent;
import jvm.ui_node.fx.widgets.selectionpopup.ResizeRegion;
import jvm.ui_node.fx.widgets.selectionpopup.RightCornerResizer;
import jvm.ui_node.fx.widgets.stage.FXPopup;
import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.FXRegion;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_node.StyleService;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

/**
 * ResizablePopupContainer wraps popup content and provides handles to resize the popup
 */
public final class ResizablePopupContainer extends Region implements FXRegion, PopupContent {
    private static final double MIN_WIDTH = 100;
    private static final double CORNER_SIZE = 13;
    /**
     * Gap on each side of the content; the bottom strip handle is exactly this tall.
     */
    private static final double PADDING = 4;

    private final ResizeRegion centerResizer;
    private final ResizeRegion cornerResizer;
    private final FXNode owner;
    private final FXNode content;
    /**
     * Set by install and cleared by uninstall, so an uninstall without an install, or a second
     * uninstall, does nothing.
     */
    private boolean installed;


    private final FXStyleOrganizer<ResizablePopupContainer> styleOrganizer;

    ResizablePopupContainer(@NotNull FXNode owner, @NotNull Node popupContent) {
        FXNode.installDefaults(this, null);
        this.owner = owner;
        // The content must be an FXNode, or this cast throws.
        this.content = (FXNode) popupContent;
        this.styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_RESIZABLE_CHOOSER_POPUP_CONTAINER);

        centerResizer = new CenterResizer();
        cornerResizer = new RightCornerResizer();
        // The content is added last, so it is drawn above the handles wherever they overlap.
        getChildren().addAll(centerResizer, cornerResizer, popupContent);
        // Clicks inside the container are consumed, so they do not pass to nodes outside the
        // popup.
        setOnMouseClicked(Event::consume);
    }

    @Override
    @NotNull
    public Symbol getSymbol() {
        return Symbol.COMBO_BOX;
    }

    @Override
    @NotNull
    public UIToolbox createToolbox(){ return new FXToolbox(this); }

    @Override
    @NotNull
    public StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }

    @Override
    @NotNull
    public Identifier getIdentifier() {
        // Shares the owner's identifier rather than having one of its own.
        return owner.getIdentifier();
    }

    @Override
    public FXNode getFXNodeParent() {
        return owner;
    }

    @Override
    public void installResizeHandler(@NotNull FXPopup popup) {
        centerResizer.activateResizing(popup, this);
        cornerResizer.activateResizing(popup, this);
    }

    @Override
    public void install() {
        FXRegion.super.install();
        styleOrganizer.activate();
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(owner, this);
        installed = true;
    }

    @Override
    public void uninstall() {
        if (installed) {
            FXRegion.super.uninstall();
            styleOrganizer.deactivate();
            StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(this);
            installed = false;
        }
    }

    @Override
    public @NotNull RList<StyleableUINode> getStyleableChildren() {
        // Lists the same three children that were added in the constructor, in the same order.
        return IList.of(centerResizer, cornerResizer, content);
    }

    @Override
    protected double computeMinHeight(double width) {
        // Example: content minimum height 50 gives 4 + 50 + 4 = 58.
        return PADDING + content.layoutMinHeight(width) + PADDING;
    }

    @Override
    protected double computePrefHeight(double width) {
        return PADDING + content.layoutPrefHeight(width) + PADDING;
    }

    @Override
    protected double computeMaxHeight(double width) {
        // The maximum equals the preferred height, so the container never grows taller than the
        // padded content.
        return computePrefHeight(width);
    }

    @Override
    protected double computeMinWidth(double height) {
        // A constant 100, whatever the content needs, which lets the popup be made narrower than
        // the content prefers.
        return MIN_WIDTH;
    }

    @Override
    protected double computePrefWidth(double height) {
        return PADDING + content.layoutPrefWidth(height) + PADDING;
    }

    @Override
    protected double computeMaxWidth(double height) {
        // Same as the preferred width, so the popup cannot be widened beyond the padded content.
        return PADDING + content.layoutPrefWidth(height) + PADDING;
    }

    @Override
    protected void layoutChildren() {
        double layoutX = getLayoutX();
        double layoutY = getLayoutY();
        double layoutWidth = getLayoutWidth();
        double layoutHeight = getLayoutHeight();

        // Padding on both sides, so the content gets the layout size minus 8 in each direction.
        double inset = PADDING + PADDING;
        content.resize(layoutWidth -inset, layoutHeight -inset);
        content.relocate(layoutX +PADDING, layoutY +PADDING);
        // Example with width 200 and height 150: the corner handle sits at (187, 137), 13 by 13,
        // and the strip sits at (13, 146), 174 wide and 4 high.
        double cornerTop = getHeight() - CORNER_SIZE;


        double centerTop = getHeight() - PADDING;
        // The strip stops 13 short of each side, so it does not overlap the corner square.
        double centerWidth =  getWidth() - CORNER_SIZE - CORNER_SIZE;
        double cornerLeft = getWidth() - CORNER_SIZE;
        centerResizer.resizeRelocate(CORNER_SIZE, centerTop, centerWidth, PADDING);
        cornerResizer.resizeRelocate(cornerLeft, cornerTop, CORNER_SIZE, CORNER_SIZE);
    }
}
