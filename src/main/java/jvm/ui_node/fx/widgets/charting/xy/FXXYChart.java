/*
 * Base for XY chart widgets holding two non-null settings for the UIXYChart interface: the legend
 * side, right by default, and the preferred value-axis tick count, five by default. Each property
 * object is created once per instance and returned by a final accessor. Callers and subclasses
 * therefore change values on that object rather than replacing it.
 */
package jvm.ui_node.fx.widgets.charting.xy;

import jvm.ui_node.fx.widgets.charting.FXChart;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.num.Int16;
import ln.base_data.num.NumericData;
import ln.base_data.text.Identifier;
import ln.ui_data.Side;
import ln.ui_node.UINodeOwner;
import ln.ui_node.charting.UIXYChart;
import ln.ui_node.report.XYChartModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Basisklasse für XY-Diagramm-Widgets.
 */
public abstract class FXXYChart<T extends NumericData<T>, M extends XYChartModel<T>> extends FXChart<M> implements UIXYChart<M> {

    private final NotNullProperty<Side> legendSide;
    private final NotNullProperty<Int16> prefValueAxisTickCount = new SimpleNotNullProperty<>(Int16.valueOf((short) 5));

    /**
     * @param ownerOrNull Besitzer oder null.
     */
    protected FXXYChart(@Nullable UINodeOwner ownerOrNull, @NotNull Identifier identifier) {
        super(ownerOrNull, identifier);
        // The legend starts on the right, and the not-null property rules out a missing side.
        this.legendSide = new SimpleNotNullProperty<>(Side.RIGHT);
    }

    @Override
    @NotNull
    public final NotNullProperty<Int16> propPrefValueAxisTickCount() {
        // Returns the live property itself, so bindings and listeners on it see every later
        // change.
        return prefValueAxisTickCount;
    }

    @Override
    @NotNull
    public final NotNullProperty<Side> propLegendSide() {
        return legendSide;
    }
}
