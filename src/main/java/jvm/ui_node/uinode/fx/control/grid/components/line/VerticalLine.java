/*
 * Lets the user drag a vertical grid line to change the width of the column named by the line
 * location's getLeft(). On press over a resizable spot it saves the pointer's scene X and the
 * column's current width in a drag container and registers itself as the grid's resizing line.
 * Drag events then set the width to the saved width plus the horizontal pointer travel, and
 * release discards the container, which is the only state linking the three handlers.
 */
package jvm.ui_node.uinode.fx.control.grid.components.line;

import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;

import jvm.ui_node.uinode.fx.control.grid.DragContainer;
import jvm.ui_node.uinode.fx.control.grid.body.AbstractGridSkin;
import jvm.ui_node.uinode.fx.control.grid.complex.FXComplexGrid;
import jvm.ui_node.uinode.fx.control.grid.complex.layout.ComplexGridLayoutController;
import jvm.ui_node.uinode.fx.control.grid.complex.layout.ResizeHandler;

import ln.ui_node.control.grid.ColumnPair;

public class VerticalLine extends AbstractLine<ColumnPair> {

	private DragContainer dragContainer;
	
	@Override
	void handlePress(MouseEvent event) {				
		if (isResizableAt(event.getY()) == true) {			
			assert dragContainer == null;
			FXComplexGrid grid = (FXComplexGrid) this.getGrid();
			ResizeHandler handler = grid.getSkin().getLayoutController().getResizeHandler();
			// The saved width is the base for each drag, so each new width is measured from the
			// press and not from the previous drag step.
			double columnWidth = handler.getColumnWidth(this.getLocation().getLeft());
			dragContainer = DragContainer.createHorizontalDragContainer(true, event.getSceneX(), columnWidth);
			grid.setResizingLine(this);
		}					
	}

	@Override
	void handleHover(MouseEvent event, boolean isHover) {
		Cursor cursor = isResizableAt(event.getY()) == true && isHover == true ? Cursor.H_RESIZE : Cursor.DEFAULT;
		this.setCursor(cursor);
	}

	@Override
	void handleDrag(MouseEvent event) {
		// Skips drags with no resizable press before them and events whose source is another node,
		// leaving them unconsumed.
		if (dragContainer != null && event.getSource() == this) {
			ComplexGridLayoutController gridLayout = ((FXComplexGrid) this.getGrid()).getSkin().getLayoutController();
			ResizeHandler handler = gridLayout.getResizeHandler();
			double offset = event.getSceneX() - dragContainer.getStartPos();
			// Example: a press at scene X 400 on an 80-wide column followed by a drag to 370 gives
			// an offset of -30 and a new width of 50.
			double newColumnWidth = dragContainer.getStartSize() + offset;
			handler.setColumnWidth(gridLayout, this.getLocation().getLeft(), newColumnWidth);			
			event.consume();	
		}
	}
	
	@Override
	void handleRelease(MouseEvent event) {
		dragContainer = null;
	}	
	
	/**
	 * The hover and press checks use the pointer's y along this line; only a
	 * ComplexGridLayoutController with resizing support whose handler accepts that position gives
	 * true.
	 */
	private boolean isResizableAt(double y) {
		var controller = ((AbstractGridSkin) this.getGrid().getSkin()).getLayoutController();
		if (controller instanceof ComplexGridLayoutController) {
			ComplexGridLayoutController complexController = (ComplexGridLayoutController) controller;
			return complexController.supportsResizing() == true && complexController.getResizeHandler().isHorizontalResizable(this, y) == true;
		}
		return false;
	}
}
