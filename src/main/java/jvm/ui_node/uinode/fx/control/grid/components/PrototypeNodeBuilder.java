/*
 * Prepares grid cells and lines for a skin. Cells come from the shared NodeCluster pool and are
 * filled by the supplied initializer; lines are not pooled. Each builder has only one vertical and
 * one horizontal line object, and each init call moves and reshapes that same object. A returned
 * line therefore stays valid only until the next call of the same kind.
 */
package jvm.ui_node.uinode.fx.control.grid.components;

import java.util.function.BiConsumer;

import jvm.ui_node.uinode.fx.control.grid.body.AbstractGridSkin;
import jvm.ui_node.uinode.fx.control.grid.body.skin.GridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.complex.layout.ComplexGridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.components.cell.FXGridCell;
import jvm.ui_node.uinode.fx.control.grid.components.line.HorizontalLine;
import jvm.ui_node.uinode.fx.control.grid.components.line.VerticalLine;

import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.RowPair;

import org.jetbrains.annotations.NotNull;

public final class PrototypeNodeBuilder {

	private final AbstractGridSkin<?>      skin;
	private final GridLayoutController     layoutController;
	private final VerticalLine   verticalLine   = new VerticalLine();
	private final HorizontalLine horizontalLine = new HorizontalLine();

	private final BiConsumer<FXGridCell, CellCoordinate> cellInitializer;

	public PrototypeNodeBuilder(
			final @NotNull  AbstractGridSkin<?>                      skin,
			final @NotNull  GridLayoutController                     layoutController,
			final @NotNull  BiConsumer<FXGridCell, CellCoordinate>   cellInitializer
	) {
		this.skin = skin;
		this.layoutController = layoutController;
		this.cellInitializer = cellInitializer;
	}


	public @NotNull
	FXGridCell initCell(final @NotNull CellCoordinate coordinate) {
		// Read before the cell is taken. When it equals the requested coordinate, the cell enters
		// edit mode after the initializer has filled it.
		var editingCellCoordinate = skin.getSkinnable().getEditModel().getEditingCellCoordinate();
		FXGridCell cell = NodeCluster.getInstance().getCell();
		cellInitializer.accept(cell, coordinate);
		if (EqualsAndHashCodeUtil.equals(editingCellCoordinate, coordinate)) {
			cell.startEdit();
		}
		return cell;
	}


	public @NotNull
	HorizontalLine initHorizontalLine(final @NotNull RowPair rows) {
		var cell = layoutController.getLineBetweenRows(rows);
		var node = horizontalLine;
		node.updateLocation(skin.getSkinnable(), rows);
		node.transmute(cell);
		return node;
	}


	public @NotNull
	VerticalLine initVerticalLine(final @NotNull ColumnPair columns) {
		// The cast requires the controller given to the constructor to be a
		// ComplexGridLayoutController; any other type throws ClassCastException here.
		var cell = ((ComplexGridLayoutController) layoutController).getLineBetweenColumns(columns);
		var node = verticalLine;
		node.updateLocation(skin.getSkinnable(), columns);
		node.transmute(cell);
		return node;
	}

}
