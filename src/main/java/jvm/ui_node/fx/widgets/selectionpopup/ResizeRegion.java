/*
 * Serves as the base for popup resize handles. Each subclass adds its own style class and, through
 * activateResizing, its own drag behavior. The region is painted blue while hovered or pressed and
 * transparent otherwise, driven by listeners on both properties.
 */
package jvm.ui_node.fx.widgets.selectionpopup;

import javafx.geometry.Insets;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

import jvm.ui_node.fx.widgets.stage.FXPopup;
import jvm.ui_node.uinode.fx.FXRegion;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public
abstract
class ResizeRegion
	extends Region
	implements FXRegion{
	
	/**
	 * Fill shown while the handle is hovered or pressed.
	 */
	private static final Background activeBackground=new Background(
		new BackgroundFill(
			Color.rgb(0, 105, 180),
			CornerRadii.EMPTY,
			Insets.EMPTY
		)
	);
	private static final Background idleBackground=new Background(
		new BackgroundFill(
			Color.TRANSPARENT,
			CornerRadii.EMPTY,
			Insets.EMPTY
		)
	);
	private final StyleOrganizer<ResizeRegion> styleOrganizer;
	
	public ResizeRegion(String styleClass){
		getStyleClass().add(styleClass);
		styleOrganizer=new FXStyleOrganizer<>(this,
		                                      StyleIdentifiers.ELEMENT_TYPE_RESIZER
		);
		
		// Both listeners are needed because a drag can leave the region, keeping it pressed but no
		// longer hovered.
		hoverProperty().addListener((value, oldValue, newValue)->updateBackground());
		pressedProperty().addListener((value, oldValue, newValue)->updateBackground());
	}
	
	public abstract void activateResizing(@NotNull FXPopup popup, @NotNull Region target);
	
	@Override
	public @Nullable UIToolbox getToolbox(){
		// Handles have no toolbox, and createToolbox throws UnsupportedOperationException if
		// called.
		return null;
	}
	
	@Override
	public @NotNull UIToolbox createToolbox(){
		throw new UnsupportedOperationException("snh");
	}
	
	@Override
	public @NotNull StyleOrganizer<?> getStyleOrganizer(){
		return styleOrganizer;
	}
	/**
	 * Runs only on hover or press changes, so before the first change the region keeps whatever
	 * background it started with.
	 */
	private void updateBackground(){
		Background background;
		if(isHover() || isPressed()){
			background=activeBackground;
		}else{
			background=idleBackground;
		}
		setBackground(background);
	}
}
