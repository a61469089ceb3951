/*
 * Callback taking a cell's row and column indices, usable as a lambda.
 */
package jvm.ui_node.uinode.fx.control.grid.models;

@FunctionalInterface
public interface CellCoordinateHandler {
	void run(int row, int column);
}
