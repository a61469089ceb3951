/*
 * Skin for the strip of tab headers, which places the headers left to right, each at its preferred
 * width and the full strip height. The minimum and preferred width measures add up only the
 * visible headers, while layout places every header child. The height is the tallest header, but
 * never less than MIN_HEADER_HEIGHT. Children that are not AbstractTabHeader are ignored by
 * measuring and layout alike.
 */
package jvm.ui_node.fx.widgets.tabpane.base;

import java.util.function.ToDoubleFunction;

import javafx.scene.Node;

import jvm.ui_node.fx.widgets.base.LNSkin;

import org.jetbrains.annotations.NotNull;

public class DefaultTabAreaSkin<TP extends AbstractTabPane, C extends AbstractTabArea> extends LNSkin<C> {
    /**
     * Floor for the preferred height, so an empty strip or one with short headers still gets 20
     * plus insets.
     */
    private static final double MIN_HEADER_HEIGHT = 20;
    private final TP tabPane;

    public DefaultTabAreaSkin(@NotNull C skinnable, @NotNull TP tabPane) {
        super(skinnable);
        this.tabPane = tabPane;
    }

    @NotNull
    public TP getTabPane() {
        return tabPane;
    }

    @Override
    protected double computeMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return leftInset
                + sumVisibleHeaders(h -> snapSize(h.minWidth(-1)))
                + rightInset;
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return leftInset
                + sumVisibleHeaders(h -> snapSize(h.prefWidth(-1)))
                + rightInset;
    }

    @Override
    protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        double maxH = MIN_HEADER_HEIGHT;
        for (Node node : getChildren()) {
            if (node instanceof AbstractTabHeader) {
                // Example: headers preferring 16 and 24 give max(20, 16, 24) = 24, and with no
                // headers the result stays 20. Unlike the width sums, hidden headers count here.
                maxH = Math.max(maxH, ((AbstractTabHeader) node).prefHeight(width));
            }
        }
        return topInset + snapSize(maxH) + bottomInset;
    }

    @Override
    protected double computeMaxWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return Double.MAX_VALUE;
    }

    @Override
    protected double computeMaxHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return Double.MAX_VALUE;
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        double tabX = x;
        for (Node node : getChildren()) {
            if (node instanceof AbstractTabHeader) {
                double headerW = snapSize(((AbstractTabHeader) node).prefWidth(-1));
                ((AbstractTabHeader) node).resizeRelocate(tabX, y, headerW, h);
                tabX += headerW;
            }
        }
    }

    private double sumVisibleHeaders(@NotNull ToDoubleFunction<Node> sizeFn) {
        // Applies sizeFn to each visible header child and adds up the results; with no visible
        // headers the sum is 0.
        return getChildren().stream()
                .filter(n -> n instanceof AbstractTabHeader && n.isVisible())
                .mapToDouble(sizeFn)
                .sum();
    }
}
