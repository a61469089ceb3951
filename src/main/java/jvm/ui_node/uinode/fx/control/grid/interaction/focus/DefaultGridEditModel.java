/*
 * Tracks which grid cell is in edit and tells registered listeners about each edit state change,
 * while asking the content model given at construction whether a cell may be edited.
 */
package jvm.ui_node.uinode.fx.control.grid.interaction.focus;

import java.util.HashSet;
import java.util.Set;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.model.EditChangeListener;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.model.GridEditModel;

import org.jetbrains.annotations.NotNull;

public class DefaultGridEditModel implements GridEditModel {

	/**
	 * A set, so a listener added twice is called once per change, in no set order.
	 */
	private final Set<EditChangeListener> listeners = new HashSet<>();
	/**
	 * EMPTY means no cell is in edit; the property starts there and never holds null.
	 */
	private final NotNullProperty<CellCoordinate> editingCoordinate = new SimpleNotNullProperty<>(CellCoordinate.EMPTY);
	private final GridContentModel contentModel;
	
	public DefaultGridEditModel(GridContentModel contentModel) {
		this.contentModel = contentModel;
	}
	
	@Override
	public void addEditChangeListener(@NotNull EditChangeListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeEditChangeListener(@NotNull EditChangeListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void applyChangeToCoordinate(@NotNull CellCoordinate coordinate, @NotNull EditChangeListener.EditChange editChange) {
		// Only EDIT stores the coordinate; any other change resets to EMPTY, even when the
		// coordinate passed is not the one in edit.
		if (editChange == EditChangeListener.EditChange.EDIT) {
			editingCoordinate.set(coordinate);
		} else {
			editingCoordinate.set(CellCoordinate.EMPTY);
		}
		// Listeners run after the property is updated, so they read the new editing coordinate.
		listeners.forEach(l -> l.gridCellEditStateChanged(coordinate, editChange));
	}
	
	@Override
	public @NotNull CellCoordinate getEditingCellCoordinate() {
		return editingCoordinate.get();
	}
	
	@Override
	public @NotNull ObservableNotNull<CellCoordinate> getObservableEditingCellCoordinate() {
		// Hands out the live property, so callers can observe edit changes without registering an
		// EditChangeListener.
		return editingCoordinate;
	}
	
	@Override
	public boolean isEditable(@NotNull CellCoordinate coordinate) {
		return contentModel.isEditable(coordinate);
	}
}
