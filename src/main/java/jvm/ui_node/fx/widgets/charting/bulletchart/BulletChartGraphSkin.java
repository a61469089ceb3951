/*
 * Draws the bar area of a bullet chart: one background rectangle per graduation band, an
 * actual-value bar and a target marker. The full width stands for 120% of the target value. Each
 * layout pass clears the children and rebuilds the graduation rectangles from the model, widest
 * first. It then re-adds the two value rectangles so they are drawn on top of the bands. The
 * preferred size is fixed at 315 by 33.
 */
package jvm.ui_node.fx.widgets.charting.bulletchart;

import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.Comparator;

import javafx.scene.shape.StrokeType;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.GraphArea;
import jvm.ui_node.uinode.fx.shape.FXRectangle;

import ln.base_data.num.NumericData;
import ln.ui_node.report.bullet.BulletChartModel;
import ln.ui_node.report.bullet.Graduation;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

final class BulletChartGraphSkin<T extends NumericData<T>> extends LNSkin<GraphArea<T,BulletChartModel<T>, FXBulletChart<T>>> {
    /**
     * Sorts by end percentage, largest first, so the widest band is added first and narrower bands
     * are drawn over it. In ascending order a wide band added later would cover the narrower ones.
     */
    final private static Comparator<Graduation> endPercentageOrder = (a, b) -> b.getEndPercentage().compareTo(a.getEndPercentage());
    private static final double prefWidthValue = 315.0;
    private static final double prefHeightValue = 33.0;
    private static final double targetHeight = 19.0;
    private static final double targetWidth = 4.0;
    private static final double actualHeight = 11.0;
    /**
     * Package-visible so BulletChartAxisSkin can align its end labels with the same inset.
     */
    final static double inset = 1.0;
    private final FXRectangle actualValueRect = new FXRectangle(null, StyleIdentifiers.ELEMENT_TYPE_ACTUAL_VALUE_RECTANGLE);
    private final FXRectangle targetValueRect = new FXRectangle(null, StyleIdentifiers.ELEMENT_TYPE_TARGET_VALUE_RECTANGLE);

    BulletChartGraphSkin(@NotNull final GraphArea<T,BulletChartModel<T>, FXBulletChart<T>> skinnable) {
        super(skinnable);
        getChildren().addAll(actualValueRect, targetValueRect);
        actualValueRect.setStrokeType(StrokeType.INSIDE);
        targetValueRect.setStrokeType(StrokeType.INSIDE);
    }

    @Override
    protected void layoutChildren(
            final double layoutX,
            final double layoutY,
            final double layoutWidth,
            final double layoutHeight) {
        // Clearing drops the graduation rectangles from the previous pass, since new ones are
        // created each time.
        getChildren().clear();
        layoutGraduations(layoutWidth, layoutHeight);
        layoutValueRects(layoutX, layoutWidth, layoutHeight);
    }

    @Override
    protected double computePrefWidth(
            final double width,
            final double top,
            final double right,
            final double bottom,
            final double left) {
        return prefWidthValue;
    }

    @Override
    protected double computePrefHeight(
            final double width,
            final double top,
            final double right,
            final double bottom,
            final double left) {
        return prefHeightValue;
    }

    private void layoutValueRects(final double layoutX, final double layoutWidth, final double layoutHeight) {
        getChildren().addAll(actualValueRect, targetValueRect);
        final double actualWidth = computeActualWidth();
        actualValueRect.propX().set(layoutX + inset);
        actualValueRect.propY().set(Math.ceil((layoutHeight - actualHeight) / 2));
        actualValueRect.propWidth().set(actualWidth);
        actualValueRect.propHeight().set(actualHeight);

        // The marker sits at 100% of the target, which is layoutWidth / 1.2, shifted left by half
        // its 4-pixel width. At width 315 that gives floor(262.5 - 2) = 260.
        targetValueRect.propX().set(Math.floor(layoutWidth / 1.2 - 2.0));
        targetValueRect.propY().set(Math.ceil((layoutHeight - targetHeight) / 2));
        targetValueRect.propWidth().set(targetWidth);
        targetValueRect.propHeight().set(targetHeight);
    }

    private void layoutGraduations(final double layoutWidth, final double layoutHeight) {
        final W_ObservableList<Graduation> sortedGraduations = sortedGraduations();
        final double maxRectWidth = layoutWidth - inset * 2.0;
        double width;
        double rectHeight;

        for (Graduation graduation : sortedGraduations) {
            FXRectangle rectangle = new FXRectangle(null, StyleIdentifiers.ELEMENT_TYPE_GRADUATION_RECTANGLE);
            rectangle.addTag(graduation.getTag());
            getChildren().add(rectangle);
            // The band width maps the end percentage onto the 0..120 range and is capped to stay
            // inside the insets; intValue drops any fraction. Example at width 315: 100% gives
            // 262.5, while 150% would give 393.75 and is capped at 313.
            width = layoutWidth * graduation.getEndPercentage().intValue() / 120.0;
            width = Math.min(width, maxRectWidth);
            rectHeight = layoutHeight - inset * 2.0;
            rectangle.propX().set(inset);
            rectangle.propY().set(inset);
            rectangle.propWidth().set(width);
            rectangle.propHeight().set(rectHeight);
        }
    }

    private W_ObservableList<Graduation> sortedGraduations() {
        final W_ObservableList<Graduation> sortedGraduations = W_ObservableList.ofAll(getSkinnable().getChart().propModel().get().propGraduationList());
        // The list is sorted with endPercentageOrder before layoutGraduations walks it.
        sortedGraduations.sort(endPercentageOrder);
        return sortedGraduations;
    }

    private double computeActualWidth() {
        final BulletChartModel<T> bulletChartModel = getSkinnable().getChart().propModel().get();
        // the graph spans 0% to 120% of the target value
        final double ratio = ((bulletChartModel.propActualValue().get()).doubleValue() / 1.2) / (bulletChartModel.propTargetValue().get().doubleValue());
        return Math.min(prefWidthValue - inset * 2.0, prefWidthValue * ratio);
    }

}
