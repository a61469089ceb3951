/*
 * Lays out the progress view as one styled stack pane that fills the area it is given, and takes
 * the view's sizes from that pane's preferred size plus the insets. The constructor replaces the
 * view's children with the pane. install registers the pane with the style document model under
 * the view, and uninstall removes it again, so the two calls must be paired.
 */
package jvm.ui_node.uinode.fx.control.progress;

import javafx.scene.Node;

import jvm.ui_node.uinode.fx.pane.FXStackPane;

import ln.base_data.text.Identifier;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

final class RootPaneSkin implements
        ProgressLayoutStrategy {

    private final FXProgressView owner;
    private final FXStackPane rootPane;

    RootPaneSkin(@NotNull FXProgressView progressView) {
        owner = progressView;
        rootPane = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_PROGRESS_VIEW);
        rootPane.setIdentifier(Identifier.valueOf("rootPane"));
        owner.getChildren().setAll(new Node[]{rootPane});
    }

    @Override
    public void layoutChildren(double x, double y, double w, double h) {
        // Gives the pane the whole area it is passed; the pane then lays out its own children.
        rootPane.resizeRelocate(x, y, w, h);
    }

    @Override
    public double computeMinWidth(double h, double tInset, double rInset, double bInset, double lInset) {
        // Min and max width both equal the preferred width, so the view is held at the pane's
        // natural width.
        return computePrefWidth(h, tInset, rInset, bInset, lInset);
    }

    @Override
    public double computePrefWidth(double h, double tInset, double rInset, double bInset, double lInset) {
        // -1 requests the preferred width without a height constraint.
        return lInset + rootPane.prefWidth(-1.0) + rInset;
    }

    @Override
    public double computePrefHeight(double w, double tInset, double rInset, double bInset, double lInset) {
        return tInset + rootPane.prefHeight(-1.0) + bInset;
    }

    @Override
    public double computeMaxWidth(double h, double tInset, double rInset, double bInset, double lInset) {
        return computePrefWidth(h, tInset, rInset, bInset, lInset);
    }

    @Override
    public void install() {
        StyleService.get().getUINodeStyleSheetManager()
                .getDocumentModel().addStyleableUINode(owner, rootPane);
    }

    @Override
    public void uninstall() {
        StyleService.get().getUINodeStyleSheetManager()
                .getDocumentModel().removeStyleableUINode(rootPane);
    }
}
