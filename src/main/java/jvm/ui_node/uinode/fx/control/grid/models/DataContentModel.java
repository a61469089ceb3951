/*
 * Grid content model that keeps its own row and column counts and builds each cell's text property
 * by applying a supplied function to the cell coordinate. Rows and columns change only at the end,
 * one at a time, and each change is reported through the base class's row or column change hook.
 */
package jvm.ui_node.uinode.fx.control.grid.models;

import java.util.function.Function;

import ln.base_binding.Property;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.text.Text;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.model.AbstractGridContentModel;
import ln.ui_node.control.grid.model.GridContentModel;

import org.jetbrains.annotations.NotNull;

/**
 * Модель данных для каждой ячейки
 */
public class DataContentModel extends AbstractGridContentModel {

	private int rowCount;
	private int columnCount;
	/**
	 * Read on every getProperty call, so cells always come from the function currently held here.
	 */
	private final ObjectProperty<Function<CellCoordinate, NotNullProperty<Text>>> cellFunction;
	
	public DataContentModel(int rowCount, int columnCount, Function<CellCoordinate, NotNullProperty<Text>> function) {
		this.cellFunction = new SimpleObjectProperty<>(null);
		this.rowCount = rowCount;
		this.columnCount = columnCount;
		this.cellFunction.set(function);
	}

	@Override
	public int getRowCount() {
		return rowCount;
	}

	@Override
	public int getColumnCount() {
		return columnCount;
	}

	@Override
	public @NotNull Property getProperty(@NotNull CellCoordinate coordinate) {
		Function<CellCoordinate, NotNullProperty<Text>> function = cellFunction.get();
		assert function != null;
		return function.apply(coordinate);
	}
	
	/**
	 * Adds a number of rows to the model
	 * 
	 * @param rowCount the count
	 */
	public void addRows(int rowCount) {
		// Adds one row per iteration, so a count of 3 reports three separate ADD changes; zero or
		// a negative count adds nothing.
		for (int i = 0; i < rowCount; i++) {
			addRow();
		}
	}
	
	/**
	 * Добавить одну строку. Можно добавить только в конец модели
	 */
	public void addRow() {
		// The count is updated before the change is reported, so it already holds the new size
		// when rowContentChanged runs.
		rowCount += 1;
		rowContentChanged(GridContentModel.ContentChange.ADD);		
	}
	
	/**
	 * Удалить последнюю строку
	 */
	public void removeLastRow() {
		assert rowCount > 0;
		rowCount -= 1;
		rowContentChanged(GridContentModel.ContentChange.REMOVE);		
	}
	
	/**
	 * Добавить столбец. Можно добавить столбец только в конец модели
	 */
	public void addColumn() {		
		columnCount += 1;		
		columnContentChanged(GridContentModel.ContentChange.ADD);
	}
	
	/**
	 * Удалить последний столбец
	 */
	public void removeLastColumn() {
		assert columnCount > 0;
		// As with rows, the count drops before the REMOVE change is reported.
		columnCount -= 1;
		columnContentChanged(GridContentModel.ContentChange.REMOVE);
	}
}
