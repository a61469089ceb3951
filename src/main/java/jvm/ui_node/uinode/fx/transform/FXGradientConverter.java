package jvm.ui_node.uinode.fx.transform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Stop;

import ln.ui_data.Color;
import ln.ui_data.ColorGradient;
import ln.ui_data.Paint;

import org.jetbrains.annotations.NotNull;

/**
 * This is used to convert gradients to JavaFX gradients.
 */
class FXGradientConverter {
	
	/**
	 * Used for empty gradients.
	 */
	private static final LinearGradient EMPTY_GRADIENT = new LinearGradient(0, 0, 0, 0, true, CycleMethod.NO_CYCLE, new ArrayList<>());
	
	/**
	 * Holds a mapping of the given gradient and its JFX representative.
	 */
	private static Map<ColorGradient, LinearGradient> gradientCache = new HashMap<>();
	
	/**
	 * Converts the given gradient to a jfx representative.
	 *
	 * @param gradient The gradient.
	 * @return The representative.
	 */
	@NotNull
	static LinearGradient toFXGradient(@NotNull ColorGradient gradient) {
		return gradientCache.computeIfAbsent(gradient, FXGradientConverter::createGradient);
	}
	
	/**
	 * Converts the given {@link ColorGradient} to an actual javaFX linear gradient.
	 *
	 * @param colorGradient The gradient
	 * @return The javaFX gradient.
	 */
	private static LinearGradient createGradient(ColorGradient colorGradient) {
		if (colorGradient.isNIL()) {
			return EMPTY_GRADIENT;
		}
		
		/** convert the color stops */
		Stop[] stops = new Stop[colorGradient.getColorCount()];
		for (int i = 0; i < colorGradient.getColorCount(); i++) {
			Color color = colorGradient.getColorAt(i);
			float position = colorGradient.getFractionAt(i);
			stops[i] = new Stop(position, FXTransformFacade.toFXColor(color));
		}
		
		/** determine direction */
		Paint.Direction direction = colorGradient.getDirection();
		double endY = 0d;
		double endX = 0d;
		
		/** determine if the fractions are proportional */
		boolean proportional = colorGradient.isProportional();
		
		/** set the x end */
		if (direction == Paint.Direction.LEFT_TO_RIGHT) {
			endX = proportional ? 1 : colorGradient.getGradientLength();
		}
		
		/** set the y end */
		if (direction == Paint.Direction.TOP_TO_DOWN) {
			endY = proportional ? 1 : colorGradient.getGradientLength();
		}
		
		return new LinearGradient(0, 0, endX, endY, proportional, CycleMethod.NO_CYCLE, stops);
	}
}
