package jvm.ui_node.fx.widgets.charting.xy.barchart;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import jvm.ui_node.fx.widgets.charting.xy.ChartUtilities;

import ln.base_data.num.NumericData;
import ln.ui_node.report.bar.BarChartModel;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a single value-axis tick, pairing a numeric value
 * with its position on a fixed 600-unit scale.
 */
final class AxisTick {

    private final double value;
    private final double pixelPosition;

    /**
     * @param value          the truncated numeric value this tick represents
     * @param pixelPosition  position of the tick on the 600-unit scale
     */
    AxisTick(double value, double pixelPosition) {
        this.value = value;
        this.pixelPosition = pixelPosition;
    }

    /** Position of the tick on the 600-unit scale. */
    double getPixelPosition() {
        return pixelPosition;
    }

    /** The truncated numeric value this tick represents. */
    double getValue() {
        return value;
    }

    // --- Factory & helpers ---

    /**
     * Computes all ticks for the given model.
     *
     * @param model     chart model supplying min/max value extrema
     * @param tickStep  preferred number of value-axis ticks
     * @return ordered list of ticks starting at 0, or an empty list if there are no ticks
     */
    static <T extends NumericData<T>> List<AxisTick> computeTicks(
            BarChartModel<T> model, short tickStep) {
        return new TickBuilder<>(model, tickStep).createTicks();
    }

    /**
     * Helper that holds derived stepping values so each tick can be computed
     * independently in a stream pipeline.
     */
    private static final class TickBuilder<T extends NumericData<T>> {
        private final double tickDistance;
        private final int tickCount;
        private final double pixelsPerTick;
        private final double decimalFactor;

        TickBuilder(@NotNull BarChartModel<T> model, short tickStep) {
            this.tickDistance = ChartUtilities.calculateTickDistance(model, tickStep);
            this.tickCount = ChartUtilities.calculateTicksOnTop(
                    new ChartUtilities.Extrema(model.minValue(), model.maxValue()),
                    tickDistance, tickStep);
            this.decimalFactor = Math.pow(10, ChartUtilities.countDecimalPlaces(tickDistance));
            // Tick positions are spread over a fixed 600-unit scale.
            this.pixelsPerTick = (double) GraphAreaSkin.GRAPH_WIDTH / tickCount;
        }

        List<AxisTick> createTicks() {
            // Zero ticks means no axis. Returning early also keeps pixelsPerTick, which is
            // infinite for a zero count, out of every position.
            if (tickCount == 0) return Collections.emptyList();
            // The closed range yields tickCount + 1 ticks with both ends included: a count of 4
            // gives positions 0, 150, 300, 450 and 600.
            return IntStream.rangeClosed(0, tickCount)
                    .mapToObj(this::tickAt)
                    .collect(Collectors.toList());
        }

        /**
         * Each value comes from the index rather than a running sum, so rounding error never
         * builds up across ticks. Positions round to whole units: 600 / 7 ≈ 85.71 puts tick 1 at
         * 86.
         */
        AxisTick tickAt(int i) {
            return new AxisTick(
                    roundToDecimals(tickDistance * i),
                    Math.round(i * pixelsPerTick));
        }

        private double roundToDecimals(double value) {
            // With decimalFactor 10, 0.1 * 3 = 0.30000000000000004 comes back as 0.3.
            return Math.round(value * decimalFactor) / decimalFactor;
        }
    }
}
