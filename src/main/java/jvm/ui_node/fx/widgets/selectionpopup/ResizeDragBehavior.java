/*
 * Turns mouse events on a handle region into a resize gesture for a popup. A press sets the
 * dragging flag and lets the subclass record starting values, drags reach the subclass only while
 * the flag is set, and release clears it. Entering shows the subclass's resize cursor and release
 * restores the default.
 */
package jvm.ui_node.fx.widgets.selectionpopup;

import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

import jvm.ui_node.fx.widgets.stage.FXPopup;

import org.jetbrains.annotations.NotNull;

abstract class ResizeDragBehavior{
	
	private final Region      region;
	private final FXPopup     popup;
	private final Region      target;
	/**
	 * Starts false, so drags that began outside this region are ignored.
	 */
	private       boolean     dragging=false;
	
	
	ResizeDragBehavior(@NotNull Region region, @NotNull FXPopup popup, @NotNull Region target){
		this.region=region;
		this.popup=popup;
		this.target=target;
		
		region.setOnMousePressed(e->onMousePressed(e));
		region.setOnMouseDragged(e->{
			if(dragging){
				mouseDragged(e);
			}
		});
		region.setOnMouseEntered(e->onMouseEntered(e));
		
		
		region.setOnMouseReleased(e->onMouseReleased(e));
	}
	
	/**
	 * Runs only after a press on the region, so cached values exist.
	 */
	abstract void mouseDragged(MouseEvent event);
	
	abstract
	void cacheInitialValues(MouseEvent event);
	
	abstract
	Cursor getResizeCursor();
	
	@NotNull
	Region getRegion(){
		return region;
	}
	
	@NotNull
	FXPopup getPopup(){
		return popup;
	}
	
	Region getTarget(){
		return target;
	}
	
	private void onMouseReleased(MouseEvent event){
		this.dragging=false;
		region.setCursor(Cursor.DEFAULT);
	}
	
	private void onMouseEntered(MouseEvent event){
		region.setCursor(getResizeCursor());
	}
	
	private void onMousePressed(MouseEvent event){
		this.dragging=true;
		// Re-caching on each press makes every drag start from current values.
		cacheInitialValues(event);
	}
	
	
}
