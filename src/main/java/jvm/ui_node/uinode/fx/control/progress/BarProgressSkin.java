/*
 * Draws a progress bar as a rounded track with an indicator rectangle over it and a percentage
 * label drawn twice: once plainly, and once in an inverted style clipped to the indicator's area.
 * install binds the widths of the track, indicator and label clip, and the indicator's x, to the
 * startX, slideX, trackWidth and indicatorWidth properties. layoutChildren and updateText then
 * only write those properties. In determinate mode the indicator width follows the relative
 * progress. Otherwise a quarter-width indicator slides back and forth, driven by SlideTransition
 * between startIndeterminate and stopIndeterminate. Width calculations reserve room for the widest
 * label, which is measured once and cached until uninstall.
 */
package jvm.ui_node.uinode.fx.control.progress;

import java.util.Arrays;

import javafx.animation.Transition;
import javafx.scene.shape.Shape;
import javafx.scene.shape.StrokeType;
import javafx.util.Duration;

import jvm.ui_node.UIUtil;
import jvm.ui_node.uinode.fx.shape.FXRectangle;
import jvm.ui_node.uinode.fx.shape.FXText;
import jvm.ui_node.uinode.fx.util.FontMetrics;

import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_data.i18n.UIText;
import ln.ui_data.ColorStore;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

final class BarProgressSkin extends ProgressViewSkinBase {
    private static final double MIN_WIDTH = 100.0;
    private static final double PREF_WIDTH = 300.0;
    private static final Duration ANIMATION_DURATION = Duration.millis(1000.0);
    private static final double INDETERMINATE_FRACTION = 0.25;
    /**
     * Shared by every bar skin; the static block sets it to the widest label text, and it is used
     * only to measure that width in measureText.
     */
    private static final FXText MEASURE_TEXT = new FXText(null, StyleIdentifiers.ELEMENT_TYPE_PROGRESS_VIEW_BAR_TEXT);
    private static final double BORDER_WIDTH = 2.0;

    private final FXRectangle indicator;
    private final FXRectangle track;

    private final FXText label;
    private final FXText invertedLabel;

    private final FXRectangle indicatorClip;
    private final FXRectangle labelClip;

    private final DoubleProperty startX;
    private final DoubleProperty slideX;
    private final DoubleProperty indicatorWidth;
    private final DoubleProperty trackWidth;

    private final Transition slideAnimation;

    /**
     * -1 means not measured yet; measureText fills it in and uninstall resets it to -1.
     */
    private double measuredTextWidth = -1;

    /**
     * Fixed to the thin layout, which supplies the paddings, minimum height and corner geometry
     * used by the size and corner computations.
     */
    private final BarLayoutConfig.Type layoutType = BarLayoutConfig.Type.THIN;

    static {
        MEASURE_TEXT.propText().set(
                UIText.GLOBAL("100 %"));
    }

    BarProgressSkin(@NotNull FXProgressView progressView) {
        super(progressView);

        indicatorClip = new FXRectangle(null);
        indicatorClip.propFill().set(ColorStore.BLACK);
        indicatorClip.strokeTypeProperty().set(StrokeType.INSIDE);
        indicatorClip.setSmooth(true);

        indicator = new FXRectangle(null, StyleIdentifiers.ELEMENT_TYPE_PROGRESS_VIEW_BAR_INDICATOR);
        indicator.strokeTypeProperty().set(StrokeType.INSIDE);
        indicator.setSmooth(true);
        // The clip covers the whole track with the same corner arcs (see layoutBars), so the
        // indicator, even while sliding, is cut to the track's rounded outline.
        indicator.setClip(indicatorClip);

        track = new FXRectangle(null, StyleIdentifiers.ELEMENT_TYPE_PROGRESS_VIEW_BAR_TRACK);
        track.strokeTypeProperty().set(StrokeType.INSIDE);
        track.setSmooth(true);

        labelClip = new FXRectangle(null);
        labelClip.propFill().set(ColorStore.BLACK);
        labelClip.strokeTypeProperty().set(StrokeType.INSIDE);
        labelClip.setSmooth(true);

        label = new FXText(null, StyleIdentifiers.ELEMENT_TYPE_PROGRESS_VIEW_BAR_TEXT);
        invertedLabel = new FXText(null, StyleIdentifiers.ELEMENT_TYPE_PROGRESS_VIEW_BAR_TEXT_INVERTED);
        // labelClip starts at the track's x and is as wide as the indicator, so the inverted text
        // shows only over the filled part; this lines up with the indicator while it sits at
        // startX in determinate mode.
        invertedLabel.setClip(labelClip);

        startX = new SimpleDoubleProperty(0.0);
        slideX = new SimpleDoubleProperty(0.0);
        indicatorWidth = new SimpleDoubleProperty(0.0);
        trackWidth = new SimpleDoubleProperty(0.0);

        slideAnimation = new SlideTransition(ANIMATION_DURATION);
        slideAnimation.setAutoReverse(true);
        // -1 is Transition.INDEFINITE; with auto-reverse the indicator slides right, then back
        // left, without end.
        slideAnimation.setCycleCount(-1);
        // The list order is the drawing order: the indicator covers the plain label, and the
        // inverted label is painted last, on top of the indicator.
        progressView.getChildren()
                .setAll(Arrays.asList(new Shape[]{track, label, indicator, invertedLabel}));
    }

    @Override
    public void layoutChildren(double x, double y, double w, double h) {
        // startX and trackWidth feed the bindings made in install, so writing them here moves and
        // resizes the track, indicator and label clip.
        startX.set(x);
        trackWidth.set(w);
        // Recomputed on every layout because the indicator width scales with the new track width.
        updateIndicatorWidth(getRelativeProgress());

        layoutBars(x, y, w, h);
        layoutLabel(y, h);
    }

    @Override
    public double computeMinWidth(double h, double tInset, double rInset, double bInset, double lInset) {

        // The bar is never narrower than the widest label; for example, a measured width of 40
        // still yields 100 plus the insets.
        return lInset + Math.max(measureText(), MIN_WIDTH) + rInset;
    }

    @Override
    public double computePrefWidth(double h, double tInset, double rInset, double bInset, double lInset) {
        return lInset + Math.max(measureText(), PREF_WIDTH) + rInset;
    }

    @Override
    public double computePrefHeight(double w, double tInset, double rInset, double bInset, double lInset) {


        // With text shown, the height is one text line plus the paddings; without text it is the
        // layout's fixed minimum height.
        double textPadding = (layoutType.getTextPaddingTop() + layoutType.getTextPaddingBottom());
        return tInset + (isTextShown()
                                 ? computeLineHeight() + textPadding
                                 : layoutType.getMinHeight()) + bInset;
    }

    @Override
    public double computeMaxWidth(double h, double tInset, double rInset, double bInset, double lInset) {
        // No upper limit, so the bar can stretch to any width a parent offers.
        return Integer.MAX_VALUE;
    }

    @Override
    public void install() {
        super.install();
        track.propWidth().bindTo((ObservableNullsafe) trackWidth);
        indicator.propWidth().bindTo((ObservableNullsafe) indicatorWidth);
        labelClip.propWidth().bindTo((ObservableNullsafe) indicator.propWidth());
        label.propText().bindTo(getText());
        invertedLabel.propText().bindTo(getText());

        label.propVisible().bindTo((ObservableNullsafe) textShownProperty());
        invertedLabel.propVisible().bindTo((ObservableNullsafe) textShownProperty());
        // The mode is checked only at install: determinate bars stay pinned at the track start,
        // while indeterminate ones follow slideX from the slide animation.
        indicator.propX().bindTo(isDeterminate()
                                         ? (ObservableNullsafe) startX
                                         : (ObservableNullsafe) slideX);
    }

    @Override
    public void uninstall() {
        super.uninstall();
        track.propWidth().unbind();
        indicator.propWidth().unbind();
        labelClip.propWidth().unbind();
        label.propText().unbind();
        invertedLabel.propText().unbind();
        label.propVisible().unbind();
        invertedLabel.propVisible().unbind();
        indicator.propX().unbind();
        // Forces a fresh width measurement the next time measureText runs.
        measuredTextWidth = -1;
    }

    @Override
    void updateVisibility(boolean visible) {
        indicator.propVisible().set(!visible);
        track.propVisible().set(!visible);
        indicatorClip.propVisible().set(!visible);
        labelClip.propVisible().set(!visible);

        // Text visibility is updated only in determinate mode, where the text is shown only when
        // the elements are shown and the view's text-visible flag is true.
        if (isDeterminate()) {
            setTextShown(!visible && getView().propIsTextVisible().isTrue());
        }
    }

    @Override
    void updateText() {
        super.updateText();
        // Keeps the indicator width in step with the progress value that produced the new text.
        updateIndicatorWidth(getRelativeProgress());
    }

    @Override
    void startIndeterminate() {
        slideAnimation.playFromStart();
    }

    @Override
    void stopIndeterminate() {
        slideAnimation.stop();
    }

    private void updateIndicatorWidth(double progress) {
        indicatorWidth.set(computeIndicatorWidth(progress));
    }

    /**
     * Example: progress 0.4 on a 300-wide track gives 120; in indeterminate mode the width is
     * always 0.25 × 300 = 75, whatever the progress.
     */
    private double computeIndicatorWidth(double progress) {
        double indicatorFraction = isDeterminate()
                                           ? progress
                                           : INDETERMINATE_FRACTION;
        return indicatorFraction * getTrackWidth();
    }

    /**
     * Places the track and both clips on the full area; the widths of the track, indicator and
     * label clip come from their bindings, and the indicator's x comes from startX or slideX.
     */
    private void layoutBars(double x, double y, double w, double h) {
        double cornerArc = computeCornerArc(h);

        track.propX().set(x);
        track.propY().set(y);
        track.propHeight().set(h);
        setCornerArc(track, cornerArc);

        indicatorClip.propX().set(x);
        indicatorClip.propY().set(y);
        indicatorClip.propWidth().set(w);
        indicatorClip.propHeight().set(h);
        setCornerArc(indicatorClip, cornerArc);

        indicator.propY().set(y);
        indicator.propHeight().set(h);
        setCornerArc(indicator, cornerArc);

        labelClip.propX().set(x);
        labelClip.propY().set(y);
        labelClip.propHeight().set(h);
    }

    // Scales the arc size linearly between the sharp-corner and round-corner heights.
    private double computeCornerArc(double headerHeight) {
        // Example: with a sharp height of 10, a round height of 20 and an arc size of 15, a height
        // of 15 gives (15-10)/(20-10) = 0.5 and an arc of 7.5; heights at or below 10 give 0, and
        // heights at or above 20 give 15.
        double minValue = layoutType.getHeightWithSharpCorners();
        double maxValue = layoutType.getHeightWithRoundCorners();
        double clampedHeight = UIUtil.clamp(headerHeight, minValue, maxValue);

        double percentage = (clampedHeight - minValue) / (maxValue - minValue);
        return percentage * layoutType.getRoundCornersArcSize();
    }

    private void setCornerArc(@NotNull FXRectangle rect, double arcSize) {
        rect.setArcWidth(arcSize);
        rect.setArcHeight(arcSize);
    }

    private void layoutLabel(double y, double h) {
        double labelX = computeLabelX();
        double textPaddingTop = layoutType.getTextPaddingTop();
        double textPaddingBottom = layoutType.getTextPaddingBottom();
        // Centers one text line in the bar, shifted by half the difference between the top and
        // bottom padding; for example, y 0, h 20, line height 14 and no padding give 3.
        double labelY = y + (h + textPaddingTop - computeLineHeight() - textPaddingBottom) / 2.0;

        label.relocate(labelX, labelY);
        invertedLabel.propX().set(labelX);
        // relocate places the plain label by its layout bounds, while the inverted label's y is
        // set directly, so subtracting the layout bounds' minY puts both texts on the same
        // baseline.
        invertedLabel.propY().set(labelY - label.getLayoutBounds().getMinY());
    }

    /**
     * Right-aligns the label inside a centered slot as wide as the widest label: a track of 300, a
     * slot of 40 and a label of 30 give 130 + 10 = 140, so the text ends at 170, the slot's right
     * edge.
     */
    private double computeLabelX() {
        double margin = measureText() - labelWidth();
        return computeCenteredOffset() + margin;
    }

    // Measures the widest label once by briefly adding it to the view; the result is cached until uninstall.
    private double measureText() {
        if (0 == Double.compare(measuredTextWidth, -1.0)) {
            // The text is attached to the view only long enough to read its layout width, then
            // removed again.
            getView().getChildren().add(MEASURE_TEXT);
            measuredTextWidth = MEASURE_TEXT.getLayoutWidth();
            getView().getChildren().remove(MEASURE_TEXT);
        }
        return measuredTextWidth;
    }

    private double labelWidth() {
        return label.getLayoutWidth();
    }

    private double computeCenteredOffset() {
        return (getTrackWidth() - measureText()) / 2.0;
    }

    private double computeLineHeight() {
        // Built from the plain label's current font on each call, so font changes take effect at
        // the next size or layout pass.
        return new FontMetrics(label.getFont()).getLineHeight();
    }

    private double getTrackWidth() {
        return trackWidth.get();
    }

    /**
     * frac runs from 0 to 1 each cycle, and the indicator's start moves across 0.75 of the track,
     * which, with an indicator 0.25 wide, brings it exactly to the right end; for example, with a
     * track of 200 and frac 1, slideX = startX + 150 and the indicator ends at startX + 200.
     */
    private class SlideTransition extends Transition {

        SlideTransition(@NotNull Duration duration) {
            setCycleDuration(duration);
        }

        @Override
        protected void interpolate(double frac) {
            double slideFraction = 0.75;
            double position = getTrackWidth() * slideFraction * frac;
            slideX.set(startX.get() + position);
        }
    }
}
