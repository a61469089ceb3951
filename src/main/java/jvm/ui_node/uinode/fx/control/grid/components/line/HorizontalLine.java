/*
 * Lets the user drag a horizontal grid line to change the height of the row named by the line
 * location's getOver(). A press on a resizable spot saves the pointer's scene Y and the row's
 * current height in a drag container and marks this line as the grid's resizing line. Each later
 * drag sets the height to the saved height plus the pointer travel, and a release drops the
 * container. Press must come before drag, since drags are ignored while no container is held.
 */
package jvm.ui_node.uinode.fx.control.grid.components.line;

import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;

import jvm.ui_node.uinode.fx.control.grid.DragContainer;
import jvm.ui_node.uinode.fx.control.grid.body.AbstractGridSkin;
import jvm.ui_node.uinode.fx.control.grid.complex.FXComplexGrid;
import jvm.ui_node.uinode.fx.control.grid.complex.layout.ComplexGridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.complex.layout.ResizeHandler;

import ln.ui_node.control.grid.RowPair;

public class HorizontalLine extends AbstractLine<RowPair> {
	
	private DragContainer dragContainer;	
	
	@Override
	void handlePress(MouseEvent event) {				
		if (isResizableAt(event.getX()) == true) {
			assert dragContainer == null;
			FXComplexGrid grid = (FXComplexGrid) this.getGrid();
			ResizeHandler handler = grid.getSkin().getLayoutController().getResizeHandler();
			// The saved height is the base for every later drag, so each new height is measured
			// from the press and not from the last drag step.
			double rowHeight = handler.getRowHeight(this.getLocation().getOver());
			dragContainer = DragContainer.createVerticalDragContainer(true, event.getSceneY(), rowHeight);
			grid.setResizingLine(this);
		}					
	}

	@Override
	void handleHover(MouseEvent event, boolean isHover) {
		Cursor cursor = isResizableAt(event.getX()) == true && isHover == true ? Cursor.V_RESIZE : Cursor.DEFAULT;
		this.setCursor(cursor);
	}

	@Override
	void handleDrag(MouseEvent event) {
		// Drags with no resizable press before them, or that come from another node, are ignored
		// and left unconsumed.
		if (dragContainer != null && event.getSource() == this) {
			ComplexGridLayoutController gridLayout = ((FXComplexGrid) this.getGrid()).getSkin().getLayoutController();
			ResizeHandler handler = gridLayout.getResizeHandler();
			double offset = event.getSceneY() - dragContainer.getStartPos();
			// Example: a press at scene Y 200 on a 30-high row followed by a drag to 215 gives an
			// offset of 15 and a new height of 45; dragging up to 190 gives 20.
			double newRowHeight = dragContainer.getStartSize() + offset;
			handler.setRowHeight(gridLayout, this.getLocation().getOver(), newRowHeight);			
			event.consume();	
		}
	}	
	

	@Override
	void handleRelease(MouseEvent event) {
		dragContainer = null;
	}	

	/**
	 * Only a ComplexGridLayoutController that supports resizing and whose handler accepts this
	 * line at pointer x gives true; any other controller gives false.
	 */
	private boolean isResizableAt(double x) {
		var controller = ((AbstractGridSkin) this.getGrid().getSkin()).getLayoutController();
		if (controller instanceof ComplexGridLayoutController) {
			ComplexGridLayoutController complexController = (ComplexGridLayoutController) controller;
			return complexController.supportsResizing() == true && complexController.getResizeHandler().isVerticalResizable(this, x) == true;
		}
		return false;
	}
}
