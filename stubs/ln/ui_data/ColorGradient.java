// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import com.lucanet.base.collection.list.IList;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * An immutable linear gradient: colours at fractions (0..1, ascending) of the area, running in a direction.
 */
public final class ColorGradient extends Paint<ColorGradient> {
    /** No gradient (nothing is painted). */
    public static final ColorGradient NIL = new ColorGradient(List.of(), List.of(), Direction.TOP_TO_DOWN);
    public static final UIDataType<ColorGradient> TYPE = new UIDataType<>(NIL, 1105);

    private final List<Color> colors;
    private final List<Float> fractions;
    private final Direction direction;

    private ColorGradient(List<Color> colors, List<Float> fractions, Direction direction) {
        this.colors = colors;
        this.fractions = fractions;
        this.direction = direction;
    }

    static ColorGradient of(@NotNull List<Color> colors, @NotNull List<Float> fractions, @NotNull Direction direction) {
        if (colors.size() != fractions.size() || colors.isEmpty()) {
            throw new IllegalArgumentException("a gradient needs one fraction per colour: " + colors + " " + fractions);
        }
        for (int i = 0; i < fractions.size(); i++) {
            float f = fractions.get(i);
            if (f < 0 || f > 1 || i > 0 && f < fractions.get(i - 1)) {
                throw new IllegalArgumentException("fractions must ascend within 0..1: " + fractions);
            }
        }
        return new ColorGradient(List.copyOf(colors), List.copyOf(fractions), direction);
    }

    /** A gradient from the start colour (fraction 0) to the end colour (fraction 1). */
    @NotNull
    public static ColorGradient valueOf(@NotNull Color start, @NotNull Color end, @NotNull Direction direction) {
        return of(List.of(start, end), List.of(0f, 1f), direction);
    }

    /** A gradient of the colours at the fractions. */
    @NotNull
    public static ColorGradient valueOf(@NotNull IList<Color> colors, @NotNull IList<Float> fractions, @NotNull Direction direction) {
        List<Color> c = new ArrayList<>();
        colors.forEach(c::add);
        List<Float> f = new ArrayList<>();
        fractions.forEach(f::add);
        return of(c, f, direction);
    }

    @Override
    public int getColorCount() {
        return colors.size();
    }

    @Override
    public @NotNull Color getColorAt(int index) {
        return colors.get(index);
    }

    public float getFractionAt(int index) {
        return fractions.get(index);
    }

    @NotNull
    public Direction getDirection() {
        return direction;
    }

    /** Whether the fractions are relative to the painted area; they always are here. */
    public boolean isProportional() {
        return true;
    }

    /** The length the fractions refer to: the whole area (1) for a proportional gradient. */
    public double getGradientLength() {
        return 1;
    }


    @Override
    public @NotNull UIDataType<ColorGradient> getDataType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ColorGradient g && this != NIL && g != NIL
                && colors.equals(g.colors) && fractions.equals(g.fractions) && direction == g.direction;
    }

    @Override
    public int hashCode() {
        return (colors.hashCode() * 31 + fractions.hashCode()) * 31 + direction.hashCode();
    }

    @Override
    public String toString() {
        return isNIL() ? "ColorGradient.NIL" : "ColorGradient" + colors + fractions + direction;
    }
}
