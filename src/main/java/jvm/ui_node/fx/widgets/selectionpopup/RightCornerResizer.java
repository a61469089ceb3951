/*
 * Provides a corner handle that grows or shrinks a popup to the right and down. RightCornerDrag
 * caches the popup size and the pointer start when a drag begins. Each drag event sets the
 * target's preferred size to the start size plus the pointer movement, with width and height kept
 * within the target's min and max.
 */
package jvm.ui_node.fx.widgets.selectionpopup;

import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

import jvm.ui_node.fx.widgets.stage.FXPopup;
import jvm.ui_node.uinode.fx.util.JavaFXUtils;

import ln.base_data.other.Symbol;

import org.jetbrains.annotations.NotNull;

public class RightCornerResizer
	extends ResizeRegion{
	private static final String styleClass="resize-right";
	public RightCornerResizer(){
		super(styleClass);
	}
	
	private static final class RightCornerDrag
		extends ResizeDragBehavior{
		private double initialWidth, initialHeight, startX, startY;
		
		private RightCornerDrag(@NotNull Region region,
		                        @NotNull FXPopup popup,
		                        @NotNull Region target
		                       ){
			super(region, popup, target);
		}
		
		@Override
		Cursor getResizeCursor(){
			return Cursor.NW_RESIZE;
		}
		
		@Override
		protected void mouseDragged(MouseEvent event){
			double change=event.getScreenX()-startX;
			// Example: a width of 300, a start x of 800 and the pointer at 750 give 250 before
			// clamping.
			double w=initialWidth+change;
			
			double changeY=event.getScreenY()-startY;
			double h=initialHeight+changeY;
			
			Region targetContent=getTarget();
			// Passing -1 asks for sizes that do not depend on the other dimension.
			double min=targetContent.minWidth(-1);
			double max=targetContent.maxWidth(-1);
			w=JavaFXUtils.clamp(min, w, max);
			
			min=targetContent.minHeight(-1);
			max=targetContent.maxHeight(-1);
			h=JavaFXUtils.clamp(min, h, max);
			
			// Only the preferred size changes and the popup's x is untouched, so the left edge
			// stays put.
			targetContent.setPrefSize(w, h);
			event.consume();
		}
		
		@Override
		protected void cacheInitialValues(MouseEvent event){
			FXPopup popup=getPopup();
			this.initialWidth=popup.getWidth();
			this.initialHeight=popup.getHeight();
			this.startX=event.getScreenX();
			this.startY=event.getScreenY();
		}
	}
	
	@Override
	public @NotNull Symbol getSymbol(){
		return Symbol.FILE_16;
	}
	
	@Override
	public void activateResizing(@NotNull FXPopup popup, @NotNull Region target){
		new RightCornerDrag(this, popup, target);
	}
	
}
