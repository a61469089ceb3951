/*
 * Adds a close button to the default tab header skin: a square as wide as the label's font size,
 * placed one 2-pixel gap after the label, with the preferred width grown by the same amount.
 * Pressing it removes the tab from its pane and then detaches its own press handler.
 */
package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import jvm.ui_node.fx.widgets.tabpane.base.DefaultTabHeaderSkin;
import jvm.ui_node.uinode.fx.pane.FXStackPane;

import ln.ui_node.perspective_pane.handler.PerspectiveNodeHandler;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

final class PerspectiveTabHeaderSkin extends DefaultTabHeaderSkin<PerspectiveNodeHandler, PerspectiveTabHeader> {
    private final double gap = 2;
    private final FXStackPane closeButton;


    PerspectiveTabHeaderSkin(@NotNull PerspectiveTabHeader control) {
        super(control);
        closeButton = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_TAB_CLOSE_BUTTON);
        closeButton.setOnMousePressed(e -> closeTab());
        FXStackPane additionalStyleContainer = new FXStackPane(null);
        closeButton.add(additionalStyleContainer);
        // Mouse-transparent so presses on the inner styling pane reach the close button's handler.
        additionalStyleContainer.setMouseTransparent(true);
        getChildren().add(closeButton);
    }

    @Override
    protected double computePrefWidth(double h, double topInset, double rightInset, double bottomInset, double leftInset) {
        return super.computePrefWidth(h, topInset, rightInset, bottomInset, leftInset) + gap + getLabel().getFont().getSize();
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        super.layoutChildren(x, y, w, h);
        double labelWidth = snapSize(getLabel().prefWidth(-1));
        double buttonWidth = getLabel().getFont().getSize();
        // e.g. font size 12, label 60 wide, x=0, h=24: the button is 12x12 at (62, 6), vertically
        // centred in the header.
        closeButton.resizeRelocate(x + labelWidth + gap, y + (h - buttonWidth) / 2, buttonWidth, buttonWidth);
    }

    private void closeTab() {
        getSkinnable().removeTabFromPane();
        // Cleared after removal, so a further press on this button does nothing.
        closeButton.setOnMousePressed(null);
    }
}
