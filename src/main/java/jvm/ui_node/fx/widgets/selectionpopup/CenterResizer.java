/*
 * Provides a handle that resizes a popup vertically. activateResizing attaches a VerticalDrag,
 * which records the popup height and pointer y when a drag begins. Each drag event then sets the
 * target's preferred height to that height plus the vertical movement, kept within the target's
 * min and max height.
 */
package jvm.ui_node.fx.widgets.selectionpopup;

import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

import jvm.ui_node.fx.widgets.stage.FXPopup;
import jvm.ui_node.uinode.fx.util.JavaFXUtils;

import ln.base_data.other.Symbol;

import org.jetbrains.annotations.NotNull;

public class CenterResizer
	extends ResizeRegion{
	private static final String styleClass="resize-center";
	public CenterResizer(){
		super(styleClass);
	}
	
	
	@Override
	public @NotNull Symbol getSymbol(){
		return Symbol.FILE_16;
	}
	
	@Override
	public void activateResizing(@NotNull FXPopup popup, @NotNull Region target){
		new VerticalDrag(this, popup, target);
	}
	
	
	private static final class VerticalDrag
		extends ResizeDragBehavior{
		/**
		 * Set by cacheInitialValues, which must run before mouseDragged; until then both are 0.
		 */
		private double initialHeight, startY;
		
		private VerticalDrag(@NotNull Region region,
		                     @NotNull FXPopup popup,
		                     @NotNull Region target){
			super(region, popup, target);
		}
		
		@Override
		Cursor getResizeCursor(){
			return Cursor.V_RESIZE;
		}
		
		@Override
		protected void mouseDragged(MouseEvent event){
			// Example: an initial height of 200, a start y of 500 and the pointer at 530 give 230
			// before clamping.
			double change=event.getScreenY()-startY;
			double prefHeight=initialHeight+change;
			Region targetContent=getTarget();
			// Passing -1 asks for heights that do not depend on a width.
			double min=targetContent.minHeight(-1);
			double max=targetContent.maxHeight(-1);
			double height=JavaFXUtils.clamp(min, prefHeight, max);
			getTarget().setPrefHeight(height);
			event.consume();
		}
		
		@Override
		protected void cacheInitialValues(MouseEvent event){
			this.initialHeight=getPopup().getHeight();
			this.startY=event.getScreenY();
		}
	}
}
