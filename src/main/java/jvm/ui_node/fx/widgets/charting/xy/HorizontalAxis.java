/*
 * X-axis control whose look comes entirely from the skin creator passed in at construction.
 * createSkin hands this axis to that callback, so the chart skin that builds the axis decides how
 * it is drawn. The axis reports the caliper symbol and uses the horizontal-axis element type for
 * styling, and it accepts any FXChart rather than only XY charts.
 */
package jvm.ui_node.fx.widgets.charting.xy;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.FXChart;

import ln.base_data.num.NumericData;
import ln.base_data.other.Symbol;
import ln.ui_node.report.ChartModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * X-axis control
 *
 */
public class HorizontalAxis<T extends NumericData<T>, M extends ChartModel, C extends FXChart<M>> extends AbstractChartControl<C> {

	/**
	 * Called each time createSkin runs; it receives this axis as its control.
	 */
	private final SkinCreator<HorizontalAxis<T, M, C>> skinCreator;

	/**
	 * Sole constructor.
	 *
	 * @param chart
	 *        the skinnable chart instance
	 * @param skinCreator
	 *        the skin creator callback
	 */
	public HorizontalAxis(@NotNull C chart, @NotNull SkinCreator<HorizontalAxis<T, M, C>> skinCreator) {
		super(chart, StyleIdentifiers.ELEMENT_TYPE_HORIZONTAL_AXIS);
		this.skinCreator = skinCreator;
	}

	@Override
	@NotNull
	public Symbol getSymbol() {
		return Symbol.CALIPER;
	}

	@Override
	@NotNull
	protected LNSkin<HorizontalAxis<T, M, C>> createSkin() {
		return this.skinCreator.createSkin(this);
	}

}
