/*
 * Mirrors style values onto a JavaFX Text node. Each of the four properties holds one style value.
 * The constructor attaches listeners that convert a new value through FXTransformFacade and pass
 * it to the node. registerStyleOperations exposes setters for those properties, keyed by style
 * identifier, so a style operation flows from map lookup to property set, change listener and node
 * setter. The constructor pushes no defaults, so the node keeps its own values until a style first
 * changes a property.
 */
package jvm.ui_node.uinode.fx.sub.wrapper;

import java.util.Map;

import javafx.scene.text.Text;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.num.Int32;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.Color;
import ln.ui_data.ColorGradient;
import ln.ui_data.ColorStore;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

public class TextStyleWrapper<T extends Text> extends AbstractStyleWrapper<T> {
	
	private final NotNullProperty<Int32> strokeWidth = new SimpleNotNullProperty<>(Int32.ONE);
	private final NotNullProperty<ColorGradient> strokeFill = new SimpleNotNullProperty<>(ColorGradient.NIL);
	private final NotNullProperty<ColorGradient> fill = new SimpleNotNullProperty<>(ColorGradient.NIL);
	private final NotNullProperty<Color> textFill = new SimpleNotNullProperty<>(ColorStore.BLACK);
	
	public TextStyleWrapper(@NotNull StyleableUINode owner, @NotNull T control, @NotNull Identifier type) {
		super(control, type, owner);
		strokeFill.addChangeListener((value, oldValue, newValue) -> control.setStroke(FXTransformFacade.toFXPaint(newValue)));
		strokeWidth.addChangeListener((value, oldValue, newValue) -> control.setStrokeWidth(newValue.doubleValue()));
		fill.addChangeListener((value, oldValue, newValue) -> control.setFill(FXTransformFacade.toFXPaint(newValue)));
		// Both fill and textFill call setFill, so whichever property changed last decides the
		// node's fill.
		textFill.addChangeListener((value, oldValue, newValue) -> control.setFill(FXTransformFacade.toFXPaint(newValue)));
	}
	
	@Override
	public void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> styleOperations) {
		
		// Each operation casts its data, so a value of the wrong type throws ClassCastException
		// here.
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL, data -> strokeFill.set((ColorGradient) data));
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH, data -> strokeWidth.set((Int32) data));
		
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_FILL, data -> fill.set((ColorGradient) data));
		styleOperations.put(StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL, data -> textFill.set((Color) data));
		
	}
	
	@NotNull
	@Override
	public Symbol getSymbol() {
		return Symbol.TRIANGLE_BLUE_16;
	}
}
