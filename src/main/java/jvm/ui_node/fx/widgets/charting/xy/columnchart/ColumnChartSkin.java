/*
 * Lays out a column chart inside a GraphArea from the chart's current ColumnChartModel. Every
 * layout pass drops all children and computes a LayoutMetrics from the model, the value-axis tick
 * count and the width. It then draws grid lines, one rectangle per series and category with
 * optional value labels, an optional trend line, and the two axis lines. In stacked over-time
 * charts each series' bars pile into a single 30-pixel column with one total label. Otherwise each
 * category gets its own 30-pixel column side by side, and a gap from computeBarWidth separates the
 * series. The preferred size is derived from the same series and category counts.
 */
package jvm.ui_node.fx.widgets.charting.xy.columnchart;

import com.lucanet.binding.collection.list.W_ObservableList;
import com.lucanet.binding.collection.set.W_ObservableSet;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.shape.StrokeType;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.ChartUtilities;
import jvm.ui_node.fx.widgets.charting.xy.GraphArea;
import jvm.ui_node.fx.widgets.charting.xy.VerticalAxis;
import jvm.ui_node.fx.widgets.charting.xy.common.DefaultVerticalAxisSkin;
import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.shape.FXLine;
import jvm.ui_node.uinode.fx.shape.FXRectangle;

import ln.base_data.Data;
import ln.base_data.num.Float64;
import ln.base_data.num.Int16;
import ln.base_data.num.NumericData;
import ln.base_data.text.Identifier;
import ln.base_util.Tuple;
import ln.ui_data.RoundingMethods;
import ln.ui_data.geom.Point;
import ln.ui_node.report.Category;
import ln.ui_node.report.DefaultRecord;
import ln.ui_node.report.Record;
import ln.ui_node.report.Series;
import ln.ui_node.report.column.ColumnChartModel;
import ln.ui_node.report.column.ColumnChartType;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

final class ColumnChartSkin<T extends NumericData<T>>
    extends LNSkin<GraphArea<T, ColumnChartModel<T>, FXColumnChart<T>>>
{
    /**
     * Series counts up to 13 keep the full 30-pixel gap, because computeBarWidth compares
     * seriesCount - 1 against this limit.
     */
    private static final int maxFullWidthBars = 12;

    /**
     * Used only to measure the axis label height when LayoutMetrics derives labelOffset.
     */
    private final VerticalAxis<T, FXColumnChart<T>> verticalAxis;

    ColumnChartSkin(
        final @NotNull GraphArea<T, ColumnChartModel<T>, FXColumnChart<T>> owner,
        final @NotNull VerticalAxis<T, FXColumnChart<T>> verticalAxis)
    {
        super(owner);

        this.verticalAxis = verticalAxis;
    }

    @Override
    protected double computePrefWidth(final double width, final double top, final double right, final double bottom, final double left)
    {
        final ColumnChartModel<T> model = getSkinnable().getChart().propModel().get();

        final W_ObservableList<Series> series = model.propSeriesList();
        final W_ObservableList<Category> categories = model.propCategoryList();

        // A stacked over-time chart counts one column per series, because its categories stack
        // rather than sit side by side.
        final long categoryCount = ChartUtilities.isStackedOvertimeChart(model) ? 1 : (long) categories.size();
        final long totalChartWidth = series.size() * categoryCount * 30;
        final int barWidth = computeBarWidth(series.size());
        // For example, 3 series and 4 side-by-side categories give 3 * 4 * 30 = 360 pixels of
        // columns plus 3 * 30 pixels of gaps, which is 450 plus the left and right insets.
        return left + totalChartWidth + series.count() * barWidth + right;
    }

    @Override
    protected double computePrefHeight(final double height, final double top, final double right, final double bottom, final double left)
    {
        final ColumnChartModel<T> model = getSkinnable().getChart().propModel().get();
        final boolean showValuesChart = ChartUtilities.isShowValuesChart(model);

        // Room for value labels is reserved once, or twice when the data has both signs, since
        // labels then sit above positive bars and below negative ones; for example, a 14-pixel
        // label gives 28 extra pixels.
        final double labelMargin = showValuesChart ? computeLabelHeight(getSkinnable()) * (ChartUtilities.checkValueRanges(model).hasNegativeAndPositiveValues() ? 2 : 1) : 0;
        return DefaultVerticalAxisSkin.GRAPH_HEIGHT_PX + labelMargin;
    }

    @Override
    protected void layoutChildren(final double x, final double y, final double w, final double h)
    {
        // Every pass rebuilds all nodes from the model, so without this clear, repeated layouts
        // would pile up duplicate bars, labels and lines.
        this.getChildren().clear();

        final LayoutMetrics metrics = new LayoutMetrics(w);

        // Grid lines are inserted at index 0, so they stay behind everything. The bars, trend line
        // and axes are appended in this order, so each draws over the ones before it.
        addGridLines(metrics);
        layoutBars(metrics);
        addTrendLine(metrics);
        addAxisLines(metrics);
    }

    /**
     * Above zero, line i sits at positiveHeight - positiveSpan * i / ticksAbove, so with a height
     * of 200 and 4 ticks the lines fall at 150, 100, 50 and 0. Lines below zero step down from the
     * zero line the same way. A tick count of zero skips its loop, so the division never runs.
     */
    private void addGridLines(final @NotNull LayoutMetrics metrics)
    {
        final ColumnChartModel<T> model = this.getSkinnable().getChart().propModel().get();
        if (model.getChartType() != ColumnChartType.OVER_TIME)
            return; // Only show grid lines for over time charts.

        final int ticksAbove = metrics.ticksAboveZero;
        final int ticksBelow = metrics.ticksBelowZero;
        final double labelOffset = metrics.labelOffset;
        final double width = metrics.width;
        final double positiveHeight = metrics.positiveHeight;
        final double positiveSpan = metrics.positiveSpan;
        final double negativeSpan = metrics.negativeSpan;

        // Draw grid lines above the zero position.
        for(int i = 1; i <= ticksAbove; i++)
            addGridLine(labelOffset, width, positiveHeight - (positiveSpan * i) / ticksAbove);

        // Draw grid lines below the zero position.
        for(int i = 1; i <= ticksBelow; i++)
            addGridLine(labelOffset, width, positiveHeight + (negativeSpan * i) / ticksBelow - 1);
    }

    private void addGridLine(final double labelOffset, final double width, final double y)
    {
        final FXLine line = new FXLine(null, StyleIdentifiers.ELEMENT_TYPE_GRID_LINE);
        // Adding at index 0 puts each grid line beneath the bars and labels added later.
        this.getChildren().add(0, line);

        // Odd stroke widths get shifted by GraphArea.CENTERED_PIXEL after rounding, so the line
        // stays aligned to the pixel grid instead of blurring across two rows.
        final double adjustEvenStrokes = (line.getStrokeWidth() % 2 == 0) ? 0 : GraphArea.CENTERED_PIXEL;

        final double startX = Math.round(0);
        final double startY = adjustEvenStrokes + Math.round(y + labelOffset);
        final double endX = Math.round(width - 2);
        final double endY = adjustEvenStrokes + Math.round(y + labelOffset);

        line.propStartX().set(startX);
        line.propStartY().set(startY);
        line.propEndX().set(endX);
        line.propEndY().set(endY);
    }

    private void addTrendLine(final @NotNull LayoutMetrics metrics)
    {
        final ColumnChartModel<T> model = this.getSkinnable().getChart().propModel().get();

        if (!model.isShowTrendLine())
            return;

        final FXLine line = new FXLine(null, StyleIdentifiers.ELEMENT_TYPE_TRENDLINE);
        this.getChildren().add(line);

        // The horizontal step is one 30-pixel column plus the series gap, which matches how far
        // layoutBars moves per series when each series draws a single column.
        final int barWidth = metrics.barWidth + 30;
        // Shifting every cartesian y up by the whole-number negative range keeps values
        // non-negative. For example, with a bottom range of 50 and a top range of 150, a value of
        // -20 becomes 30, and the full shifted range is 200.
        final int bottomMargin = RoundingMethods.roundDown(metrics.bottomValueRange);
        final int cartXOriginY = RoundingMethods.roundDown(metrics.topValueRange + bottomMargin);
        final int cartX0EndY = DefaultVerticalAxisSkin.GRAPH_HEIGHT_PX;
        // The x origin sits half a step in, the middle of the first lane.
        final int graphicalXOrigin = barWidth / 2;
        final int graphicYLabelMargin = RoundingMethods.roundDown(metrics.labelOffset);

        final Tuple<Point, Point> trendLineCartesian = ChartUtilities.calculateTrendLine(model);
        final Point startCart = trendLineCartesian.getElement1().translate(0, bottomMargin);
        final Point endCart = trendLineCartesian.getElement2().translate(0, bottomMargin);

        // These two dimensions pair the trend line's end x and the shifted value range with the
        // matching pixel extents: the end x times the step, and the graph height.
        // cartesianToGraphicCoordinates maps both end points with them.
        final ChartUtilities.Dimension cartOrigin = new ChartUtilities.Dimension(endCart.x, cartXOriginY);
        final ChartUtilities.Dimension cartXEnd = new ChartUtilities.Dimension(barWidth * endCart.x, cartX0EndY);

        final Point graphicStart = ChartUtilities.cartesianToGraphicCoordinates(startCart, cartOrigin, cartXEnd, graphicalXOrigin, graphicYLabelMargin);
        final Point graphicEnd = ChartUtilities.cartesianToGraphicCoordinates(endCart, cartOrigin, cartXEnd, graphicalXOrigin, graphicYLabelMargin);

        line.propStartX().set(graphicStart.x);
        line.propStartY().set(graphicStart.y);
        line.propEndX().set(graphicEnd.x);
        line.propEndY().set(graphicEnd.y);
    }

    private void layoutBars(final @NotNull LayoutMetrics metrics)
    {
        // Each series maps to a bar for each category, so the lookups below find a bar even where
        // the model has no record.
        final Map<Series, Map<Category, ColumnBar<T>>> bars = buildBarMap();

        // Retrieve the relevant information from the model before the bar layout starts.
        final ColumnChartModel<T> model = getSkinnable().getChart().propModel().get();
        final W_ObservableList<Category> categories = model.propCategoryList();
        final W_ObservableList<Series> series = model.propSeriesList();
        final boolean percentageValue = model.isPercentageValue().isTrue();

        // Retrieve the information from the metrics before the bar layout starts.
        final double topValueRange = metrics.topValueRange;
        final double bottomValueRange = metrics.bottomValueRange;
        final int defaultBarWidth = 30;
        final int barWidth = metrics.barWidth;
        // The first lane starts half a gap in, so the outer margins together equal one gap.
        double currLaneX = barWidth / 2.0; // Start with half the bar spacing.
        final boolean stackedOvertimeChart = ChartUtilities.isStackedOvertimeChart(model);
        final boolean showValuesChart = ChartUtilities.isShowValuesChart(model);
        final double labelOffset = metrics.labelOffset;
        final double positiveSpan = metrics.positiveSpan;
        final double negativeSpan = metrics.negativeSpan;
        final double positiveHeight = metrics.positiveHeight;

        for (final Series s : series)
        {
            final Map<Category, ColumnBar<T>> seriesBars = bars.get(s);

            // Stack heights restart for each series, because each series stacks in its own column.
            double laneHeight = 0;
            double negativeLaneHeight = 0;
            double stackSum = 0d;
            for (int current = 0; current < categories.size(); ++current)
            {
                final ColumnBar<T> currBar = seriesBars.get(categories.get(current));
                final FXRectangle currLayoutBar = currBar.rectangle;
                currLayoutBar.propX().set(currLaneX);
                currLayoutBar.propWidth().set(defaultBarWidth);

                final double value = currBar.record.getValue().doubleValue();
                final double barHeight;
                final double y;
                if (value >= 0)
                {
                    // Positive bars scale against the top value range. For example, a span of 200,
                    // a range of 100 and a value of 25 give a 50-pixel bar. Its top sits above the
                    // zero line and above any height already stacked, shifted down by labelOffset.
                    barHeight = Math.ceil(positiveSpan * value / topValueRange);
                    y = Math.ceil(positiveSpan - barHeight - laneHeight + labelOffset);
                }
                else
                {
                    // Negative bars hang from the zero line, which lies at positiveHeight +
                    // labelOffset. Earlier negative stack parts push them further down.
                    barHeight = Math.abs(Math.ceil(negativeSpan * value / bottomValueRange));
                    y = positiveHeight + negativeLaneHeight + labelOffset - 1;

                }
                layoutBar(current, currLayoutBar, barHeight, y);

                if (showValuesChart)
                {
                    if (stackedOvertimeChart)
                    {
                        stackSum += value;
                    }
                    else
                    {
                        // A label goes 2 pixels above a positive bar or 2 pixels below a negative
                        // bar's bottom, and is at least as wide as the column.
                        final FXLabel label = addValueLabel(ChartUtilities.createValueLabel(value, percentageValue));
                        final double labelHeight = label.prefHeight(-1);
                        final double labelWidth = Math.max(defaultBarWidth, label.prefWidth(-1));
                        final double labelY = value >= 0 ? y - (labelHeight + 2) : y + (barHeight + 2);
                        final double labelX = currLaneX;
                        label.resizeRelocate(labelX, labelY, labelWidth, labelHeight);
                    }
                }

                // Stacked charts keep x fixed and grow the positive or negative stack.
                // Side-by-side charts move one column right for each category.
                if (stackedOvertimeChart && value >= 0)
                    laneHeight = laneHeight + barHeight;
                else if (stackedOvertimeChart)
                    negativeLaneHeight = negativeLaneHeight + barHeight;
                else
                    currLaneX += defaultBarWidth;
            }

            if (stackedOvertimeChart)
            {
                if (showValuesChart)
                {
                    // One label per stacked series shows the sum of all its values, placed after
                    // the stack is complete.
                    final FXLabel label = addValueLabel(Float64.valueOf(stackSum));
                    final double labelHeight = label.prefHeight(-1);

                    final double y;
                    // A non-negative total sits at the stack's top edge without the labelOffset
                    // shift. A negative total sits one label height below the bottom of the
                    // negative stack.
                    if (stackSum >= 0)
                        y = Math.ceil(positiveSpan - laneHeight);
                    else
                        y = positiveHeight + negativeLaneHeight + labelHeight;

                    final double labelWidth = Math.max(defaultBarWidth, label.prefWidth(-1));
                    label.resizeRelocate(currLaneX, y, labelWidth, labelHeight);
                }

                // The stacked column's own width is added here, once per series, because the
                // category loop never moved x.
                currLaneX += defaultBarWidth;
            }

            // The computeBarWidth value serves as the gap between series lanes, not as a bar
            // width.
            currLaneX += barWidth;
        }
    }

    @NotNull
    private Map<Series, Map<Category, ColumnBar<T>>> buildBarMap()
    {
        // The map is first filled with placeholder records that carry the model's missing-record
        // value, and then overwritten by real records. Every call therefore creates fresh bars and
        // rectangles.
        final ColumnChartModel<T> model = this.getSkinnable().getChart().propModel().get();
        final W_ObservableSet<Record<T>> records = model.propRecordSet();
        final W_ObservableList<Category> categories = model.propCategoryList();
        final W_ObservableList<Series> series = model.propSeriesList();

        final Map<Series, Map<Category, ColumnBar<T>>> result = new HashMap<>();
        for (final Series ser : series)
        {
            final Map<Category, ColumnBar<T>> categoryToBarMap = new HashMap<>();
            result.put(ser, categoryToBarMap);

            for (final Category cat : categories)
            {
                //noinspection unchecked // series and category keys are contained in categories and series.
                final Record<T> psuedoRecord = new DefaultRecord<>(ser, cat, model.propMissingRecordValue().get());
                final ColumnBar<T> seriesBar = new ColumnBar<>(psuedoRecord);

                categoryToBarMap.put(cat, seriesBar);
            }
        }

        // Only records the model will show replace their placeholder. If two shown records share a
        // series and category, the one iterated later wins.
        for (final Record<T> r : records)
        {
            if (model.willShow(r))
            {
                final ColumnBar<T> seriesBar = new ColumnBar<>(r);
                result.get(r.getSeries()).put(r.getCategory(), seriesBar);
                // Placeholders get no record tags; only real records pass their tags to the
                // rectangle.
                seriesBar.rectangle.addTags(r.getTag().toArray(new Identifier[0]));
            }
        }

        return result;
    }

    /**
     * The category index selects the model's category tag, so bars of the same category share a
     * style.
     */
    private void layoutBar(
        final int category, final @NotNull FXRectangle rectangle, final double height, final double y)
    {
        final ColumnChartModel<T> model = getSkinnable().getChart().propModel().get();
        rectangle.propY().set(y);
        rectangle.propHeight().set(height);
        rectangle.addTag(model.getCategoryTag(category));
        this.getChildren().add(rectangle);
    }

    /**
     * The label is returned after being added, so the caller can measure its preferred size and
     * position it.
     */
    @NotNull
    private FXLabel addValueLabel(final Data<?> value)
    {
        final FXLabel label = new FXLabel(null);
        label.propText().set(value);
        this.getChildren().add(label);
        return label;
    }

    /**
     * The vertical axis runs from labelOffset down to the graph height plus labelOffset. The
     * horizontal axis crosses the full width at the zero line. Both are appended last, so they
     * draw over the bars.
     */
    private void addAxisLines(final @NotNull LayoutMetrics metrics)
    {
        final FXLine xAxis = new FXLine(null, StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_AXIS_LINE);
        final FXLine yAxis = new FXLine(null, StyleIdentifiers.ELEMENT_TYPE_VERTICAL_AXIS_LINE);
        this.getChildren().addAll(xAxis, yAxis);

        final double width = metrics.width;
        final double labelHeight = metrics.labelOffset;
        final double positiveHeight = metrics.positiveHeight;

        final double yAxisAdjustEvenStrokes = (yAxis.getStrokeWidth() % 2 == 0) ? 1 : GraphArea.CENTERED_PIXEL;
        yAxis.propStartX().set(yAxisAdjustEvenStrokes);
        // Adding and then subtracting the offset leaves the start at exactly labelOffset.
        yAxis.propStartY().set(yAxisAdjustEvenStrokes + labelHeight - yAxisAdjustEvenStrokes);
        yAxis.propEndX().set(yAxisAdjustEvenStrokes);
        yAxis.propEndY().set((DefaultVerticalAxisSkin.GRAPH_HEIGHT_PX + labelHeight));

        final double xAxisAdjustEvenStrokes = (xAxis.getStrokeWidth() % 2 == 0) ? 1 : GraphArea.CENTERED_PIXEL;
        // The zero line is rounded up, then moved up by the stroke offset, which is 1 for even
        // widths.
        final double xAxisYPosition = Math.ceil(positiveHeight + labelHeight) - xAxisAdjustEvenStrokes;
        xAxis.propStartX().set(0);
        xAxis.propStartY().set(xAxisYPosition);
        xAxis.propEndX().set(width);
        xAxis.propEndY().set(xAxisYPosition);
    }

    /**
     * For example, 20 series give a factor of 19, which is 7 over the limit, so the result is 23.
     * 50 series would give -7, which is raised to 10.
     */
    private static int computeBarWidth(final int seriesCount)
    {
        // Shrinks the width by one pixel for each series beyond the limit, but never below 10.
        int result = 30;
        int factor = seriesCount - 1;
        if (factor > maxFullWidthBars)
            result -= factor - maxFullWidthBars;
        return Math.max(10, result);
    }

    /**
     * Pairs a record with the rectangle that draws it. layoutBars reads the record's value and
     * positions the rectangle.
     */
    private static class ColumnBar<T extends NumericData<T>>
    {
        private final FXRectangle rectangle;
        private final Record<T> record;

        ColumnBar(
            final @NotNull Record<T> r)
        {
            this.record = r;
            this.rectangle = new FXRectangle(null, StyleIdentifiers.ELEMENT_TYPE_COLUMN);
            // An inside stroke keeps the outline within the computed x, width and height, so
            // neighbouring columns do not overlap.
            this.rectangle.setStrokeType(StrokeType.INSIDE);
        }
    }

    /**
     * All sizes for one layout pass, computed once from the model and the given width so that
     * every drawing step uses the same scale.
     */
    private final class LayoutMetrics
    {
        private final double width;
        private final double tickSpacing;
        private final int ticksAboveZero;
        private final int ticksBelowZero;
        private final int totalTicks;
        private final double positiveHeight;
        private final double labelOffset;
        private final double positiveSpan;
        private final double negativeSpan;
        private final double topValueRange;
        private final double bottomValueRange;
        private final int barWidth;

        @SuppressWarnings("unchecked")
        private LayoutMetrics(final double width)
        {
            this.width = width;

            final ColumnChartModel<T> model = getSkinnable().getChart().propModel().get();
            final ChartUtilities.Extrema extrema = ChartUtilities.findMinimumAndMaximumValue(model);
            // The tick count property is read as an Int16. The unchecked suppression covers this
            // cast.
            final short ticks = ((Int16) getSkinnable().getChart().propPrefValueAxisTickCount().get()).shortValue();
            tickSpacing = ChartUtilities.calculateTickDistance(model, ticks);
            ticksAboveZero = ChartUtilities.calculateTicksOnTop(extrema, tickSpacing, ticks);
            ticksBelowZero = ChartUtilities.calculateTicksOnBottom(extrema, tickSpacing, ticks);
            // The value ranges are whole tick multiples, so the top grid line and the tallest
            // possible bar meet at the top of the graph.
            topValueRange = ticksAboveZero * tickSpacing;
            bottomValueRange = ticksBelowZero * tickSpacing;
            final boolean containsPositiveValues = extrema.getMaximum() > 0;

            totalTicks = ticksAboveZero + ticksBelowZero;
            // The arithmetic is integer, so the zero line lands on a whole pixel. For example, a
            // 200-pixel graph with 3 of 7 ticks above zero gives 600 / 7 = 85. Dividing by at
            // least 1 keeps a chart with no ticks from dividing by zero.
            positiveHeight = DefaultVerticalAxisSkin.GRAPH_HEIGHT_PX * ticksAboveZero / Math.max(1, totalTicks);
            positiveSpan = positiveHeight;
            negativeSpan = DefaultVerticalAxisSkin.GRAPH_HEIGHT_PX - positiveHeight;

            // With positive values, the top margin must fit half an axis label or a full value
            // label, whichever is taller. Otherwise only a fixed 2-pixel margin is kept.
            if (containsPositiveValues)
            {
                //noinspection MagicNumber
                labelOffset = Math.max(
                    computeLabelHeight(verticalAxis) / 2.0,
                    ChartUtilities.isShowValuesChart(model) ? computeLabelHeight(getSkinnable()) : 0);
            }
            else
            {
                //noinspection MagicNumber
                labelOffset = 2;
            }

            // This is the same gap that computePrefWidth reserves per series.
            this.barWidth = ColumnChartSkin.computeBarWidth(model.propSeriesList().size());
        }
    }
}
