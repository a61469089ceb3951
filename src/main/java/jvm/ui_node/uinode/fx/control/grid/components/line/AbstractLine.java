/*
 * A JavaFX Line base for grid lines that keeps a grid, a location of type T and an occupied area,
 * and routes mouse press, hover, drag and release to handlers in subclasses. updateLocation
 * attaches the line to a grid at a location. undock clears that state and blanks the geometry and
 * stroke. transmute copies the paint and style from an IntermediateLine.
 */
package jvm.ui_node.uinode.fx.control.grid.components.line;

import javafx.scene.input.MouseEvent;
import javafx.scene.shape.Line;
import javafx.scene.shape.StrokeType;

import jvm.ui_node.uinode.fx.control.grid.GridLocatable;
import jvm.ui_node.uinode.fx.control.grid.body.AbstractFXGrid;
import jvm.ui_node.uinode.fx.control.grid.complex.rubik.cellHandler.RubikPos;
import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.ui_node.control.grid.IntermediateLine;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractLine<T> extends Line implements GridLocatable<T> {

	// локация линии - объект типа T, который характеризует расположение
	private T location;
	
	// область, которую занимает линия
	private RubikPos area;
	
	// грид, которому сооветствует линия (может быть null)
	private AbstractFXGrid grid;			
		
	AbstractLine() {
		this.setStrokeType(StrokeType.CENTERED);
		this.setOnMousePressed((event) -> handlePress(event));
		// Enter passes true and exit passes false, so one method tracks the hover state.
		this.setOnMouseEntered((event) -> handleHover(event, true));
		this.setOnMouseExited((event) -> handleHover(event, false));
		// Drag detection and every later drag move both reach handleDrag.
		this.setOnDragDetected((event) -> handleDrag(event));
		this.setOnMouseDragged((event) -> handleDrag(event));
		this.setOnMouseReleased((event) -> handleRelease(event));
	}	
	
	abstract void handlePress(MouseEvent event);
	abstract void handleHover(MouseEvent event, boolean isHover);
	abstract void handleDrag(MouseEvent event);
	abstract void handleRelease(MouseEvent event);	
	

	@Override
	public String toString() {
		// The location is null before the first updateLocation and after undock, which prints
		// "Line [?]".
		return "Line [" + (location == null ? "?" : location.toString())  + "]"; 
	}
	
	@Override
	public final AbstractFXGrid getGrid() {
		return grid;
	}

	@Override
	public final T getLocation() {
		return location;
	}

	@Override
	public final void updateLocation(AbstractFXGrid newGrid, T newLocation) {
		// Grid and location are always replaced together, and the grid may be null.
		this.grid = newGrid;
		this.location = newLocation;
	}
	
	public final RubikPos getArea() {
		return area;
	}
	
	public final void setArea(RubikPos newArea) {
		this.area = newArea;
	}
	
	/**
	 * Преобразует настройки строки в соответствии со стилем линии
	 */	
	public final void transmute(@NotNull IntermediateLine line) {
		// The paint is converted for JavaFX here. LineStyler.apply handles the rest of the line's
		// style.
		this.setStroke(FXTransformFacade.toFXPaint(line.getPaint()));
		LineStyler.apply(this, line);
	}

	@Override
	public void undock() {
		this.grid = null;
		this.location = null;
		this.area = null;
		// All four coordinates are set to -1.0 and opacity to 0.0, so the detached line is not
		// shown.
		this.setStartX(-1.0);
		this.setStartY(-1.0);
		this.setEndX(-1.0);
		this.setEndY(-1.0);
		this.setStroke(null);
		this.setOpacity(0.0);
		this.setStrokeWidth(-1.0);
	}
}
