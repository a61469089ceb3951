/*
 * JavaFX column chart built on the generic XY chart base, which it configures with the column
 * chart style element type, a bar symbol and an empty over-time column model. Its nested skin
 * reuses the shared XY chart skin and plugs ColumnDiagramSkin into the diagram area, which
 * positions the axes and column graph.
 */
package jvm.ui_node.fx.widgets.charting.xy.columnchart;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.DiagramArea;
import jvm.ui_node.fx.widgets.charting.xy.FXXYChart;
import jvm.ui_node.fx.widgets.charting.xy.FXXYChartSkin;

import ln.base_data.num.Int32;
import ln.base_data.num.NumericData;
import ln.base_data.other.Symbol;
import ln.ui_node.UINodeOwner;
import ln.ui_node.charting.UIColumnChart;
import ln.ui_node.report.column.ColumnChartModel;
import ln.ui_node.report.column.OverTimeColumnChartModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXColumnChart<T extends NumericData<T>>
        extends FXXYChart<T, ColumnChartModel<T>>
        implements UIColumnChart<T> {

    public FXColumnChart(@Nullable UINodeOwner owner) {
        // The owner may be null, as the annotation allows.
        super(owner, StyleIdentifiers.ELEMENT_TYPE_COLUMN_CHART);
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.CHART_BAR_16;
    }

    @Override
    protected @NotNull LNSkin createSkin() {
        return new ColumnChartSkin<>(this);
    }

    @Override
    protected @NotNull ColumnChartModel<T> createEmptyChartModel() {
        // The raw cast lets the Int32 zero be passed where the model expects a value of the
        // chart's type T.
        return new OverTimeColumnChartModel<>((NumericData) Int32.ZERO);
    }

    // -------------------------------------------------------------------------

    static class ColumnChartSkin<T extends NumericData<T>>
            extends FXXYChartSkin<T, ColumnChartModel<T>, FXColumnChart<T>> {

        ColumnChartSkin(@NotNull FXColumnChart<T> chart) {
            super(chart);
        }

        @Override
        protected @NotNull LNSkin createDiagramSkin(
                @NotNull DiagramArea<FXColumnChart<T>, T> area) {
            // Each diagram area receives a new ColumnDiagramSkin, which builds its own axes and
            // graph.
            return new ColumnDiagramSkin<>(area);
        }

        @Override
        protected void onModelPropertyChange() {
        }
    }
}
