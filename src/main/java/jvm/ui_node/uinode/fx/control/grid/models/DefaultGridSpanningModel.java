package jvm.ui_node.uinode.fx.control.grid.models;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import ln.ui_node.control.grid.CellArea;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.GridSpanningListener;
import ln.ui_node.control.grid.GridSpanningListener.Operation;
import ln.ui_node.control.grid.model.GridSpanningModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps the cell spannings of a grid, by their start (top-left) coordinate.
 * <p>
 * A cell that no spanning covers counts as a spanning of its own (a single-cell area).
 * A new spanning replaces every spanning it overlaps; a single-cell area just removes them. Each change is reported
 * to the listeners between {@link Operation#SPANNING_CHANGE_STARTED} and {@link Operation#CHANGES_ENDED}.
 */
public class DefaultGridSpanningModel implements GridSpanningModel {

	private final Map<CellCoordinate, CellArea> spannings = new LinkedHashMap<>();
	private final List<GridSpanningListener> listeners = new ArrayList<>();

	@Override
	public void addSpanningListener(GridSpanningListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeSpanningListener(GridSpanningListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void setSpanning(@NotNull CellArea area) {
		fire(null, null, Operation.SPANNING_CHANGE_STARTED);
		for (CellArea old : new ArrayList<>(spannings.values())) {
			if (overlaps(old, area)) {
				spannings.remove(old.getStartCoordinate());
				forEachCell(old, coordinate -> fire(coordinate, old, Operation.SPANNING_UNCOVERED));
			}
		}
		if (!area.isSingleCell()) {
			spannings.put(area.getStartCoordinate(), area);
			forEachCell(area, coordinate -> fire(coordinate, area, Operation.CELL_COVERED_BY_SPANNING));
		}
		fire(null, null, Operation.CHANGES_ENDED);
	}

	/**
	 * @return the spanning that starts at the coordinate, a single-cell area for a cell that no spanning covers, or
	 * {@code null} for a cell covered by a spanning that starts elsewhere
	 */
	@Override
	public @Nullable CellArea getSpanning(@NotNull CellCoordinate coordinate) {
		CellArea area = getEnclosingSpanning(coordinate);
		return area.getStartCoordinate().equals(coordinate) ? area : null;
	}

	/**
	 * @return the spanning (of more than one cell) that covers the coordinate, or {@code null}
	 */
	@Override
	public @Nullable CellArea getSpanningCovers(@NotNull CellCoordinate coordinate) {
		for (CellArea area : spannings.values()) {
			if (area.containsCoordinate(coordinate)) {
				return area;
			}
		}
		return null;
	}

	/**
	 * @return the spanning that covers the coordinate, or a single-cell area of it when no spanning does
	 */
	@Override
	public @NotNull CellArea getEnclosingSpanning(@NotNull CellCoordinate coordinate) {
		CellArea area = getSpanningCovers(coordinate);
		return area != null ? area : CellArea.singleArea(coordinate);
	}

	private static boolean overlaps(@NotNull CellArea a, @NotNull CellArea b) {
		return a.getStartCoordinateRow() <= b.getEndCoordinateRow() && b.getStartCoordinateRow() <= a.getEndCoordinateRow()
				&& a.getStartCoordinateColumn() <= b.getEndCoordinateColumn() && b.getStartCoordinateColumn() <= a.getEndCoordinateColumn();
	}

	private static void forEachCell(@NotNull CellArea area, @NotNull Consumer<CellCoordinate> action) {
		for (int row = area.getStartCoordinateRow(); row <= area.getEndCoordinateRow(); row++) {
			for (int column = area.getStartCoordinateColumn(); column <= area.getEndCoordinateColumn(); column++) {
				action.accept(CellCoordinate.create(row, column));
			}
		}
	}

	@SuppressWarnings("DataFlowIssue") // start and end notifications carry no coordinate, as the listener documents
	private void fire(@Nullable CellCoordinate coordinate, @Nullable CellArea area, @NotNull Operation operation) {
		for (GridSpanningListener listener : new ArrayList<>(listeners)) {
			listener.spanningChanged(coordinate, area, operation);
		}
	}
}
