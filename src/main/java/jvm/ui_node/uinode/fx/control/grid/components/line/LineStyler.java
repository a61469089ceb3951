/*
 * Styles a JavaFX Line by intermediate line type, setting its stroke width, dash pattern and
 * opacity from the given thickness. A table filled once in the static initializer maps each type
 * to one routine, and apply picks the routine by type.
 */
package jvm.ui_node.uinode.fx.control.grid.components.line;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import javafx.scene.shape.Line;
import javafx.scene.shape.StrokeLineCap;

import ln.ui_node.control.grid.IntermediateLine;

import org.jetbrains.annotations.NotNull;

class LineStyler {

	private static final Map<IntermediateLine.Type, BiConsumer<Line, Double>> appliers = new HashMap<>();
	
	static {
		appliers.put(IntermediateLine.Type.NONE, LineStyler::applyNone);
		appliers.put(IntermediateLine.Type.SOLID, LineStyler::applySolid);
		appliers.put(IntermediateLine.Type.DASHED, LineStyler::applyDashed);
		appliers.put(IntermediateLine.Type.DOTTED, LineStyler::applyDotted);
	}
	
	private LineStyler() {
		
	}
		
	/**
	 * Преобразует настройки строки в соответствии со стилем линии
	 */
	static void apply(@NotNull Line line, @NotNull IntermediateLine intermediate) {
		BiConsumer<Line, Double> applier = appliers.get(intermediate.getType());
		// With assertions off, an unmapped type reaches the call below with a null applier and
		// throws a NullPointerException.
		assert applier != null : "snh: unknown type of intermediate line - " + intermediate.getType();
		applier.accept(line, intermediate.getThickness());
	}

	private static void applyNone(@NotNull Line line, double thickness) {		
		line.setStrokeWidth(thickness);		
		// NONE keeps the stroke width, so the line still takes up its thickness, but makes it
		// fully transparent.
		line.setOpacity(0.0);
	}
	
	private static void applySolid(@NotNull Line line, double thickness) {
		line.setStrokeWidth(thickness);
		line.getStrokeDashArray().clear();
		line.setOpacity(1.0);
	}
	
	private static void applyDashed(@NotNull Line line, double thickness) {
		line.setStrokeWidth(thickness);
		// A single dash value repeats as both dash and gap, so thickness 2 gives 8-unit dashes
		// with 8-unit gaps.
		line.getStrokeDashArray().setAll(thickness * 4);
		line.setOpacity(1.0);
	}
	
	private static void applyDotted(@NotNull Line line, double thickness) {
		line.setStrokeWidth(thickness);
		// BUTT caps keep each dot exactly one thickness long, so the dots don't grow into the gaps
		// set below.
		line.setStrokeLineCap(StrokeLineCap.BUTT);
		line.getStrokeDashArray().setAll(thickness);
		line.setOpacity(1.0);
	}
}
