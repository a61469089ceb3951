/*
 * Holds the grid's vertical and horizontal scroll positions as observable double properties, both
 * starting at 0.0.
 */
package jvm.ui_node.uinode.fx.control.grid.models;

import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.ui_node.control.grid.model.GridScrollModel;

public class DefaultGridScrollModel implements GridScrollModel {

	private final DoubleProperty verticalScroll;
	private final DoubleProperty horizontalScroll;
	
	public DefaultGridScrollModel() {
		verticalScroll = new SimpleDoubleProperty(0.0);
		horizontalScroll = new SimpleDoubleProperty(0.0);		
	}
	
	/**
	 * Returns the live property, so writes and bindings through it change what getVerticalScroll
	 * reports; the horizontal pair works the same way.
	 */
	@Override
	public DoubleProperty propVerticalScrollPosition() {
		return verticalScroll;
	}
	
	@Override
	public double getHorizontalScroll() {
		return horizontalScroll.get();
	}

	@Override
	public DoubleProperty propHorizontalScrollPosition() {
		return horizontalScroll;
	}

	@Override
	public double getVerticalScroll() {
		return verticalScroll.get();
	}	
}
