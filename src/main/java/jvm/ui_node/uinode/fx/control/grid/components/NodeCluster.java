/*
 * Keeps one shared pool each of grid cells, horizontal lines and vertical lines, so callers can
 * take a node and later return it instead of building a new one. Each get method removes the first
 * pooled element, or creates a new node when that pool is empty. Each add method undocks the node
 * before putting it back.
 */
package jvm.ui_node.uinode.fx.control.grid.components;

import com.lucanet.binding.collection.list.W_ObservableList;

import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;
import jvm.ui_node.uinode.fx.control.grid.components.line.HorizontalLine;
import jvm.ui_node.uinode.fx.control.grid.components.line.VerticalLine;

import org.jetbrains.annotations.NotNull;

/**
 * A pool of reusable {@link FXGridCell}s and grid lines, pre-filled with a number of cells.
 */
public final class NodeCluster {

	/**
	 * The constructor's int loop counter is compared against this value, so 50 cells are created
	 * up front; the two line pools start empty.
	 */
	private final double cellPoolSize = 50;

	private static           NodeCluster instance;

	private final W_ObservableList<FXGridCell>     cells            = W_ObservableList.of();
	private final W_ObservableList<VerticalLine>   verticalLines    = W_ObservableList.of();
	private final W_ObservableList<HorizontalLine> horizontalLines  = W_ObservableList.of();

	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static @NotNull
	NodeCluster getInstance() {
		if (instance == null) {
			instance = new NodeCluster();
		}
		return instance;
	}

	private NodeCluster() {
		for (int i = 0; i < cellPoolSize; i++) {
			cells.inject(new FXGridCell());
		}
	}

	public @NotNull
	FXGridCell getCell() {
		// Takes from the front of the list. With the 50 pre-filled cells, the 51st call in a row
		// with no returns gets a new cell.
		return  !cells.isEmpty() ? cells.extractAtReturningElement(0) : new FXGridCell();
	}

	public void addCells(final @NotNull FXGridCell cell) {
		cell.undock();
		this.cells.inject(cell);
	}

	public @NotNull
	HorizontalLine getHorizontalLine() {
		return !horizontalLines.isEmpty() ? horizontalLines.extractAtReturningElement(0) : new HorizontalLine();
	}

	public void addHorizontalLine(final @NotNull HorizontalLine line) {
		line.undock();
		this.horizontalLines.inject(line);
	}

	public @NotNull
	VerticalLine getVerticalLine() {
		return !verticalLines.isEmpty() ? verticalLines.extractAtReturningElement(0) : new VerticalLine();
	}

	public void addVerticalLine(final @NotNull VerticalLine line) {
		line.undock();
		this.verticalLines.inject(line);
	}

}
