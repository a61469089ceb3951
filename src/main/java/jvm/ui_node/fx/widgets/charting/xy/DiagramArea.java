/*
 * Control for the coordinate-system region of an XY chart. It passes skin construction to a
 * SkinCreator given at construction, so the same control can be drawn by different skins. The
 * region carries the diagram-region style identifier.
 */
package jvm.ui_node.fx.widgets.charting.xy;

import jvm.ui_node.fx.widgets.base.LNSkin;

import ln.base_data.num.NumericData;
import ln.base_data.other.Symbol;
import ln.ui_node.charting.UIXYChart;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * Dieser Bereich umfasst das Koordinatensystem der Grafikelemente.
 */
public final class DiagramArea<C extends UIXYChart<?>, T extends NumericData<T>> extends AbstractChartControl<C> {

    private final SkinCreator<DiagramArea<C, T>> skinCreator;

    /**
     * @param chart XYChart-Widget dieser Control.
     */
    DiagramArea(
            @NotNull C chart,
            @NotNull SkinCreator<DiagramArea<C, T>> skinCreator) {

        // The fixed diagram-region identifier lets style rules target this area separately from
        // the rest of the chart.
        super(chart, StyleIdentifiers.ELEMENT_TYPE_DIAGRAM_REGION);
        this.skinCreator = skinCreator;
    }

    @Override
    @NotNull
    public Symbol getSymbol() {
        return Symbol.CHART_BAR_16;
    }

    @Override
    @NotNull
    protected LNSkin createSkin() {
        // Hands this control to the creator, so the skin can reach the chart through getChart().
        return skinCreator.createSkin(this);
    }
}
