/*
 * A line chart node that provides its icon symbol, a default model and its skin. With no model
 * given, it uses an over-time model whose zero value is Int32.ZERO cast to T. The static
 * hasVisibleValues check is what the diagram skin uses to decide whether values are drawn, which
 * feeds the vertical axis placement.
 */
package jvm.ui_node.fx.widgets.charting.xy.linechart;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.FXXYChart;

import ln.base_data.num.Int32;
import ln.base_data.num.NumericData;
import ln.base_data.other.Symbol;
import ln.ui_node.UINodeOwner;
import ln.ui_node.charting.UILineChart;
import ln.ui_node.report.line.DeviationLineChartModel;
import ln.ui_node.report.line.LineChartModel;
import ln.ui_node.report.line.OverTimeLineChartModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXLineChart<T extends NumericData<T>>
        extends FXXYChart<T, LineChartModel<T>>
        implements UILineChart<T>
{

    public FXLineChart(@Nullable UINodeOwner owner) {
        super(owner, StyleIdentifiers.ELEMENT_TYPE_LINE_CHART);
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.CHART_LINE_16;
    }

    @Override
    protected @NotNull LineChartModel<T> createEmptyChartModel() {
        // The cast is unchecked: the default model holds an Int32 zero whatever T is.
        return new OverTimeLineChartModel<>((T) Int32.ZERO);
    }

    @Override
    protected @NotNull LNSkin createSkin() {
        return new LineChartSkin<>(this);
    }

    /**
     * True for an over-time model whose show-values property is true, or for a deviation model
     * whose show-value type is anything but NONE; any other model type, for example a plain
     * LineChartModel, gives false.
     */
    static boolean hasVisibleValues(@NotNull LineChartModel<?> model) {
        if (model instanceof OverTimeLineChartModel) {
            OverTimeLineChartModel overTimeLineChartModel = (OverTimeLineChartModel) model;
            return overTimeLineChartModel.propShowValues().isTrue();
        } else if (model instanceof DeviationLineChartModel) {
            DeviationLineChartModel deviationLineChartModel = (DeviationLineChartModel) model;
            return deviationLineChartModel.propShowValueType().get() != DeviationLineChartModel.ShowValueType.NONE;
        }
        return false;
    }
}
