/*
 * Header skin that shows the tab's title in a single label. The header is sized to the label plus
 * insets, and the label is placed at its preferred size at the top-left of the content box.
 */
package jvm.ui_node.fx.widgets.tabpane.base;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.uinode.fx.control.FXLabel;

import ln.ui_node.tabpane.TabContainer;

import org.jetbrains.annotations.NotNull;

public class DefaultTabHeaderSkin<T extends TabContainer, C extends AbstractTabHeader<T, ?>> extends LNSkin<C> {
    private final FXLabel label;

    public DefaultTabHeaderSkin(@NotNull C skinnable) {
        super(skinnable);
        label = new FXLabel(null);
        // The label text is set from the tab's title once, when the skin is built.
        label.propText().set(skinnable.getTab().getTitle());
        getChildren().add(label);
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return leftInset + computePrefWidth(label) + rightInset;
    }

    @Override
    protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return topInset + computePrefHeight(label) + bottomInset;
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        double labelW = snapSize(computePrefWidth(label));
        double labelH = snapSize(computePrefHeight(label));

        // The label is not stretched to w and h, so any extra space stays empty to its right and
        // below it.
        label.resizeRelocate(x, y, labelW, labelH);
    }

    protected final FXLabel getLabel() {
        return label;
    }
}
