// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

import ln.base_data.AbstractData;

import org.jetbrains.annotations.NotNull;

/**
 * What an area or a line is filled with: a {@link Color} or a {@link ColorGradient}.
 */
public abstract class Paint<T extends Paint<T>> extends AbstractData<T> {

    /** The direction a gradient runs in. */
    public enum Direction {
        LEFT_TO_RIGHT, TOP_TO_DOWN
    }

    Paint() {
    }

    /** The number of colours: 1 for a colour, the number of stops for a gradient. */
    public abstract int getColorCount();

    @NotNull
    public abstract Color getColorAt(int index);
}
