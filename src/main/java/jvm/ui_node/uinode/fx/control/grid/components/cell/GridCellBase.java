package jvm.ui_node.uinode.fx.control.grid.components.cell;

import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import jvm.ui_node.fx.widgets.base.LNControl;
import jvm.ui_node.uinode.fx.control.grid.GridLocatable;
import jvm.ui_node.uinode.fx.control.grid.body.AbstractFXGrid;
import jvm.ui_node.uinode.fx.styling.PseudoClassBooleanProperty;

import ln.base_binding.bool.W_ObservableBoolean;

import ln.base_data.text.Identifier;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.model.GridSelectionModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the cells of a grid: a control that knows the grid it is placed in and its coordinate there.
 * Selection shows as the style states "selected" and "leadSelected". Cells are recycled: {@link #updateLocation} docks a cell at a coordinate, {@link #undock()} frees it again.
 * <p>
 * The mouse selects in the grid's selection model: a press selects the cell alone, a press with shift or a drag
 * stretches the range from the anchor to the cell (where the model allows ranges), a press with the shortcut key adds
 * the cell to the selection or removes it.
 */
public abstract class GridCellBase extends LNControl implements GridLocatable<CellCoordinate> {

	/**
	 * The grid the cell is docked in, or {@code null} while it is undocked.
	 */
	protected @Nullable AbstractFXGrid grid;

	private static final PseudoClass SELECTED = PseudoClass.getPseudoClass("selected");
	private static final PseudoClass LEAD_SELECTED = PseudoClass.getPseudoClass("leadSelected");

	private final W_ObservableBoolean selected = new PseudoClassBooleanProperty(this, SELECTED, false);
	private final W_ObservableBoolean leadSelected = new PseudoClassBooleanProperty(this, LEAD_SELECTED, false);
	private @NotNull CellCoordinate location = CellCoordinate.EMPTY;

	protected GridCellBase(@Nullable UINodeOwner owner, @NotNull Identifier elementType) {
		super(owner, elementType);
		addEventHandler(MouseEvent.MOUSE_PRESSED, this::mousePressed);
		addEventHandler(MouseEvent.MOUSE_DRAGGED, this::mouseDragged);
	}

	private void mousePressed(@NotNull MouseEvent event) {
		if (grid == null || event.getButton() != MouseButton.PRIMARY) {
			return;
		}
		GridSelectionModel model = grid.getSelectionModel();
		if (event.isShiftDown() && model.isDragAllowed() && model.getAnchor().nonEmpty()) {
			model.editWorkingArea(location);
		} else if (event.isShortcutDown() && model.isSelected(location)) {
			model.clearSelection(location, true);
		} else if (event.isShortcutDown()) {
			model.commitWorkingArea();
			model.select(location, GridSelectionModel.SelectionOption.FULL);
		} else {
			model.clearAndSelect(location);
		}
	}

	/**
	 * Stretches the range to the cell under the mouse (the drag events go to the cell where the press happened).
	 */
	private void mouseDragged(@NotNull MouseEvent event) {
		Node node = event.getPickResult().getIntersectedNode();
		while (node != null && !(node instanceof GridCellBase)) {
			node = node.getParent();
		}
		if (grid != null && node instanceof GridCellBase cell && cell.grid == grid && grid.getSelectionModel().isDragAllowed()
				&& grid.getSelectionModel().getAnchor().nonEmpty() && !cell.location.equals(grid.getSelectionModel().getWorkingAreaTarget())) {
			grid.getSelectionModel().editWorkingArea(cell.location);
		}
	}

	/**
	 * Docks the cell at the location; it shows the selection state that the grid's selection model has there.
	 */
	@Override
	public void updateLocation(@NotNull AbstractFXGrid grid, @NotNull CellCoordinate location) {
		this.grid = grid;
		this.location = location;
		setSelected(grid.getSelectionModel().isSelected(location));
		setLeadSelected(grid.getSelectionModel().isLeadSelected(location));
	}

	@Override
	public AbstractFXGrid getGrid() {
		return grid;
	}

	@Override
	public @NotNull CellCoordinate getLocation() {
		return location;
	}

	@Override
	public void undock() {
		this.grid = null;
		this.location = CellCoordinate.EMPTY;
		setSelected(false);
		setLeadSelected(false);
	}

	/**
	 * @return whether the cell is docked in a grid
	 */
	public final boolean isDocked() {
		return grid != null;
	}

	/**
	 * Marks the cell as selected (style state "selected").
	 */
	public final void setSelected(boolean value) {
		selected.set(value);
	}

	/**
	 * Marks the cell as the lead of the selection (style state "leadSelected").
	 */
	public final void setLeadSelected(boolean value) {
		leadSelected.set(value);
	}
}
