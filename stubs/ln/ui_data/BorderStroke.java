// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import java.util.Objects;

import ln.base_data.num.Int32;
import ln.ui_data.geom.BorderInsets;

import org.jetbrains.annotations.NotNull;

/**
 * One immutable stroke of a {@link Border}: per side a colour, a style and a width, inset from the region's bounds,
 * with rounded corners. A side of style {@link Style#NONE} is not drawn but still takes its width.
 */
public final class BorderStroke {

    public enum Style {
        NONE, LINE, DASHED
    }

    private final Color topColor, rightColor, bottomColor, leftColor;
    private final Style topStyle, rightStyle, bottomStyle, leftStyle;
    private final int topWidth, rightWidth, bottomWidth, leftWidth;
    private final BorderInsets insets;
    private final CornerRadii radii;

    private BorderStroke(Color topColor, Color rightColor, Color bottomColor, Color leftColor,
                         Style topStyle, Style rightStyle, Style bottomStyle, Style leftStyle,
                         int topWidth, int rightWidth, int bottomWidth, int leftWidth, BorderInsets insets, CornerRadii radii) {
        this.topColor = topColor;
        this.rightColor = rightColor;
        this.bottomColor = bottomColor;
        this.leftColor = leftColor;
        this.topStyle = topStyle;
        this.rightStyle = rightStyle;
        this.bottomStyle = bottomStyle;
        this.leftStyle = leftStyle;
        this.topWidth = topWidth;
        this.rightWidth = rightWidth;
        this.bottomWidth = bottomWidth;
        this.leftWidth = leftWidth;
        this.insets = insets;
        this.radii = radii;
    }

    /** A line of width 1 on all sides. */
    @NotNull
    public static BorderStroke valueOf(@NotNull Color color) {
        return valueOf(color, Style.LINE, Int32.ONE, BorderInsets.NONE, CornerRadii.NONE);
    }

    @NotNull
    public static BorderStroke valueOf(@NotNull Color color, @NotNull Int32 width) {
        return valueOf(color, Style.LINE, width, BorderInsets.NONE, CornerRadii.NONE);
    }

    @NotNull
    public static BorderStroke valueOf(@NotNull Color color, @NotNull CornerRadii radii) {
        return valueOf(color, Style.LINE, Int32.ONE, BorderInsets.NONE, radii);
    }

    @NotNull
    public static BorderStroke valueOf(@NotNull Color color, @NotNull Style style, @NotNull Int32 width,
                                       @NotNull BorderInsets insets, @NotNull CornerRadii radii) {
        return valueOf(color, color, color, color, style, style, style, style, width, insets, radii);
    }

    @NotNull
    public static BorderStroke valueOf(@NotNull Color topColor, @NotNull Color rightColor, @NotNull Color bottomColor, @NotNull Color leftColor,
                                       @NotNull Style topStyle, @NotNull Style rightStyle, @NotNull Style bottomStyle, @NotNull Style leftStyle,
                                       @NotNull Int32 width, @NotNull BorderInsets insets, @NotNull CornerRadii radii) {
        int w = width.intValue();
        return new BorderStroke(topColor, rightColor, bottomColor, leftColor, topStyle, rightStyle, bottomStyle, leftStyle,
                w, w, w, w, insets, radii);
    }

    /** Only the bottom side (the other sides have no width). */
    @NotNull
    public static BorderStroke asUnderline(@NotNull Color color, @NotNull Style style, @NotNull Int32 width) {
        return asUnderline(color, style, width, BorderInsets.NONE);
    }

    /** Only the bottom side. */
    @NotNull
    public static BorderStroke asUnderline(@NotNull Color color, @NotNull Style style, @NotNull Int32 width, @NotNull BorderInsets insets) {
        return sides(color, Style.NONE, Style.NONE, style, Style.NONE, width, insets);
    }

    /** Only the top side. */
    @NotNull
    public static BorderStroke asOverline(@NotNull Color color, @NotNull Style style, @NotNull Int32 width) {
        return sides(color, style, Style.NONE, Style.NONE, Style.NONE, width, BorderInsets.NONE);
    }

    /** Only the right side. */
    @NotNull
    public static BorderStroke asRightline(@NotNull Color color, @NotNull Style style, @NotNull Int32 width) {
        return sides(color, Style.NONE, style, Style.NONE, Style.NONE, width, BorderInsets.NONE);
    }

    /** All sides but the right one. */
    @NotNull
    public static BorderStroke asOpenRight(@NotNull Color color, @NotNull Style style, @NotNull Int32 width) {
        return sides(color, style, Style.NONE, style, style, width, BorderInsets.NONE);
    }

    /** All sides but the left one. */
    @NotNull
    public static BorderStroke asOpenLeft(@NotNull Color color, @NotNull Style style, @NotNull Int32 width) {
        return sides(color, style, style, style, Style.NONE, width, BorderInsets.NONE);
    }

    /** The stroke with width only on the drawn sides. */
    private static BorderStroke sides(Color color, Style top, Style right, Style bottom, Style left, Int32 width, BorderInsets insets) {
        int w = width.intValue();
        return new BorderStroke(color, color, color, color, top, right, bottom, left,
                top == Style.NONE ? 0 : w, right == Style.NONE ? 0 : w, bottom == Style.NONE ? 0 : w, left == Style.NONE ? 0 : w,
                insets, CornerRadii.NONE);
    }

    @NotNull public Color getTopColor() { return topColor; }
    @NotNull public Color getRightColor() { return rightColor; }
    @NotNull public Color getBottomColor() { return bottomColor; }
    @NotNull public Color getLeftColor() { return leftColor; }
    @NotNull public Style getTopStyle() { return topStyle; }
    @NotNull public Style getRightStyle() { return rightStyle; }
    @NotNull public Style getBottomStyle() { return bottomStyle; }
    @NotNull public Style getLeftStyle() { return leftStyle; }

    public int getTopWidth() { return topWidth; }
    public int getRightWidth() { return rightWidth; }
    public int getBottomWidth() { return bottomWidth; }
    public int getLeftWidth() { return leftWidth; }

    @NotNull
    public BorderInsets getInsets() {
        return insets;
    }

    @NotNull
    public CornerRadii getRadii() {
        return radii;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderStroke s && topWidth == s.topWidth && rightWidth == s.rightWidth
                && bottomWidth == s.bottomWidth && leftWidth == s.leftWidth && insets.equals(s.insets) && radii.equals(s.radii)
                && topColor.equals(s.topColor) && rightColor.equals(s.rightColor) && bottomColor.equals(s.bottomColor) && leftColor.equals(s.leftColor)
                && topStyle == s.topStyle && rightStyle == s.rightStyle && bottomStyle == s.bottomStyle && leftStyle == s.leftStyle;
    }

    @Override
    public int hashCode() {
        return Objects.hash(topColor, rightColor, bottomColor, leftColor, topStyle, rightStyle, bottomStyle, leftStyle, topWidth, rightWidth, bottomWidth, leftWidth, insets, radii);
    }

    @Override
    public String toString() {
        return "BorderStroke[" + topColor + " " + topStyle + ", " + rightColor + " " + rightStyle + ", " + bottomColor + " " + bottomStyle
                + ", " + leftColor + " " + leftStyle + ", widths " + topWidth + " " + rightWidth + " " + bottomWidth + " " + leftWidth + ", " + insets + ", " + radii + "]";
    }
}
