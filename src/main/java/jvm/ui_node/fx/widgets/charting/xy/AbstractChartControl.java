/*
 * Base for chart controls that keep a fixed reference to the chart they belong to and pass only an
 * identifier, not an owner, to the superclass.
 */
package jvm.ui_node.fx.widgets.charting.xy;

import jvm.ui_node.fx.widgets.base.LNControl;

import ln.base_data.text.Identifier;
import ln.ui_node.charting.UIChart;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractChartControl<C extends UIChart> extends LNControl {

    private final C chart;

    public AbstractChartControl(@NotNull C chart, @NotNull Identifier identifier) {
        // The owner is passed as null, so the control reaches its chart through the field, not
        // through an owner.
        super(null, identifier);
        this.chart = chart;
    }

    @NotNull
    public C getChart() {
        return chart;
    }
}
