// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.ui_data.Orientation;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the layouts that fill runs, rows (horizontal) or columns (vertical), which wrap at the content's width
 * (height): the runs' length lies along the orientation, their breadth across it; the horizontal gap lies between
 * the components of a row (the columns), the vertical gap between the rows (the components of a column).
 */
abstract class WrapLayout extends Layout {
    private final NotNullProperty<Orientation> orientation = relayoutOnChange(new SimpleNotNullProperty<>(Orientation.HORIZONTAL));
    private final IntProperty hGap = relayoutOnChange(new SimpleIntProperty(0));
    private final IntProperty vGap = relayoutOnChange(new SimpleIntProperty(0));

    WrapLayout(@NotNull LayoutContainer container, @NotNull Runnable requestLayout) {
        super(container, requestLayout);
    }

    public @NotNull NotNullProperty<Orientation> propOrientation() {
        return orientation;
    }

    public @NotNull IntProperty propHGap() {
        return hGap;
    }

    public @NotNull IntProperty propVGap() {
        return vGap;
    }

    @Override
    public @NotNull LayoutContentBias getContentBias() {
        return horizontal() ? LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH : LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT;
    }

    @Override
    protected double contentWidth(boolean min, double height) {
        return horizontal() ? length(min) : breadth(height);
    }

    @Override
    protected double contentHeight(boolean min, double width) {
        return horizontal() ? breadth(width) : length(min);
    }

    /** @return the length of the runs, the smallest one if min */
    abstract double length(boolean min);

    /** @return the breadth of all runs wrapped at the given length (-1: the preferred one) with gaps */
    abstract double breadth(double length);

    final boolean horizontal() {
        return orientation.get().isHorizontal();
    }

    final double gapAlong() {
        return horizontal() ? hGap.get() : vGap.get();
    }

    final double gapAcross() {
        return horizontal() ? vGap.get() : hGap.get();
    }
}
