/*
 * Turns toolkit borders into JavaFX borders, one JavaFX stroke per toolkit stroke, with colours,
 * insets and radii taken from the shared transform facade. Results are kept in a static map, so
 * toolkit borders that are equal as map keys share one JavaFX border. A NIL border maps straight
 * to the empty JavaFX border and is never stored.
 */
package jvm.ui_node.uinode.fx.transform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;

import ln.ui_data.geom.AbstractInsets;

import org.jetbrains.annotations.NotNull;

/**
 * Converts toolkit borders into JavaFX borders (cached, as borders are immutable values).
 */
final class FXBorderTransformFacade {

	/**
	 * Grows with each distinct non-NIL border converted; nothing is ever removed.
	 */
	private static final Map<ln.ui_data.Border, Border> borderCache = new HashMap<>();

	private FXBorderTransformFacade() {
		throw new AssertionError();
	}

	/**
	 * @return the JavaFX border with a stroke for each stroke of the border; {@link Border#EMPTY} for NIL
	 */
	static @NotNull Border getBorder(@NotNull ln.ui_data.Border border) {
		// NIL is answered before the cache lookup, so it never gets an entry.
		if (border.isNIL()) {
			return Border.EMPTY;
		}
		// The conversion runs only on the first request for a border; later equal borders get the
		// stored instance.
		return borderCache.computeIfAbsent(border, b -> {
			List<ln.ui_data.BorderStroke> strokes = b.getStrokes();
			BorderStroke[] fxStrokes = new BorderStroke[strokes.size()];
			// Stroke order is kept: toolkit stroke i becomes JavaFX stroke i.
			for (int i = 0; i < fxStrokes.length; i++) {
				fxStrokes[i] = toFXStroke(strokes.get(i));
			}
			return new Border(fxStrokes);
		});
	}

	private static @NotNull BorderStroke toFXStroke(@NotNull ln.ui_data.BorderStroke stroke) {
		// JavaFX takes the four sides in top, right, bottom, left order for colours, styles and
		// widths alike; each getter is passed in that order.
		return new BorderStroke(
				FXTransformFacade.toFXColor(stroke.getTopColor()), FXTransformFacade.toFXColor(stroke.getRightColor()),
				FXTransformFacade.toFXColor(stroke.getBottomColor()), FXTransformFacade.toFXColor(stroke.getLeftColor()),
				toFXStyle(stroke.getTopStyle()), toFXStyle(stroke.getRightStyle()),
				toFXStyle(stroke.getBottomStyle()), toFXStyle(stroke.getLeftStyle()),
				FXTransformFacade.toFXCornerRadii(stroke.getRadii()),
				new BorderWidths(stroke.getTopWidth(), stroke.getRightWidth(), stroke.getBottomWidth(), stroke.getLeftWidth()),
				FXTransformFacade.toFXInsets((AbstractInsets) stroke.getInsets()));
	}

	private static @NotNull BorderStrokeStyle toFXStyle(@NotNull ln.ui_data.BorderStroke.Style style) {
		// The switch covers each style constant with no default, so a new constant must get a
		// mapping here; LINE is drawn as a solid JavaFX stroke.
		return switch (style) {
			case NONE -> BorderStrokeStyle.NONE;
			case LINE -> BorderStrokeStyle.SOLID;
			case DASHED -> BorderStrokeStyle.DASHED;
		};
	}
}
