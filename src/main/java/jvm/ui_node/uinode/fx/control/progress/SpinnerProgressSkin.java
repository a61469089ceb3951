/*
 * Draws a circular progress indicator: a circle, an arc segment and a text label, stacked and
 * centered in a styled pane that fills the view. The arc starts at the top, and its negative
 * length, set from the relative progress in updateText, sweeps it clockwise. In indeterminate mode
 * the arc keeps a quarter length while a timeline spins its start angle. The circle and arc radius
 * is the view's radius plus the label's font size. updateSize recomputes it whenever either value
 * changes or the text is shown or hidden. install and uninstall pair up the style registration,
 * the listeners and the bindings.
 */
package jvm.ui_node.uinode.fx.control.progress;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.scene.Node;

import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.pane.FXStackPane;
import jvm.ui_node.uinode.fx.shape.FXArc;
import jvm.ui_node.uinode.fx.shape.FXCircle;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_data.num.Int32;
import ln.base_data.text.Identifier;
import ln.ui_data.RoundingMethods;
import ln.ui_data.font.FontSize;
import ln.ui_layout.LayoutAlignment;
import ln.ui_node.StyleService;
import ln.ui_node.shape.ArcType;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

final class SpinnerProgressSkin extends ProgressViewSkinBase {
    /**
     * Angles count counterclockwise from the positive x axis, so 90 puts the arc's start at the
     * top.
     */
    private static final double START_ANGLE = 90.0;
    private static final double FULL_CIRCLE = 360.0;
    private static final double ARC_SPACING = 2.0;

    private final FXStackPane container;
    private final FXLabel label;
    private final FXCircle circle;
    private final FXArc arc;
    private final Timeline spinTimeline;

    /**
     * Held in fields so that uninstall can remove the same listener instances.
     */
    private final ValueChangeListener<Int32> radiusListener
            = (value, oldValue, newValue) -> updateSize();

    private final ValueChangeListener<FontSize> fontSizeListener
            = (value, oldValue, newValue) -> updateSize();

    SpinnerProgressSkin(@NotNull FXProgressView progressView) {
        super(progressView);
        container = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_PROGRESS_INDICATOR);
        container.setIdentifier(Identifier.valueOf("progressViewIndicatorStackPane"));

        label = new FXLabel(null, StyleIdentifiers.ELEMENT_TYPE_PROGRESS_INDICATOR_LABEL);
        label.setIdentifier(Identifier.valueOf("progressViewIndicatorLabel"));

        circle = new FXCircle(null, StyleIdentifiers.ELEMENT_TYPE_PROGRESS_INDICATOR_CIRCLE);
        circle.setIdentifier(Identifier.valueOf("progressViewIndicatorCircle"));

        arc = new FXArc(null, StyleIdentifiers.ELEMENT_TYPE_PROGRESS_INDICATOR_SEGMENT);
        arc.setIdentifier(Identifier.valueOf("progressViewIndicatorArc"));
        arc.propArcType().set(ArcType.OPEN);
        arc.propStartAngle().set(START_ANGLE);
        // Unmanaged, so the stack pane neither sizes nor aligns the arc; install binds its center
        // to half the container's width and height instead.
        arc.setManaged(false);

        // One full clockwise turn of the arc per cycle.
        KeyValue keyValue = new KeyValue(arc.startAngleProperty(), START_ANGLE - FULL_CIRCLE);
        // The key frame time is the inherited HIDE_DELAY, so one turn lasts that long; -1 cycles
        // (Animation.INDEFINITE) repeat without end, and each restart jumps from -270 back to 90,
        // which points the same way.
        KeyFrame keyFrame = new KeyFrame(
                HIDE_DELAY,
                keyValue);
        spinTimeline = new Timeline();
        spinTimeline.getKeyFrames().add(keyFrame);
        spinTimeline.setCycleCount(-1);

        // The array order is the drawing order: the arc paints over the circle, and the label over
        // both.
        container.getChildren().addAll(new Node[]{circle, arc, label});
        container.propAlignment().set(LayoutAlignment.CENTER_CENTER);
        progressView.getChildren().setAll(new Node[]{container});
    }

    @Override
    public void layoutChildren(double x, double y, double w, double h) {
        container.resizeRelocate(x, y, w, h);
    }

    @Override
    public double computeMinWidth(double h, double tInset, double rInset, double bInset, double lInset) {
        // Min and max width both equal the preferred width, so the spinner keeps its natural size.
        return computePrefWidth(h, tInset, rInset, bInset, lInset);
    }

    @Override
    public double computePrefWidth(double h, double tInset, double rInset, double bInset, double lInset) {
        return lInset + rInset + container.prefWidth(-1.0);
    }

    @Override
    public double computePrefHeight(double w, double tInset, double rInset, double bInset, double lInset) {
        return tInset + bInset + container.prefHeight(-1.0);
    }

    @Override
    public double computeMaxWidth(double h, double tInset, double rInset, double bInset, double lInset) {
        return computePrefWidth(h, tInset, rInset, bInset, lInset);
    }

    @Override
    public void install() {
        super.install();
        StyleService.get().getUINodeStyleSheetManager()
                .getDocumentModel().addStyleableUINode(getView(), container);
        // Each listener added here is removed in uninstall; one left attached would keep calling
        // updateSize on this skin.
        getView().propRadius().addChangeListener(radiusListener);
        label.propFontSize().addChangeListener(fontSizeListener);
        label.propText().bindTo(getText());
        label.propVisible().bindTo((ObservableNullsafe) textShownProperty());
        arc.propCenterX().bindTo((ObservableNullsafe) container.getObservableWidth().divide(2.0));
        arc.propCenterY().bindTo((ObservableNullsafe) container.getObservableHeight().divide(2.0));

        // Indeterminate spinners show a fixed quarter arc; determinate ones get their arc length
        // from updateText.
        if (!isDeterminate()) {
            arc.propLength().set(-90.0);
        }
        // Applies the current view radius and font size, because the listeners react only to later
        // changes.
        updateSize();
    }

    @Override
    public void uninstall() {
        super.uninstall();
        StyleService.get().getUINodeStyleSheetManager()
                .getDocumentModel().removeStyleableUINode(container);
        getView().propRadius().removeChangeListener(radiusListener);
        label.propFontSize().removeChangeListener(fontSizeListener);
        label.propText().unbind();
        label.propVisible().unbind();
        arc.propCenterX().unbind();
        arc.propCenterY().unbind();
    }

    @Override
    void updateVisibility(boolean visible) {
        container.propVisible().set(!visible);
    }

    @Override
    void setTextShown(boolean shown) {
        super.setTextShown(shown);
        // Recomputes the radius after every text-visibility change, in addition to the
        // listener-driven updates.
        updateSize();
    }

    // The spinner radius grows with the label's font size.
    private void updateSize() {
        // Example: a view radius of 20 and a font size of 12 give a radius of 32.
        double fontSize = label.propFontSize().get().getSize();
        int radius = getView().propRadius().get()
                + RoundingMethods.roundUp(fontSize);
        // Checked only when assertions are enabled; otherwise a non-positive radius is passed on
        // as it is.
        assert radius > 0 : "Radius < 0 makes no sense";
        circle.propRadius().set(radius);
        arc.propRadiusX().set(radius);
        arc.propRadiusY().set(radius);
    }

    @Override
    void updateText() {
        super.updateText();
        // A negative length sweeps clockwise from the top: progress 0.25 gives -90, a quarter of
        // the circle, and 1.0 gives a full ring.
        arc.propLength().set(getRelativeProgress() * -FULL_CIRCLE);
    }

    @Override
    void startIndeterminate() {
        spinTimeline.playFromStart();
    }

    @Override
    void stopIndeterminate() {
        spinTimeline.stop();
    }
}
