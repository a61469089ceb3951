/*
 * Draws the plot area of a horizontal stacked bar chart. Each layout pass clears all children and
 * then draws three layers: vertical grid lines at the axis ticks, one row of stacked rectangles
 * per category with an optional total label, and finally the two axes on top. Every position comes
 * from the shared BarChartAxisMetrics, which supplies tick pixel positions, per-category offsets
 * and the tick span. Values are scaled so that one full tick span covers GRAPH_WIDTH pixels.
 */
package jvm.ui_node.fx.widgets.charting.xy.barchart;

import com.lucanet.base.collection.list.IList;

import java.util.stream.IntStream;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.ChartUtilities;
import jvm.ui_node.fx.widgets.charting.xy.GraphArea;
import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.shape.FXLine;
import jvm.ui_node.uinode.fx.shape.FXRectangle;

import ln.base_data.num.NumericData;
import ln.base_data.text.Identifier;
import ln.ui_data.Color;
import ln.ui_node.report.Category;
import ln.ui_node.report.bar.BarChartModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * Provides the diagram graphical area of this bar chart.
 */
final class GraphAreaSkin<T extends NumericData<T>>
        extends LNSkin<GraphArea<T, BarChartModel<T>, FXBarChart<T>>> {

    /**
     * Fixed pixel width of the plotting area. scaleValue maps a full tick span onto this width.
     */
    static final int GRAPH_WIDTH = 600;
    static final int ROW_HEIGHT = 30;
    private static final int LABEL_OFFSET = 12;
    static final int VALUE_LABEL_OFFSET = 12;
    private static final double HALF_PIXEL = 0.5d;

    private final BarChartAxisMetrics<T, FXBarChart<T>> layout;

    GraphAreaSkin(@NotNull GraphArea<T, BarChartModel<T>, FXBarChart<T>> graph,
            @NotNull BarChartAxisMetrics<T, FXBarChart<T>> layout) {
        super(graph);
        this.layout = layout;
    }

    @Override
    protected void layoutChildren(double x, double y, double availableW,
            double availableH) {
        // get rid of all previous content
        getChildren().clear();

        // Order sets the paint order: grid lines go under the bars, and the axes are drawn last so
        // they sit above everything.
        drawGridLines();
        drawCategories();
        drawAxes();
    }

    @Override
    protected double computePrefWidth(double x, double y, double width, double height,
            double availableWidth) {

        // Leaves room beside the graph for the widest value label. Example: availableWidth 10,
        // label width 40 and width 5 give ceil(10 + 600 + 40 + 5) = 655.
        return Math.ceil(availableWidth + GRAPH_WIDTH + valueLabelWidth() + width);
    }

    @Override
    protected double computePrefHeight(double x, double y, double width, double height,
            double availableHeight) {

        // Each category row takes visibleTickCount + barSlots pixels. Example: 3 categories, 20
        // visible ticks and 10 bar slots give y + 90 + height.
        return Math.ceil(y + model().propCategoryList().size() * (layout.getVisibleTickCount()  //
                + layout.getBarSlots()) + height);
    }

    private BarChartModel<T> model() {
        return getSkinnable().getChart().propModel().get();
    }

    private void drawGridLines() {
        layout.getTicks().forEach(this::drawGridLine);
    }

    private void drawGridLine(AxisTick tick) {
        FXLine line = new FXLine(null, StyleIdentifiers.ELEMENT_TYPE_GRID_LINE);
        getChildren().add(line);
        // Grid lines span the full current height of the skinnable, not the preferred height.
        double y2 = getSkinnable().getHeight();
        line.propStartX().set(tick.getPixelPosition());
        line.propStartY().set(0d);
        line.propEndX().set(tick.getPixelPosition());
        line.propEndY().set(y2);
    }

    private void drawCategories() {
        IntStream.range(0, model().propCategoryList().size()).forEach(this::drawCategory);
    }

    private void drawCategory(int index) {
        new CategoryBars(index).render();
    }

    private void drawAxes() {
        FXLine horizontalAxis = new FXLine(null, StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_AXIS_LINE);
        FXLine verticalAxis = new FXLine(null, StyleIdentifiers.ELEMENT_TYPE_VERTICAL_AXIS_LINE);

        getChildren().addAll(horizontalAxis, verticalAxis);

        double y2 = getSkinnable().getHeight();
        double lineOffset = strokeOffset(horizontalAxis);
        double verticalLineOffset = strokeOffset(verticalAxis);
        // Example: height 300 with stroke width 1 gives offset 0.5 and ceil(299.5) = 300. Stroke
        // width 2 gives offset 1 and a y of 299.
        double horizontalY = Math.ceil(y2 - lineOffset);

        horizontalAxis.propStartX().set(0d);
        horizontalAxis.propStartY().set(horizontalY);
        horizontalAxis.propEndX().set((double) GRAPH_WIDTH);
        horizontalAxis.propEndY().set(horizontalY);

        verticalAxis.propStartX().set(verticalLineOffset);
        verticalAxis.propStartY().set(0d);
        verticalAxis.propEndX().set(verticalLineOffset);
        verticalAxis.propEndY().set(y2 - verticalLineOffset);
    }

    // offset that keeps the line sharp on the pixel grid for its stroke width
    private double strokeOffset(FXLine horizontalAxis) {
        // Even stroke widths get 1, while odd or fractional widths get 0.5. The method is also
        // called for the vertical axis.
        return horizontalAxis.getStrokeWidth() % 2d == 0d ? 1d : HALF_PIXEL;
    }

    private double valueLabelWidth() {
        // When values are hidden, no extra width is reserved.
        if (model().propShowValues().isFalse()) {
            return 0d;
        }

        // Measures the label text for the model's maximum value, in percent form if enabled, and
        // adds the gap that separates it from the bar end.
        return VALUE_LABEL_OFFSET + computeLabelWidth(ChartUtilities.createValueLabel(model().maxValue(),
                model().propPercentageValues().isTrue()));
    }

    /**
     * One category row. render lays its records out left to right as a single stacked bar.
     */
    private class CategoryBars {

        private final int categoryIndex;
        private final IList<ln.ui_node.report.Record<T>> records;
        private final boolean showValues;
        final double categoryOffsetY;
        /**
         * Running sum of the values drawn so far. It is the x origin of the next segment and,
         * after drawBars, the total shown in the label.
         */
        private double stackedWidth;

        CategoryBars(int categoryIndex) {

            this.categoryIndex = categoryIndex;
            // categoryIndex is a position in the sorted category order, and that category's
            // records are looked up by key.
            Category ct = model().sortedCategories().get(categoryIndex);
            this.records = model().recordsByCategory().get(ct).records;
            this.showValues = model().propShowValues().isTrue();
            this.categoryOffsetY = layout.barOffset(categoryIndex);
            this.stackedWidth = 0d;
        }

        private void render() {

            // Reset so that calling render again does not shift every segment to the right.
            stackedWidth = 0d;
            drawBars();
            if (showValues) {
                drawValueLabel();
            }
        }

        private void drawBars() {

            for (int index = 0; index < records.size(); index++) {
                double value = records.get(index).getValue().doubleValue();
                drawBar(index, value);
                // Added only after drawing, so each segment starts at the sum of the values before
                // it. Example: values 2 and 3 start at 0 and 2, and the total is 5.
                stackedWidth += value;
            }
        }

        private void drawBar(int index, double value) {

            FXRectangle bar = new FXRectangle(null, StyleIdentifiers.ELEMENT_TYPE_BAR);
            // The identifier encodes the category index and the record's position within the
            // category.
            bar.setIdentifier(Identifier.valueOf(String.format("category_%d_series_%d", categoryIndex, index)));
            getChildren().add(bar);
            int slots = layout.getVisibleTickCount();
            bar.propX().set(scaleValue(stackedWidth));
            bar.propY().set(categoryOffsetY);
            bar.propWidth().set(scaleValue(value));
            bar.propHeight().set(slots);
            Color fillColor =
                    getSkinnable().getChart().calculateColor(categoryIndex, index);
            bar.propFill().set(fillColor);
        }

        private void drawValueLabel() {

            FXLabel label = FXLabel.create(null,
                    ChartUtilities.createValueLabel(stackedWidth, model().propPercentageValues().isTrue()));
            getChildren().add(label);
            double slots = layout.getVisibleTickCount();
            double labelHeight = computePrefHeight(label);
            double labelWidth = computePrefWidth(label);
            // Placed LABEL_OFFSET pixels past the stack end and centred vertically. Example: 30
            // slots and label height 16 give an offset of 7.
            label.resizeRelocate(scaleValue(stackedWidth) + LABEL_OFFSET,
                    categoryOffsetY + (slots - labelHeight) / 2d, labelWidth, labelHeight);
        }

        private double scaleValue(double value) {

            // Example: with a tick span of 50, a value of 10 maps to 10 * 600 / 50 = 120 pixels.
            return value * GRAPH_WIDTH / layout.getTickSpan();
        }
    }
}
