/*
 * Y-axis control whose skin is built by the creator callback given at construction, with
 * createSkin passing this axis to it. It reports the caliper symbol and uses the vertical-axis
 * element type for styling. Unlike the horizontal axis, it is final and accepts only XY charts.
 */
package jvm.ui_node.fx.widgets.charting.xy;

import jvm.ui_node.fx.widgets.base.LNSkin;

import ln.base_data.num.NumericData;
import ln.base_data.other.Symbol;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * Y-axis control
 *
 */
public final class VerticalAxis<T extends NumericData<T>, C extends FXXYChart<T, ?>> extends AbstractChartControl<C> {

	private final SkinCreator<VerticalAxis<T, C>> skinCreator;

	/**
	 * Sole constructor.
	 *
	 * @param chart
	 *        the skinnable chart instance
	 * @param skinCreator
	 *        the skin creator callback
	 */
	public VerticalAxis(@NotNull C chart, @NotNull SkinCreator<VerticalAxis<T, C>> skinCreator) {
		super(chart, StyleIdentifiers.ELEMENT_TYPE_VERTICAL_AXIS);
		this.skinCreator = skinCreator;
	}

	@Override
	@NotNull
	public Symbol getSymbol() {
		return Symbol.CALIPER;
	}

	@Override
	@NotNull
	protected LNSkin<VerticalAxis<T, C>> createSkin() {
		return this.skinCreator.createSkin(this);
	}

}
