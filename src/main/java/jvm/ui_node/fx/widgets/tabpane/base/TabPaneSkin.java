/*
 * Skin for the whole tab pane that stacks the header area above the content area, with a one-unit
 * divider gap between them, and clips the pane to its own bounds. activateSkin starts the clip
 * listeners and registers both areas with the style document model under the pane; deactivateSkin
 * undoes both, so the two must be paired. AbstractTabPane.getHeaderArea reaches the header area
 * through getHeaderArea.
 */
package jvm.ui_node.fx.widgets.tabpane.base;

import javafx.beans.value.ChangeListener;
import javafx.scene.shape.Rectangle;

import jvm.ui_node.fx.widgets.base.LNSkin;

import ln.ui_node.StyleService;

import org.jetbrains.annotations.NotNull;

/**
 * @param <C> tab pane class
 */
public final class TabPaneSkin<C extends AbstractTabPane> extends LNSkin<C> {
    /**
     * Gap between the header and the content; it is added to the minimum and preferred heights and
     * subtracted from the content height in layout.
     */
    private static final double DIVIDER_HEIGHT = 1;

    private final AbstractHeaderArea<C> headerArea;
    private final AbstractContentArea contentArea;

    private final Rectangle clipRect = new Rectangle();
    /**
     * Each listener copies the skinnable's current size rather than the new value it receives; the
     * clip stays 0 by 0 until the first size change after activation.
     */
    private final ChangeListener<Number> widthListener = (observable, oldValue, newValue) -> clipRect.setWidth(getSkinnable().getWidth());
    private final ChangeListener<Number> heightListener = (observable, oldValue, newValue) -> clipRect.setHeight(getSkinnable().getHeight());

    public TabPaneSkin(
            @NotNull C skinnable,
            @NotNull AbstractHeaderArea<C> headerArea,
            @NotNull AbstractContentArea contentArea
    ) {
        super(skinnable);
        this.headerArea = headerArea;
        this.contentArea = contentArea;
        // The clip is set on the pane itself, not on the skin's children, so anything drawn
        // outside the pane's bounds is cut off.
        skinnable.setClip(clipRect);

        // Content is added first so that the header area is drawn above it wherever the two
        // overlap.
        getChildren().addAll(contentArea, headerArea);
    }

    @Override
    protected void activateSkin() {
        super.activateSkin();

        getSkinnable().widthProperty().addListener(widthListener);
        getSkinnable().heightProperty().addListener(heightListener);

        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .addStyleableUINode(getSkinnable(), headerArea);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .addStyleableUINode(getSkinnable(), contentArea);
    }

    @Override
    protected void deactivateSkin() {
        super.deactivateSkin();

        getSkinnable().widthProperty().removeListener(widthListener);
        getSkinnable().heightProperty().removeListener(heightListener);

        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .removeStyleableUINode(headerArea);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .removeStyleableUINode(contentArea);
    }

    @Override
    protected double computeMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        // The minimum width is the larger of the two areas' minimums, since they are stacked
        // vertically and share one width.
        return leftInset
                + snapSize(Math.max(headerArea.minWidth(-1), contentArea.minWidth(-1)))
                + rightInset;
    }

    @Override
    protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        // Example: a header minimum of 20, a content minimum of 0 and insets of 2 top and bottom
        // give 2 + 20 + 0 + 2 + 1 = 25.
        return topInset
                + snapSize(headerArea.minHeight(-1))
                + snapSize(contentArea.minHeight(-1))
                + bottomInset
                + DIVIDER_HEIGHT;
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        // The preferred width comes from the content area alone, so a wide header strip does not
        // widen the pane; the insets are snapped together with the content width.
        return snapSize(leftInset + contentArea.prefWidth(height) + rightInset);
    }

    @Override
    protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return topInset
                + snapSize(headerArea.prefHeight(-1))
                + snapSize(contentArea.prefHeight(-1))
                + bottomInset
                + DIVIDER_HEIGHT;
    }

    @Override
    protected double computeMaxHeight(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return Double.MAX_VALUE;
    }

    @Override
    protected double computeMaxWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return Double.MAX_VALUE;
    }

    @Override
    protected double computeBaselineOffset(double topInset, double rightInset, double bottomInset, double leftInset) {
        // The pane's baseline is the header area's baseline pushed down by the top inset.
        return headerArea.getBaselineOffset() + topInset;
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        // The header gets its preferred height and the content takes what remains. Example: with h
        // = 300 and a header of 24, the content starts at y + 25 with a height of 275. If h is
        // below the header height plus the divider, the content height comes out negative.
        final double headerHeight = snapSize(headerArea.prefHeight(-1));

        headerArea.resizeRelocate(x, y, w, headerHeight);
        contentArea.resizeRelocate(x, y + headerHeight + DIVIDER_HEIGHT, w, h - headerHeight - DIVIDER_HEIGHT);
    }

    @NotNull
    AbstractHeaderArea<C> getHeaderArea() {
        return headerArea;
    }
}
