/*
 * Skin for FXBulletChart. It puts a title region beside a GraphArea drawn by BulletChartGraphSkin,
 * with a HorizontalAxis drawn by BulletChartAxisSkin below them. Activation registers these three
 * nodes as styleable, binds the title label to the chart title and attaches listeners to the
 * model's actual value, target value and graduation list. Any of these changes revalidates the
 * model and requests layout, which makes the graph skin rebuild its rectangles. Deactivation
 * undoes each step and detaches the listeners from the current model.
 */
package jvm.ui_node.fx.widgets.charting.bulletchart;

import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.ListChangeListener;
import com.lucanet.binding.collection.list.R_ObservableList;

import jvm.ui_node.fx.widgets.charting.FXChartSkin;
import jvm.ui_node.fx.widgets.charting.xy.ChartUtilities;
import jvm.ui_node.fx.widgets.charting.xy.GraphArea;
import jvm.ui_node.fx.widgets.charting.xy.HorizontalAxis;
import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.pane.FXStackPane;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_data.num.NumericData;
import ln.ui_node.StyleService;
import ln.ui_node.report.bullet.BulletChartModel;
import ln.ui_node.report.bullet.Graduation;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

final class FXBulletChartSkin<T extends NumericData<T>> extends FXChartSkin<BulletChartModel<T>,FXBulletChart<T>> {
    /**
     * Each listener is kept as one instance, so installModel and uninstallModel add and remove the
     * same object.
     */
    final private ValueChangeListener<T> actualValueListener;
    final private ValueChangeListener<T> targetValueListener;
    final private ListChangeListener<Graduation> graduationListener;
    /**
     * Space between the title and the graph, and between that row and the axis.
     */
    private static final double gap = 6.0;
    private final FXLabel titleLabel;
    private final FXStackPane titleRegion;
    private final GraphArea<T, BulletChartModel<T>, FXBulletChart<T>> graphArea;
    private final HorizontalAxis<T, BulletChartModel<T>, FXBulletChart<T>> axis;

    FXBulletChartSkin(@NotNull final FXBulletChart<T> skinnable) {
        super(skinnable);
        actualValueListener = this::onActualValueChanged;
        targetValueListener = this::onTargetValueChanged;
        graduationListener = this::onGraduationChanged;
        titleLabel = new FXLabel(null);
        titleRegion = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_TITLE_REGION);
        graphArea = new GraphArea<>(skinnable,BulletChartGraphSkin::new);
        // The axis skin gets the same graphArea, so its label spacing follows the graph's
        // preferred width.
        axis = new HorizontalAxis<>(getSkinnable(), axis -> new BulletChartAxisSkin<T>(axis, graphArea));
        getChildren().addAll(titleRegion, graphArea, axis);
        titleRegion.getChildren().add(titleLabel);
    }

    @Override
    protected void activateSkin() {
        super.activateSkin();
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(getSkinnable(), titleRegion);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(getSkinnable(), graphArea);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(getSkinnable(), axis);
        titleLabel.propText().bindTo(getSkinnable().propDiagramTitle());
        installModel(getSkinnable().propModel().get());
    }

    @Override
    protected void deactivateSkin() {
        super.deactivateSkin();
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(titleRegion);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(graphArea);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(axis);
        titleLabel.propText().unbind();
        uninstallModel(getSkinnable().propModel().get());
    }

    @Override
    protected void layoutChildren(final double layoutX, final double layoutY, final double layoutWidth, final double layoutHeight) {
        final double titleRegionPrefWidth = computePrefWidth(titleRegion);
        final double titleRegionPrefHeight = computePrefHeight(titleRegion);
        final double graphAreaPrefWidth = computePrefWidth(graphArea);
        final double graphAreaPrefHeight = computePrefHeight(graphArea);
        // The title and the graph share one row, as tall as the taller of their preferred heights,
        // rounded up.
        final double areaHeight = Math.ceil(Math.max(titleRegionPrefHeight, graphAreaPrefHeight));

        titleRegion.resizeRelocate(layoutX, layoutY, titleRegionPrefWidth, areaHeight);
        double x = Math.ceil(layoutX + titleRegionPrefWidth + gap);
        graphArea.resizeRelocate(x, layoutY, graphAreaPrefWidth, areaHeight);

        final String zeroPercentage = "0%";

        // The axis starts half a 0% label to the left of the graph start, so the 0% label falls
        // under the graph's left edge. Example: layoutX 0, title 80 wide and label 20 wide give x
        // = ceil(0 + 6 + 80 - 10) = 76, while the graph starts at 86.
        x = Math.ceil(layoutX + gap + titleRegionPrefWidth - ChartUtilities.calculateLabelWidth(axis, zeroPercentage) / 2);
        // The axis sits one gap below the shared row.
        double y = Math.ceil(layoutY + gap + areaHeight);
        double width = Math.ceil(computePrefWidth(axis));
        double height = Math.ceil(computePrefHeight(axis));

        axis.resizeRelocate(x,y,width,height);
    }

    @Override
    protected double computePrefWidth(
            final double width,
            final double top,
            final double right,
            final double bottom,
            final double left) {

        final String hundredTwentyPercentage = "120%";
        // Width is the insets, the title, the gap and the graph, plus half the 120% label width
        // for the part of that label that extends past the graph.
        return left + right +
                titleRegion.prefWidth(-1) + gap + graphArea.prefWidth(-1)
                + Math.ceil(ChartUtilities.calculateLabelWidth(axis, hundredTwentyPercentage) / 2);
    }

    @Override
    protected double computePrefHeight(
            final double width,
            final double top,
            final double right,
            final double bottom,
            final double left) {

        // Height stacks the shared row, the gap and the axis between the top and bottom insets.
        final double areaHeight = Math.max(computePrefHeight(graphArea),computePrefHeight(titleRegion));
        final double axisHeight = computePrefHeight(axis);
        return top + areaHeight + gap + axisHeight + bottom;
    }

    @Override
    protected void installModel(@NotNull final BulletChartModel<T> model) {
        model.propActualValue().addChangeListener(actualValueListener);
        model.propTargetValue().addChangeListener(targetValueListener);
        model.propGraduationList().addChangeListener(graduationListener);
    }

    @Override
    protected void uninstallModel(@NotNull final BulletChartModel<T> model) {
        model.propActualValue().removeChangeListener(actualValueListener);
        model.propTargetValue().removeChangeListener(targetValueListener);
        model.propGraduationList().removeChangeListener(graduationListener);
    }

    /**
     * A change of any kind or range triggers a full refresh. The graph skin rebuilds its
     * rectangles from the model on the next layout pass.
     */
    private void onGraduationChanged(R_ObservableList<Graduation> list, ListChange listChange, int i, int i1, Graduation graduation, Graduation t1) {
        refresh();
    }

    /**
     * validateModel rewrites the chart's error messages. requestLayout makes the graph and axis
     * skins read the model's values and graduations again.
     */
    private void refresh() {
        getSkinnable().validateModel();
        getSkinnable().requestLayout();
    }

    private void onTargetValueChanged(ObservableValue<?> observableValue, T t, T t1) {
        refresh();
    }

    private void onActualValueChanged(ObservableValue<?> observableValue, T t, T t1) {
        refresh();
    }

}
