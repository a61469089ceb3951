package jvm.ui_node.fx.widgets.charting.xy;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.FXChart;

import ln.base_data.num.NumericData;
import ln.base_data.other.Symbol;
import ln.ui_node.report.ChartModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * A control responsible for drawing the data of the chart
 *
 */
public final class GraphArea<T extends NumericData<T>, M extends ChartModel, C extends FXChart<M>> extends AbstractChartControl<C> {

	/**
	 * Offset to the center of a pixel.
	 */
	public static final double CENTERED_PIXEL = 0.5;

	private final SkinCreator<GraphArea<T, M, C>> skinCreator;

	/**
	 * Sole constructor.
	 *
	 * @param chart
	 *        the skinnable chart instance
	 * @param skinCreator
	 *        the skin creator callback
	 */
	public GraphArea(@NotNull C chart, @NotNull SkinCreator<GraphArea<T, M, C>> skinCreator) {
		super(chart, StyleIdentifiers.ELEMENT_TYPE_GRAPH_AREA);
		this.skinCreator = skinCreator;
	}

	@Override
	@NotNull
	public Symbol getSymbol() {
		return Symbol.CALIPER;
	}

	@Override
	@NotNull
	protected LNSkin<GraphArea<T, M, C>> createSkin() {
		return this.skinCreator.createSkin(this);
	}

}
