package jvm.ui_node.uinode.fx.control.grid.components.cell;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.scene.Node;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.uinode.fx.control.grid.body.AbstractFXGrid;
import jvm.ui_node.uinode.fx.control.grid.complex.FXComplexGrid;
import jvm.ui_node.uinode.fx.control.grid.complex.layout.ComplexGridLayoutController;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_binding.object.ChangeAwareObjectProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.ObservableObject;
import ln.base_data.other.Bool;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_data.Alignment;
import ln.ui_focus.Focusable;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.control.grid.CellCoordinate;
import ln.ui_node.control.grid.UICell;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a cell in a grid node that is implemented with JavaFX.
 * Contains child to be displayed at the cell position inside the grid.
 *
 * @see GridCellBase
 */
public final class FXGridCell extends GridCellBase implements UICell {

	private static final String  GRID_CELL_STYLE    = "grid-cell";

	private final @NotNull ObjectProperty<GridCellContent>  contentProperty = new ChangeAwareObjectProperty<>(null){
		@Override
		protected void changed(final GridCellContent oldContent, final GridCellContent newContent) {
			if (oldContent != null) {
				UINode cellContentNode = oldContent.getCellContentNode();
				childrenList.absent(cellContentNode);
				assert cellContentNode instanceof Node;
				getChildren().remove((Node) cellContentNode);
				if (cellContentNode.propEnableFlag().isBound()) {
					cellContentNode.propEnableFlag().unbind();
				}
			}
			if (newContent != null) {
				UINode cellContentNode = newContent.getCellContentNode();
				childrenList.inject(cellContentNode);
				assert cellContentNode instanceof Node;
				getChildren().add((Node) cellContentNode);
				if (!cellContentNode.propEnableFlag().isBound())
					cellContentNode.propEnableFlag().bindTo((ObservableNullsafe) editingProperty);
			}
		}
	};

	private final W_ObservableBoolean               editingProperty             = W_ObservableBoolean.of(false);
	private final W_ObservableList<UINode>          childrenList                = W_ObservableList.of();
	private final NotNullProperty<Alignment>        alignmentProperty           = new SimpleNotNullProperty<Alignment>(Alignment.LEFT_BASELINE) {
		@Override
		protected void invalidated() {
			super.invalidated();
			requestLayout();
		}
	};

	private final ChangeListener<Boolean> needsLayoutListener = (value, oldValue, newValue) -> {
		if (grid instanceof FXComplexGrid) {
			var grid = (FXComplexGrid) this.grid;
			ComplexGridLayoutController layoutController = grid.getSkin().getLayoutController();
			if (newValue && this.grid != null && layoutController.handlesCellResizing()) {
				grid.requestNewLayout();
			}
		}
	};

	public FXGridCell() {
		super(null, StyleIdentifiers.ELEMENT_TYPE_GRID_CELL);
		getStyleClass().addAll(GRID_CELL_STYLE);
		setFocusTraversable(false);
	}

	@Override
	public @NotNull Symbol getSymbol() {
		return Symbol.FORM_GRAY;
	}

	@Override
	public void requestFocus() {
		// Do nothing.
	}

	@Override
	public @NotNull Identifier getIdentifier() {
		return Identifier.valueOf("$gridCell");
	}

	@Override
	public String toString() {
		return super.toString() + StyleableUINode.getStylingSetup(this);
	}

	/**
	 * Installs the cell and listens for layout requests while it is attached to a surface.
	 */
	@Override
	public void onAttachToSurface() {
		install();
		installToolbox();
		needsLayoutProperty().addListener(needsLayoutListener);
	}

	@Override
	public void onDetachFromSurface() {
		uninstall();
		uninstallToolbox();
		needsLayoutProperty().removeListener(needsLayoutListener);
	}

	@Override
	protected @NotNull LNSkin createSkin() {
		return new GridCellSkin(this);
	}

	/**
	 * Sets a new cell content at the given {@code gridLocation}, retrieved from {@code gridModel}.
	 * The content is kept if the cell at that location is being edited and already has content.
	 *
	 * @param gridModel The grid model to retrieve the cell content from.
	 * @param gridLocation The cell tile location in the grid that this cell has after the layout.
	 */
	@Override
	public void updateLocation(final @NotNull AbstractFXGrid gridModel, final @NotNull CellCoordinate gridLocation) {
		super.updateLocation(gridModel, gridLocation);

		boolean requestFocus = EqualsAndHashCodeUtil.equals(gridModel.getEditModel().getEditingCellCoordinate(), gridLocation);
		if (!requestFocus || contentProperty.get() == null) {
			GridCellContent content = gridModel.getCellContent(gridLocation, requestFocus);
			var contentNode = content.getCellContentNode();
			if (contentNode.getIdentifier().isNIL())
				contentNode.setIdentifier(Identifier.valueOf("$node"));
			contentNode.propFocusTraversable().set(requestFocus);
			if (contentNode instanceof StyleableUINode && getUIWindow().get() != null) {
				var styleService = StyleService.get();
				styleService.getUINodeStyleSheetManager().getDocumentModel().setUIStyleableNode(this, (StyleableUINode) contentNode);
			}
			setCellContent(content);
		}
	}

	/**
	 * Removes the cell content and all of its children that it might have.
	 * An active edit is cancelled first; otherwise the content is released to the grid.
	 * Afterwards the cell no longer contains any content node and no style tags, so it can be reused.
	 */
	@Override
	public void undock() {
		if (isEditing()) {
			cancelEdit(Bool.FALSE);
		} else {
			GridCellContent content = propContent().get();
			if (content != null) {
				releaseCellContent(Bool.FALSE, Bool.NIL, content);
			}
		}
		StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(this);
		getStyleOrganizer().tagProperty().clear();
		getChildren().clear();
		super.undock();
	}

	@Override
	public void registerStyleOperations(final @NotNull Map<Identifier, StyleOperation> operations) {
		UICell.super.registerStyleOperations(operations);
		operations.put(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT      , data -> alignmentProperty.set((Alignment)data));
		// Background styling is ignored for grid cells.
		operations.put(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND     , data -> {});
	}

	@Override
	public @NotNull List<ValueRow> getSpecificValuesForInspection() {
		GridCellContent gridCellContent = contentProperty.get();
		assert gridCellContent != null : "gridCellContent must not be null";
		return Collections.singletonList(new ValueRow("propContent", gridCellContent.getCellContentNode().toString()));
	}

	/**
	 * Gets the cell content of this cell.
	 *
	 * @return The cell content of this cell.
	 */
	public @NotNull ObservableObject<GridCellContent> propContent() {
		return contentProperty;
	}

	void setCellContent(GridCellContent cellContent) {
		contentProperty.set(cellContent);
	}

	@Override
	public @NotNull R_ObservableList<UINode> children() {
		return childrenList;
	}

	@Override
	public RList<Focusable> getFocusableChildren() {
		GridCellContent gridCellContent = contentProperty.get();
		assert gridCellContent != null : "gridCellContent must not be null";
		return IList.of(gridCellContent.getCellContentNode());
	}

	@Nullable Node getCellContentNode() {
		GridCellContent nextCell = contentProperty.get();
		return nextCell == null ? null : (Node)nextCell.getCellContentNode();
	}

	/**
	 * Starts edit of this cell.
	 */
	public final void startEdit() {
		if (!isEditing()) {
			setEditingState(true);
			finishEdit(Bool.FALSE, Bool.FALSE, Bool.TRUE);
		}
	}

	/**
	 * Ends editing of this cell without committing the entered value.
	 * Does nothing if the cell is not being edited.
	 */
	public final void cancelEdit(Bool refresh) {
		if (isEditing()) {
			setEditingState(false);
			finishEdit(Bool.TRUE, Bool.FALSE, refresh);
		}
	}

	/**
	 * Ends editing of this cell with committing the entered value.
	 * Does nothing if the cell is not being edited.
	 */
	public final void commitEdit() {
		if (isEditing()) {
			setEditingState(false);
			finishEdit(Bool.TRUE, Bool.TRUE, Bool.TRUE);
		}
	}

	/**
	 * Gets the current editing state of this cell.
	 *
	 * @return Returns whether this cell currently is in edit mode or not.
	 */
	public final boolean isEditing() {
		return editingProperty.isTrue();
	}

	public final R_ObservableBoolean propEditing() {
		return editingProperty;
	}

	private void setEditingState(boolean newState) {
		editingProperty.set(newState);
	}

	@Override
	public @NotNull RList<StyleableUINode> getStyleableChildren() {
		GridCellContent content = contentProperty.get();
		return content != null && content.getCellContentNode() instanceof StyleableUINode ? IList.of((StyleableUINode) content.getCellContentNode()) : IList.of();
	}

	Alignment getAlignment() {
		return alignmentProperty.get();
	}

	/**
	 * Releases the current cell content after the edit state changed.
	 *
	 * @param releaseNode Indicates whether the cell node shall detach itself from the cell's parent.
	 * @param commitCell Indicates whether the cell value has been committed.
	 * @param recycle Indicates whether the cell is to be recycled with new content.
	 */
	private void finishEdit(Bool releaseNode, Bool commitCell, Bool recycle) {
		GridCellContent cellContent = contentProperty.get();
		if (cellContent != null) {
	        releaseCellContent(releaseNode, commitCell, cellContent);
		}
		if (recycle.isTrue()) {
			updateLocation(getGrid(), getLocation());
		}
	}

	private void releaseCellContent(Bool releaseNode, Bool commitCell, GridCellContent cellContent) {
		getGrid().releaseCellNode(getLocation(), cellContent, releaseNode.isTrue(), commitCell);
		contentProperty.set(null);
	}

}
