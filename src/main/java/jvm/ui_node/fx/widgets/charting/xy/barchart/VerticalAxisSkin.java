/*
 * Lays out the category axis of a bar chart: one label per category, in the model's sorted order,
 * positioned by the bar offsets from the shared BarChartAxisMetrics. Its preferred width fits the
 * widest category title between two insets. Its preferred height is taken from the graph, so
 * labels and bars share the same vertical extent. Replacing the chart's model requests a new
 * layout while the skin is active.
 */
package jvm.ui_node.fx.widgets.charting.xy.barchart;

import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.W_ObservableList;

import javafx.scene.Node;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.GraphArea;
import jvm.ui_node.fx.widgets.charting.xy.VerticalAxis;
import jvm.ui_node.uinode.fx.control.FXLabel;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.Data;
import ln.base_data.num.NumericData;
import ln.ui_node.report.Category;
import ln.ui_node.report.bar.BarChartModel;

import org.jetbrains.annotations.NotNull;

final class VerticalAxisSkin<T extends NumericData<T>>
        extends LNSkin<VerticalAxis<T, FXBarChart<T>>> {

    /**
     * Horizontal margin on each side of the category labels.
     */
    private static final double LABEL_INSET = 3d;

    private final ValueChangeListener<BarChartModel<T>> modelListener =
            (o, oldValue, newValue) -> onModelChanged(o, oldValue, newValue);

    private final GraphArea<T, BarChartModel<T>, FXBarChart<T>> graph;

    private final BarChartAxisMetrics<T, FXBarChart<T>> layout;

    VerticalAxisSkin(@NotNull VerticalAxis<T, FXBarChart<T>> chart,
            @NotNull BarChartAxisMetrics<T, FXBarChart<T>> layout,
            @NotNull GraphArea<T, BarChartModel<T>, FXBarChart<T>> graph) {
        super(chart);
        this.layout = layout;
        this.graph = graph;
    }

    @Override
    protected void activateSkin() {

        super.activateSkin();
        getSkinnable().getChart().propModel().addChangeListener(modelListener);
    }

    @Override
    protected void deactivateSkin() {
        // The listener is removed before the base deactivation, the reverse of the order used in
        // activateSkin.
        getSkinnable().getChart().propModel().removeChangeListener(modelListener);
        super.deactivateSkin();
    }

    @Override
    protected void layoutChildren(double x, double y, double availableWidth,
            double availableHeight) {

        // release the title bindings of the previous labels
        for (Node node : getChildren()) {
            if (node instanceof FXLabel) {
                ((FXLabel) node).propText().unbind();
            }
        }
        // Labels are rebuilt from scratch on each pass after their bindings are released above, so
        // discarded labels stop following category titles.
        getChildren().clear();
        RList<Category> categories =
                getSkinnable().getChart().propModel().get().sortedCategories();

        int slots = layout.getVisibleTickCount();
        for (int index = 0; index < categories.size(); index++) {
            Category category = categories.get(index);

            // The bar offset from the shared metrics gives the top of this category's row, so the
            // label lines up with its bar.
            double y1 = layout.barOffset(index);
            FXLabel label = new FXLabel(null);
            getChildren().add(label);
            NotNullProperty<? extends Data> propText = category.propTitle();
            // Binding keeps the label text in step with later title changes until the next layout
            // pass unbinds it.
            label.propText().bindTo(propText);
            // Labels fill the axis width minus an inset on both sides.
            double labelWidth = availableWidth - 2d * LABEL_INSET;
            double labelHeight = computePrefHeight(label);
            label.resizeRelocate(LABEL_INSET, y1 + (slots - labelHeight) / 2d, labelWidth,
                    labelHeight);
        }
    }

    @Override
    protected double computePrefWidth(double x, double y, double width, double height,
            double availableWidth) {
        // Example: a widest title of 80 gives 3 + 80 + 3 = 86, before the availableWidth and width
        // arguments are added and the sum is rounded up.
        return Math.ceil(
                availableWidth + LABEL_INSET + maxLabelWidth() + LABEL_INSET + width);
    }

    @Override
    protected double computePrefHeight(double x, double y, double width, double height,
            double availableHeight) {
        return Math.ceil(y + computePrefHeight(graph) + height);
    }

    private W_ObservableList<Category> categories() {

        return getSkinnable().getChart().propModel().get().propCategoryList();
    }

    private double maxLabelWidth() {
        // Measures every title in the category list and keeps the largest width.
        return categories().mapToDouble(c -> computeLabelWidth(c.propTitle().get()))
                .max();
    }

    /**
     * Only schedules layout; the new model's categories are read in layoutChildren.
     */
    private void onModelChanged(ObservableValue<? extends BarChartModel> observable,
            BarChartModel oldValue, BarChartModel newValue) {

        // a relayout is required...
        getSkinnable().requestLayout();
    }
}
