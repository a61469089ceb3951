/*
 * Supplies a fixed paint, line type and thickness for an IntermediateLine. Shared presets cover a
 * transparent zero-width line and one-unit solid black, grey and red lines.
 */
package ln.ui_node.control.grid;

import ln.ui_data.ColorStore;
import ln.ui_data.Paint;

import org.jetbrains.annotations.NotNull;

public class DefaultIntermediateLine implements IntermediateLine {

	public static final DefaultIntermediateLine TRANSPARENT_0 = new DefaultIntermediateLine(ColorStore.TRANSPARENT, Type.NONE, 0);
	public static final DefaultIntermediateLine SOLID_BLACK_1 = new DefaultIntermediateLine(ColorStore.BLACK, Type.SOLID, 1);
	public static final DefaultIntermediateLine SOLID_GREY_1 = new DefaultIntermediateLine(ColorStore.GREY, Type.SOLID, 1);
	public static final DefaultIntermediateLine SOLID_RED_1 = new DefaultIntermediateLine(ColorStore.RED, Type.SOLID, 1);

	private final Paint paint;
	private final Type type;
	private final double thickness;

	/**
	 * Uses the same values as SOLID_BLACK_1 but creates a separate instance.
	 */
	public DefaultIntermediateLine() {
		this(ColorStore.BLACK, Type.SOLID, 1);
	}

	/**
	 * Only paint is marked not-null. toString calls paint.toString, so it depends on paint being
	 * set.
	 */
	public DefaultIntermediateLine(@NotNull final Paint paint, final Type type, final double thickness) {
		this.paint = paint;
		this.type = type;
		this.thickness = thickness;
	}

	@Override
	public String toString() {
		return "IL: " + paint.toString() + " / " + type + " - " + thickness;
	}

	@Override
	public Paint getPaint() {
		return paint;
	}

	@Override
	public Type getType() {
		return type;
	}

	@Override
	public double getThickness() {
		return thickness;
	}
}
