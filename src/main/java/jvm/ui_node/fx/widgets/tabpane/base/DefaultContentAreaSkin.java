/*
 * Skin for the content area that stacks every tab's content area over the same full bounds, and
 * lets each one's visibility follow its tab's selection so only selected tabs show. The preferred
 * size is the largest child preference plus insets, and the minimum size is zero.
 */
package jvm.ui_node.fx.widgets.tabpane.base;

import jvm.ui_node.fx.widgets.base.LNSkin;

import org.jetbrains.annotations.NotNull;

public class DefaultContentAreaSkin extends LNSkin<AbstractContentArea<?, ?>> {

    DefaultContentAreaSkin(@NotNull AbstractContentArea<?, ?> skinnable) {
        super(skinnable);
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        for (TabContentArea contentArea : getSkinnable().getContentAreas()) {
            // Visibility is refreshed on every layout pass, in addition to TabContentArea's own
            // selection listener.
            contentArea.updateVisibility();
            // Every child gets the full content box, so they overlap exactly and only visibility
            // decides which one is seen.
            contentArea.resizeRelocate(x, y, w, h);
        }
    }

    @Override
    protected double computeMinWidth(double height,
                                     double topInset, double rightInset, double bottomInset, double leftInset) {
        // Minimum width and height are zero, so the area can shrink fully; each TabContentArea
        // clips its content to its own size.
        return 0;
    }

    @Override
    protected double computeMinHeight(double width,
                                      double topInset, double rightInset, double bottomInset, double leftInset) {
        return 0;
    }

    @Override
    protected double computePrefWidth(double height,
                                      double topInset, double rightInset, double bottomInset, double leftInset) {
        double maxW = 0;
        for (TabContentArea contentArea : getSkinnable().getContentAreas()) {
            // Example: children preferring 120 and 300 wide with insets of 4 on each side give 4 +
            // 300 + 4 = 308. Hidden children are counted too, since no visibility check is applied
            // here.
            maxW = Math.max(maxW, snapSize(contentArea.prefWidth(-1)));
        }
        return leftInset + snapSize(maxW) + rightInset;
    }

    @Override
    protected double computePrefHeight(
            double width,
            double topInset, double rightInset, double bottomInset, double leftInset
    ) {
        double maxH = 0;
        for (TabContentArea contentArea : getSkinnable().getContentAreas()) {
            maxH = Math.max(maxH, snapSize(contentArea.prefHeight(-1)));
        }
        return topInset + snapSize(maxH) + bottomInset;
    }
}
