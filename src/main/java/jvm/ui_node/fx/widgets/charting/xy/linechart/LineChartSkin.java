/*
 * Line chart skin that reuses the shared XY chart skin and plugs in LineChartDiagramSkin for the
 * diagram area. Its model property change hook does nothing, so model changes cause no extra work
 * at this level.
 */
package jvm.ui_node.fx.widgets.charting.xy.linechart;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.xy.DiagramArea;
import jvm.ui_node.fx.widgets.charting.xy.FXXYChartSkin;

import ln.base_data.num.NumericData;
import ln.ui_node.report.line.LineChartModel;

import org.jetbrains.annotations.NotNull;

class LineChartSkin<T extends NumericData<T>>
        extends FXXYChartSkin<
                    T,
                    LineChartModel<T>,
                    FXLineChart<T>
                > {


    LineChartSkin(@NotNull FXLineChart<T> chart) {
        super(chart);
    }

    /**
     * Called with the diagram area, and a new diagram skin is built for it on each call.
     */
    @Override
    protected @NotNull LNSkin createDiagramSkin(@NotNull DiagramArea<FXLineChart<T>, T> diagramArea) {
        return new LineChartDiagramSkin<>(diagramArea);
    }

    @Override
    protected void onModelPropertyChange() {

    }
}
