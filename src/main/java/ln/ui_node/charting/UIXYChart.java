/*
 * Adds a legend side and a preferred value axis tick count to charts, and lets styles set both.
 */
package ln.ui_node.charting;

import java.util.Map;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.num.Int16;
import ln.base_data.text.Identifier;
import ln.ui_data.Side;
import ln.ui_node.report.XYChartModel;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;

import org.jetbrains.annotations.NotNull;

public interface UIXYChart<M extends XYChartModel> extends UIChart<M> {

    @NotNull
    NotNullProperty<Side> propLegendSide();

    @NotNull
    NotNullProperty<Int16> propPrefValueAxisTickCount();

    @Override
    default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> map) {
        UIChart.super.registerStyleOperations(map);
        map.put(
            StyleIdentifiers.STYLE_PROPERTY_LEGEND_SIDE,
            (StyleOperation) data -> propLegendSide().set((Side) data)
        );
        map.put(
            StyleIdentifiers.STYLE_PROPERTY_PREF_VALUE_AXIS_TICK_COUNT,
            (StyleOperation) data -> propPrefValueAxisTickCount().set((Int16) data)
        );
    }
}
