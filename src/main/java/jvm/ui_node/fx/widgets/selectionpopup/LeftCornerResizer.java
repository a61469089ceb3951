/*
 * Provides a corner handle that widens a popup to the left and changes its height. LeftCornerDrag
 * caches the popup's x, size and the pointer start when a drag begins. Each drag event then moves
 * the popup's x and sets the target's preferred and actual size.
 */
package jvm.ui_node.fx.widgets.selectionpopup;

import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

import jvm.ui_node.fx.widgets.stage.FXPopup;

import ln.base_data.other.Symbol;

import org.jetbrains.annotations.NotNull;

public class LeftCornerResizer
	extends ResizeRegion{
	private static final String styleClass="resize-left";
	public LeftCornerResizer(){
		super(styleClass);
	}
	
	
	@Override
	public @NotNull Symbol getSymbol(){
		return Symbol.FILE_16;
	}
	
	@Override
	public void activateResizing(@NotNull FXPopup popup, @NotNull Region target){
		new LeftCornerDrag(this, popup, target);
	}
	
	
	private static final class LeftCornerDrag
		extends ResizeDragBehavior{
		private double initialWidth, initialHeight, initialX, startX, startY;
		
		
		private LeftCornerDrag(@NotNull Region region,
		                       @NotNull FXPopup popup,
		                       @NotNull Region target
		                      ){
			
			super(region, popup, target);
		}
		
		
		
		@Override
		Cursor getResizeCursor(){
			return Cursor.NE_RESIZE;
		}
		
		@Override
		protected void mouseDragged(MouseEvent event){
			double change=event.getScreenX()-startX;
			// the popup only grows to the left, so its x moves with the drag
			double x=initialX+Math.min(change, 0);
			// Dragging right never shrinks the width: width 300 dragged 40 px left gives x minus
			// 40 and width 340, while dragged 40 px right it keeps the original x and width 300.
			double w=initialWidth+Math.abs(change > 0?0:change);
			
			double changeY=event.getScreenY()-startY;
			// Height follows the vertical movement directly and, unlike the width, is not kept
			// within the target's min and max.
			double h=initialHeight+changeY;
			getPopup().setX(x);
			getTarget().setPrefSize(w, h);
			// resize applies the size at once, in addition to setting the preferred size.
			getTarget().resize(w, h);
			
			
			event.consume();
		}
		
		@Override
		protected void cacheInitialValues(MouseEvent event){
			FXPopup popup=getPopup();
			this.initialX=popup.getX();
			this.initialWidth=popup.getWidth();
			this.initialHeight=popup.getHeight();
			this.startX=event.getScreenX();
			this.startY=event.getScreenY();
		}
		
	}
}
