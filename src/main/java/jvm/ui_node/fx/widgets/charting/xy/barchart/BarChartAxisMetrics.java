package jvm.ui_node.fx.widgets.charting.xy.barchart;

import java.util.List;
import java.util.function.DoubleSupplier;

import jvm.ui_node.fx.widgets.charting.xy.ChartUtilities;
import jvm.ui_node.fx.widgets.charting.xy.FXXYChart;

import ln.base_data.num.Int16;
import ln.base_data.num.NumericData;
import ln.ui_node.report.bar.BarChartModel;

import org.jetbrains.annotations.NotNull;

/**
 * Computes and caches axis tick data, visible tick count, bar slot count,
 * and tick span for a specific chart instance.
 *
 * <p>Computation is lazy and uses an explicit dirty flag:
 * values are only recalculated when the flag is set (on construction
 * and after {@link #invalidate()} is called).  Subsequent reads return
 * the cached result without redundant recomputation.
 *
 * @param <T> numeric data type
 * @param <C> chart type
 */
final class BarChartAxisMetrics<T extends NumericData<T>, C extends FXXYChart<T, BarChartModel<T>>> {

    private final FXXYChart<T, BarChartModel<T>> chart;
    private final short tickCount;
    private final DoubleSupplier sizeSupplier;

    private List<AxisTick> ticks;
    private int categoryCount;
    private int visibleTickCount;
    private int barSlots;
    private int availableSize;
    private double tickSpan;
    private boolean dirty;

    /**
     * Creates metrics for a chart, computing everything lazily on first read.
     *
     * @param chart        owning chart
     * @param sizeSupplier supplies the available size
     */
    BarChartAxisMetrics(@NotNull FXXYChart<T, BarChartModel<T>> chart,
                        @NotNull DoubleSupplier sizeSupplier) {
        this.chart = chart;
        this.tickCount = ((Int16) chart.propPrefValueAxisTickCount().get()).shortValue();
        this.sizeSupplier = sizeSupplier;
        this.dirty = true;
    }

    /**
     * Marks this metrics instance invalid.
     * The next calculation getter will recompute the cached values.
     */
    void invalidate() {
        dirty = true;
    }

    /** Returns cached axis ticks, recomputing if invalidated. */
    List<AxisTick> getTicks() {
        return refreshIfDirty().ticks;
    }

    /** Cached visible tick count, recomputing if invalidated. */
    int getVisibleTickCount() {
        return refreshIfDirty().visibleTickCount;
    }

    /** Cached bar slot count derived from the category density, recomputing if invalidated. */
    int getBarSlots() {
        return refreshIfDirty().barSlots;
    }

    /** Cached value span of the full tick range, recomputing if invalidated. */
    double getTickSpan() {
        return refreshIfDirty().tickSpan;
    }

    /** Offset for a bar centered in its slot. */
    double barOffset(double value) {
        return 0.5 * getBarSlots() + value * (getVisibleTickCount() + getBarSlots());
    }

    /** Number of model categories, recomputing if invalidated. */
    private int getCategoryCount() {
        return refreshIfDirty().categoryCount;
    }

    /**
     * Single entry point for all lazy recalculation.
     * If dirty, recomputes all cached values and clears the flag.
     *
     * @return {@code this} for fluent chaining
     */
    private BarChartAxisMetrics<T, C> refreshIfDirty() {
        if (dirty) recompute();
        return this;
    }

    /**
     * Computes all cached values in dependency order.
     * Called only when the dirty flag is set.
     */
    private void recompute() {
        dirty = false;
        computeTicks();
        computeCategoryCount();
        computeAvailableSize();
        computeVisibleTickCount();
        computeBarSlots();
        computeTickSpan();
    }

    private void computeTicks() {
        this.ticks = AxisTick.computeTicks(getModel(), tickCount);
    }

    private void computeCategoryCount() {
        this.categoryCount = getModel().propCategoryList().size();
    }

    private void computeAvailableSize() {
        this.availableSize = (int) sizeSupplier.getAsDouble();
    }

    private void computeVisibleTickCount() {
        this.visibleTickCount = Math.max(computeVisibleCountByDensity(), availableSize);
    }

    private int computeVisibleCountByDensity() {
        return switch (densityLevel()) {
            case 0 -> 30;
            case 1 -> 15;
            default -> 10;
        };
    }

    private void computeBarSlots() {
        this.barSlots = computeBarSlotsByDensity();
    }

    private int computeBarSlotsByDensity() {
        return switch (densityLevel()) {
            case 0 -> getVisibleTickCount();
            case 1 -> getVisibleTickCount() / 2;
            default -> getVisibleTickCount() / 3;
        };
    }

    /**
     * Density level: 0 = up to 12 categories, 1 = up to 24, higher values for more.
     */
    private int densityLevel() {
        return (getCategoryCount() - 1) / 12;
    }

    /** Total value span covered by the configured tick sequence. */
    private void computeTickSpan() {
        this.tickSpan = tickCount *
                ChartUtilities.calculateTickDistance(getModel(), tickCount);
    }

    private BarChartModel<T> getModel() {
        return chart.propModel().get();
    }
}
