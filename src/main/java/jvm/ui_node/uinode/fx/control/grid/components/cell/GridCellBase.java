package jvm.ui_node.uinode.fx.control.grid.components.cell;

import javafx.css.PseudoClass;

import jvm.ui_node.fx.widgets.base.LNControl;
import jvm.ui_node.uinode.fx.control.grid.GridLocatable;
import jvm.ui_node.uinode.fx.control.grid.body.AbstractFXGrid;
import jvm.ui_node.uinode.fx.styling.PseudoClassBooleanProperty;

import ln.base_binding.bool.W_ObservableBoolean;

import ln.base_data.text.Identifier;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.grid.CellCoordinate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the cells of a grid: a control that knows the grid it is placed in and its coordinate there.
 * Selection shows as the style states "selected" and "leadSelected". Cells are recycled: {@link #updateLocation} docks a cell at a coordinate, {@link #undock()} frees it again.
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
	}

	@Override
	public void updateLocation(@NotNull AbstractFXGrid grid, @NotNull CellCoordinate location) {
		this.grid = grid;
		this.location = location;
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
