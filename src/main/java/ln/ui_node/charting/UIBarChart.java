/*
 * Describes an XY chart over a bar model whose colors come from a gradient property that styles
 * can replace.
 */
package ln.ui_node.charting;

import java.util.Map;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.num.NumericData;
import ln.base_data.text.Identifier;
import ln.ui_data.Color;
import ln.ui_data.ColorGradient;
import ln.ui_data.ColorStore;
import ln.ui_data.Paint;
import ln.ui_node.report.bar.BarChartModel;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;

import org.jetbrains.annotations.NotNull;

public interface UIBarChart<T extends NumericData<T>> extends UIXYChart<BarChartModel<T>> {

    /**
     * The fallback gradient runs from LIGHT_BLUE_75 to LIGHT_BLUE_5 from left to right.
     */
    ColorGradient DEFAULT_COLOR_SPACE = ColorGradient.valueOf(
        ColorStore.LIGHT_BLUE_75,
        ColorStore.LIGHT_BLUE_5,
        Paint.Direction.LEFT_TO_RIGHT
    );

    /**
     * Caps the color steps at eight.
     */
    int MAX_COLOR_STEPS = 0x8;

    @NotNull
    NotNullProperty<ColorGradient> propChartColorSpace();

    @Override
    default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> map) {
        UIXYChart.super.registerStyleOperations(map);
        map.put(
            StyleIdentifiers.STYLE_PROPERTY_CHART_COLOR_SPACE,
            (StyleOperation) data -> propChartColorSpace().set((ColorGradient) data)
        );
    }

    /**
     * Picks a color for a value within a given number of steps; implementers supply the mapping.
     */
    @NotNull
    Color calculateColor(int value, int steps);
}
