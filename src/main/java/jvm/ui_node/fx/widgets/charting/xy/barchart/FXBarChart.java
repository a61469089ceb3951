/*
 * Bar chart control that picks each bar color from a two-color gradient and supplies a skin whose
 * diagram area is DiagramAreaSkin. calculateColor chooses an index (series when the model has
 * several series, category otherwise), limits the step count to 16, and maps the index through a
 * step function to a ratio between the gradient's start and end colors. The nested skin forwards
 * model property changes to the diagram skin's refresh and runs a full relayout when the model's
 * sort order changes.
 */
package jvm.ui_node.fx.widgets.charting.xy.barchart;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.DiagramArea;
import jvm.ui_node.fx.widgets.charting.xy.FXXYChart;
import jvm.ui_node.fx.widgets.charting.xy.FXXYChartSkin;
import jvm.ui_node.fx.widgets.charting.xy.legend.LegendRegion;
import jvm.ui_node.fx.widgets.charting.xy.legend.SeriesLegendRegion;
import jvm.ui_node.uinode.fx.util.JavaFXUtils;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.num.Int32;
import ln.base_data.num.NumericData;
import ln.base_data.other.Symbol;
import ln.ui_data.Color;
import ln.ui_data.ColorGradient;
import ln.ui_node.UINodeOwner;
import ln.ui_node.charting.UIBarChart;
import ln.ui_node.report.bar.BarChartModel;
import ln.ui_node.report.bar.RankingBarChartModel;
import ln.ui_node.report.bar.SortOrder;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXBarChart<T extends NumericData<T>>
    extends FXXYChart<T, BarChartModel<T>>
    implements UIBarChart<T> {

    // ---------------------------------------------------------------------- fields
    private static final int MAX_COLOR_STEPS = 16;

    /**
     * Gradient whose colors at positions 0 and 1 are the endpoints of every bar color; starts as
     * DEFAULT_COLOR_SPACE.
     */
    private final NotNullProperty<ColorGradient> chartColorSpace =
        new SimpleNotNullProperty<>(DEFAULT_COLOR_SPACE);

    // ---------------------------------------------------------------------- constructors
    public FXBarChart(@Nullable UINodeOwner owner) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_BAR_CHART);
    }

    // ---------------------------------------------------------------------- member methods
    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.CHART_BAR_16;
    }

    @NotNull
    @Override
    public NotNullProperty<ColorGradient> propChartColorSpace() {

        return chartColorSpace;
    }

    @NotNull
    @Override
    public Color calculateColor(int categoryIndex, int seriesIndex) {

        // With several series, bars of the same series share a color; with one series, each
        // category gets its own step.
        boolean multipleSeries = propModel().get().hasMultipleSeries();
        int steppingIndex = multipleSeries ? seriesIndex : categoryIndex;

        int colorSteps = colorSteps();
        // Example: 5 steps picks the linear function, so index 2 gives 2 / 4 = 0.5, halfway
        // between start and end colors. With 8 steps, category index 10 gives 10 / 7, about 1.43,
        // which the clamp below turns into 1, the end color.
        double stepRatio = stepFunctionFor(colorSteps)
                .apply(steppingIndex, colorSteps);

        ColorGradient colGradient = propChartColorSpace().get();
        Color startColor = colGradient.getColorAt(0);
        Color endColor = colGradient.getColorAt(1);
        return startColor.interpolate(JavaFXUtils.clamp(0d, 1d, stepRatio), endColor);
    }

    @NotNull
    @Override
    protected LNSkin createSkin() {

        return new BarChartSkin<>(this);
    }

    @NotNull
    @Override
    protected BarChartModel<T> createEmptyChartModel() {

        // Empty model built from Int32.ZERO; the raw NumericData cast lets it be returned as
        // BarChartModel<T> for any T.
        return new RankingBarChartModel<>((NumericData) Int32.ZERO);
    }

    /**
     * Caps the model's potential step count at MAX_COLOR_STEPS, so a model reporting 40 potential
     * steps uses 16 and therefore the triangle function.
     */
    private int colorSteps() {

        return Math.min(propModel().get().potentialColorSteps(), MAX_COLOR_STEPS);
    }

    // ------ //
    // skin...//
    // ------ //

    private static class BarChartSkin<T extends NumericData<T>>
            extends FXXYChartSkin<T, BarChartModel<T>, FXBarChart<T>> {
        private final ValueChangeListener<SortOrder> sortOrderListener =
                (o, oldValue, newValue) -> onSortOrderChanged(o, oldValue, newValue);
        /**
         * No-op until createDiagramSkin replaces it, so property changes arriving before the
         * diagram skin exists do nothing.
         */
        private Runnable diagramRelayout = () -> {};

        BarChartSkin(@NotNull FXBarChart<T> chart) {

            super(chart);
        }

        @NotNull
        @Override
        protected LNSkin createDiagramSkin(@NotNull DiagramArea<FXBarChart<T>, T> diagram) {

            DiagramAreaSkin<T> skin = new DiagramAreaSkin<>(diagram);
            // Keeps a handle on the created diagram skin so onModelPropertyChange can invalidate
            // its shared axis metrics.
            diagramRelayout = () -> skin.refresh();
            return skin;
        }

        @NotNull
        @Override
        protected LegendRegion createLegendRegion(@NotNull FXBarChart<T> chart) {

            return new SeriesLegendRegion<>(chart);
        }

        @Override
        protected void installModel(@NotNull BarChartModel<T> model) {

            super.installModel(model);
            // The sort-order listener follows the installed model: added here after the base
            // installation and removed in uninstallModel, so a replaced model no longer triggers
            // relayouts.
            model.propSortOrder().addChangeListener(sortOrderListener);
        }

        @Override
        protected void uninstallModel(@NotNull BarChartModel<T> model) {

            super.uninstallModel(model);
            model.propSortOrder().removeChangeListener(sortOrderListener);
        }

        @Override
        protected void onModelPropertyChange() {

            diagramRelayout.run();
        }

        /**
         * Answers with the skin's full relayout rather than the diagram metrics refresh used for
         * other model property changes.
         */
        private void onSortOrderChanged(ObservableValue<? extends SortOrder> observable,
                SortOrder oldValue, SortOrder newValue) {

            // a new relayout is required...
            relayout();
        }

    }

    /**
     * Maps an index and a step count to a gradient ratio; ratios outside 0..1 are clamped by
     * calculateColor.
     */
    interface ColorStepFunction {

        double apply(int index, int steps);
    }

    static class ConstantStepFunction implements ColorStepFunction {

        @Override
        public double apply(int index, int steps) {

            return 0d;
        }
    }

    static class LinearStepFunction implements ColorStepFunction {

        @Override
        public double apply(int index, int steps) {

            // Spreads indices evenly from 0 at index 0 to 1 at index steps - 1; higher indices
            // exceed 1. stepFunctionFor selects it only for 2 to 8 steps, so the divisor is never
            // zero.
            return index / (steps - 1d);
        }
    }

    static class TriangleStepFunction implements ColorStepFunction {

        @Override
        public double apply(int index, int steps) {

            int idx = index % steps;
            // Rises from 0 to 1 over the first half of the steps and falls back, repeating every
            // steps indices. With 16 steps, index 4 gives 8 / 16 = 0.5, index 12 gives 2 * 4 / 16
            // = 0.5, and index 20 wraps to 4 and gives 0.5 again.
            return 2 * idx <= steps ? 2d * idx / steps : 2d * (steps - idx) / steps;
        }
    }

    /**
     * Chooses by the number of steps passed in: one step or fewer gives a single color, up to 8 a
     * linear ramp, more a repeating triangle wave.
     */
    static ColorStepFunction stepFunctionFor(int steppingIndex) {

        if (steppingIndex <= 1) {
            return new ConstantStepFunction();
        } else if (steppingIndex <= 8) {
            return new LinearStepFunction();
        } else {
            return new TriangleStepFunction();
        }
    }
}
