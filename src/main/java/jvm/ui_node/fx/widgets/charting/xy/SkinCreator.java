package jvm.ui_node.fx.widgets.charting.xy;

import jvm.ui_node.fx.widgets.base.LNControl;
import jvm.ui_node.fx.widgets.base.LNSkin;

import org.jetbrains.annotations.NotNull;

/**
 * Creates skin instances for chart controls, provided by the chart skin
 * implementation.
 *
 * @param <C>
 *        control type
 */
public interface SkinCreator<C extends LNControl> {

	/**
	 * Creates a skin for the specified control.
	 *
	 * @param creator
	 *        the control to create the skin for
	 * @return the skin instance
	 */
	@NotNull
	LNSkin<C> createSkin(@NotNull C creator);

}
