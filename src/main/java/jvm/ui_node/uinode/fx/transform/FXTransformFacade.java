package jvm.ui_node.uinode.fx.transform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Side;
import javafx.geometry.VPos;
import javafx.scene.control.ContentDisplay;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.CornerRadii;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.ArcType;
import javafx.scene.shape.SVGPath;
import javafx.scene.shape.Shape;
import javafx.scene.shape.StrokeLineCap;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

import ln.ui_data.Alignment;
import ln.ui_data.ColorGradient;
import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;
import ln.ui_data.geom.AbstractInsets;
import ln.ui_data.geom.Bounds;
import ln.ui_data.svg.SVGPathData;
import ln.ui_node.control.UIFontOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is used to convert LN data into its JavaFX representation.
 */
public final class FXTransformFacade {
	private static Font systemFont;
	public static Font getSystemFont() {
		try {
			if (systemFont == null) {
				systemFont = Font.getDefault();
			}
		} catch (IllegalStateException e) {
			throw passThrough(e);
		}
		return systemFont;
	}
	
	/**
	 * Caches
	 */
	private static final Map<ln.ui_data.CornerRadii, CornerRadii> cornerRadiiCache = new HashMap<>();
	private static final Map<AbstractInsets, Insets> insetsCache = new HashMap<>();
	private static final Map<ln.ui_data.Color, Color> colorCache = new HashMap<>();
	private static final Map<ln.ui_data.Background, Background> backgroundCache = new HashMap<>();
	private static final Map<ln.ui_data.BackgroundFill, BackgroundFill> backgroundFillCache = new HashMap<>();
	
	/**
	 * An empty JavaFX transparent background.
	 */
	private static final Background EMPTY_BACKGROUND = new Background(new BackgroundFill(Color.TRANSPARENT, CornerRadii.EMPTY, Insets.EMPTY));
	
	/**
	 * Disallow instantiation
	 */
	private FXTransformFacade() {
		throw new AssertionError();
	}
	
	/**
	 * Creates a new jfx Background with the color.
	 *
	 * @param color The color of the background.
	 * @return The background.
	 */
	public static Background toBackground(@NotNull ln.ui_data.Color color) {
		return new Background(new BackgroundFill(Color.rgb(color.getRed(), color.getGreen(), color.getBlue(), (double) color.getAlpha() / 255d), CornerRadii.EMPTY, Insets.EMPTY));
	}
	
	public static Color toFXColor(@NotNull ln.ui_data.Color color) {
		if (color.isNIL()) {
			return null;
		}
		return colorCache.computeIfAbsent(color, c -> new Color(
				(double) color.getRed() / 255d,
				(double) color.getGreen() / 255d,
				(double) color.getBlue() / 255d,
				(double) color.getAlpha() / 255d
		));
	}
	
	public static Background toFXBackground(@NotNull ln.ui_data.Color color) {
		Color fColor = toFXColor(color);
		return new Background(new BackgroundFill(fColor, CornerRadii.EMPTY, Insets.EMPTY));
	}
	
	/**
	 * Creates a JFX representation of the background.
	 *
	 * @param background The background.
	 * @return The JFX representation.
	 */
	public static Background toFXBackground(@NotNull ln.ui_data.Background background) {
		return backgroundCache.computeIfAbsent(background, FXTransformFacade::createFXBackground);
	}
	
	private static Background createFXBackground(@NotNull ln.ui_data.Background background) {
		if (background.isNIL()) {
			return EMPTY_BACKGROUND;
		}
		
		
		/** convert sub fills */
		List<BackgroundFill> fXfills = new ArrayList<>();
		for (ln.ui_data.BackgroundFill fill : background.getFills()) {
			fXfills.add(toFXBackgroundFill(fill));
		}
		
		/** background images are not converted */
		return new Background(fXfills, new ArrayList<>());
	}
	
	/**
	 * Creates the JavaFX representation of the background fill.
	 *
	 * @param fill The fill
	 * @return The JavaFX representation.
	 */
	public static BackgroundFill toFXBackgroundFill(@NotNull ln.ui_data.BackgroundFill fill) {
		return backgroundFillCache.computeIfAbsent(fill, (f) -> new BackgroundFill(toFXPaint(f.getFill()), toFXCornerRadii(f.getRadii()), toFXInsets((AbstractInsets) f.getInsets())));
	}
	
	/**
	 * Creates a JavaFX representation of the Insets.
	 *
	 * @param insets The insets.
	 * @return The javaFX insets.
	 */
	public static Insets toFXInsets(@NotNull AbstractInsets insets) {
		return insetsCache.computeIfAbsent(insets, insets2 -> new Insets(insets.top, insets.right, insets.bottom, insets.left));
	}
	
	public static Paint toFXPaint(@Nullable ln.ui_data.Paint paint) {
		if (paint == null) {
			return null;
		} else if (paint instanceof ln.ui_data.Color) {
			return toFXColor((ln.ui_data.Color) paint);
		} else if (paint instanceof ColorGradient) {
			return paint.getColorCount() == 1 ? toFXColor(paint.getColorAt(0)) : FXGradientConverter.toFXGradient((ColorGradient) paint);
		} else {
			throw new IllegalStateException("unknown paint type: " + paint);
		}
	}
	
	/**
	 * Creates a JavaFX representation of the Corner radii.
	 *
	 * @param radii The corner radii.
	 * @return The javaFX representation.
	 */
	public static CornerRadii toFXCornerRadii(@NotNull ln.ui_data.CornerRadii radii) {
		return cornerRadiiCache.computeIfAbsent(radii, rr -> new CornerRadii(
				rr.getTopLeftHorizontalRadius(), rr.getTopLeftVerticalRadius(), rr.getTopRightVerticalRadius(), rr.getTopRightHorizontalRadius(),
				rr.getBottomRightHorizontalRadius(), rr.getBottomRightVerticalRadius(), rr.getBottomLeftVerticalRadius(), rr.getBottomLeftHorizontalRadius(),
				false, false, false, false,
				false, false, false, false
		));
	}
	
	public static Border toFXBorder(@NotNull ln.ui_data.Border border) {
		return FXBorderTransformFacade.getBorder(border);
	}
	
	public static Shape toFXShape(@NotNull SVGPathData pathData) {
		if (pathData.isNIL()) {
			return null;
		}
		SVGPath path = new SVGPath();
		path.setContent(pathData.getPathData());
		return path;
	}
	
	/**
	 * Converts the given {@link ln.ui_data.TextAlignment} into an JFX text alignment.
	 *
	 * @param textAlignment The LN text alignment.
	 * @return The JFX text alignment.
	 */
	public static TextAlignment toFXTextAlignment(@NotNull ln.ui_data.TextAlignment textAlignment) {
		if (ln.ui_data.TextAlignment.LEFT.equals(textAlignment)) {
			return TextAlignment.LEFT;
		} else if (ln.ui_data.TextAlignment.CENTER.equals(textAlignment)) {
			return TextAlignment.CENTER;
		} else if (ln.ui_data.TextAlignment.RIGHT.equals(textAlignment)) {
			return TextAlignment.RIGHT;
		} else if (ln.ui_data.TextAlignment.JUSTIFY.equals(textAlignment)) {
			return TextAlignment.JUSTIFY;
		} else {
			throw new IllegalArgumentException("there is no proper alignment for " + textAlignment.getValue());
		}
	}
	
	/**
	 * Converts the given alignment to a jfx alignment.
	 *
	 * @param alignment The alignment.
	 * @return The jfx alignment.
	 */
	public static Pos toFXAlignment(@NotNull Alignment alignment) {
		HorizontalAlignment horizontalAlignment = alignment.getHorizontalAlignment();
		VerticalAlignment verticalAlignment = alignment.getVerticalAlignment();
		switch (verticalAlignment) {
		case TOP:
			switch (horizontalAlignment) {
			case LEFT:
				return Pos.TOP_LEFT;
			case CENTER:
				return Pos.TOP_CENTER;
			case RIGHT:
				return Pos.TOP_RIGHT;
			}
			break;
		case CENTER:
			switch (horizontalAlignment) {
			case LEFT:
				return Pos.CENTER_LEFT;
			case CENTER:
				return Pos.CENTER;
			case RIGHT:
				return Pos.CENTER_RIGHT;
			}
			break;
		case BOTTOM:
			switch (horizontalAlignment) {
			case LEFT:
				return Pos.BOTTOM_LEFT;
			case CENTER:
				return Pos.BOTTOM_CENTER;
			case RIGHT:
				return Pos.BOTTOM_RIGHT;
			}
			break;
		case BASELINE:
			switch (horizontalAlignment) {
			case LEFT:
				return Pos.BASELINE_LEFT;
			case CENTER:
				return Pos.BASELINE_CENTER;
			case RIGHT:
				return Pos.BASELINE_RIGHT;
			}
			break;
		}
		return Pos.CENTER_LEFT;
	}
	
	/**
	 * Converts the settings of the given {@link UIFontOwner font owner} to a JfxFont.
	 *
	 * @param owner The owner
	 * @return The JfxFont.
	 */
	public static Font toFXFont(@NotNull UIFontOwner owner) {
		return FXFontTransformer.fontFromOwner(owner);
	}
	
	/**
	 * Converts a {@link HorizontalAlignment} to a {@link HPos}.
	 *
	 * @param horizontalAlignment The alignment.
	 * @return The position.
	 */
	public static HPos toHPos(@NotNull HorizontalAlignment horizontalAlignment) {
		switch (horizontalAlignment) {
		case CENTER:
			return HPos.CENTER;
		case LEFT:
			return HPos.LEFT;
		case RIGHT:
			return HPos.RIGHT;
		}
		throw new IllegalArgumentException("unknown horizontal alignment: " + horizontalAlignment);
	}
	
	/**
	 * Converts a {@link VerticalAlignment} to a {@link VPos}.
	 *
	 * @param verticalAlignment The alignment.
	 * @return The position.
	 */
	public static VPos toVPos(@NotNull VerticalAlignment verticalAlignment) {
		switch (verticalAlignment) {
		case BASELINE:
			return VPos.BASELINE;
		case BOTTOM:
			return VPos.BOTTOM;
		case CENTER:
			return VPos.CENTER;
		case TOP:
			return VPos.TOP;
		}
		throw new IllegalArgumentException("unknown vertical alignment: " + verticalAlignment);
	}
	
	/**
	 * Converts the given {@link ln.ui_data.ContentDisplay} to an {@link javafx.scene.control.ContentDisplay}
	 *
	 * @param contentDisplay The content display.
	 * @return The JavaFX content display.
	 */
	public static ContentDisplay toFXContentDisplay(@NotNull ln.ui_data.ContentDisplay contentDisplay) {
		return ContentDisplay.valueOf(contentDisplay.getValue().name());
	}
	
	public static Side toFXSide(@NotNull ln.ui_data.Side side) {
		switch (side.getSideType()) {
		case TOP:
			return Side.TOP;
		case RIGHT:
			return Side.RIGHT;
		case BOTTOM:
			return Side.BOTTOM;
		case LEFT:
			return Side.LEFT;
		}
		throw new IllegalArgumentException("unknown type of side: " + side);
	}
	
	public static ArcType toFXArcType(@NotNull ln.ui_node.shape.ArcType type) {
		switch (type) {
		case CHORD:
			return ArcType.CHORD;
		case OPEN:
			return ArcType.OPEN;
		case ROUND:
			return ArcType.ROUND;
		default:
			throw new IllegalArgumentException("unknown type of arc type: " + type);
		}
	}
	
	public static StrokeLineCap toFXStrokeLineCap(@NotNull ln.ui_node.shape.StrokeLineCap shape) {
		switch (shape) {
		case BUTT:
			return StrokeLineCap.BUTT;
		case ROUND:
			return StrokeLineCap.ROUND;
		case SQUARE:
			return StrokeLineCap.SQUARE;
		}
		throw new IllegalArgumentException("unknown type of stroke line cap: " + shape);
	}
	
	public static Bounds toLNBounds(@NotNull javafx.geometry.Bounds bounds) {
		return Bounds.valueOf(bounds.getMinX(), bounds.getMinY(), bounds.getWidth(), bounds.getHeight());
	}
	private static IllegalStateException passThrough(IllegalStateException e) {
		return e;
	}
	
}
