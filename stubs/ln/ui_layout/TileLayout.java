// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import java.util.List;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;

import org.jetbrains.annotations.NotNull;

/**
 * Lays the components out in tiles of one size, like JavaFX's TilePane: a tile is as large as the largest preferred
 * width and height of the components; the tiles fill rows (horizontal) or columns (vertical) that wrap at the
 * content's width (height), with the gaps between them. Each component fills its tile up to its max size and is
 * aligned in it by the tile alignment; each row (column) is aligned in the content by the alignment, and so are the
 * rows (columns) together. The preferred size counts the preferred columns (rows).
 */
public class TileLayout extends WrapLayout {
    private final IntProperty prefRows = relayoutOnChange(new SimpleIntProperty(5));
    private final IntProperty prefColumns = relayoutOnChange(new SimpleIntProperty(5));
    private final NotNullProperty<LayoutAlignment> alignment = relayoutOnChange(new SimpleNotNullProperty<>(LayoutAlignment.TOP_LEFT));
    private final NotNullProperty<LayoutAlignment> tileAlignment = relayoutOnChange(new SimpleNotNullProperty<>(LayoutAlignment.CENTER_CENTER));

    public TileLayout(@NotNull LayoutContainer container, @NotNull Runnable requestLayout) {
        super(container, requestLayout);
    }

    public @NotNull IntProperty propPrefRows() {
        return prefRows;
    }

    public @NotNull IntProperty propPrefColumns() {
        return prefColumns;
    }

    public @NotNull NotNullProperty<LayoutAlignment> propAlignment() {
        return alignment;
    }

    public @NotNull NotNullProperty<LayoutAlignment> propTileAlignment() {
        return tileAlignment;
    }

    @Override
    protected void layoutContent(double x, double y, double width, double height) {
        boolean horizontal = horizontal();
        List<LayoutComponent> list = managed();
        double tileWidth = tile(list, true);
        double tileHeight = tile(list, false);
        double tileAlong = horizontal ? tileWidth : tileHeight;
        double tileAcross = horizontal ? tileHeight : tileWidth;
        int perRun = perRun(list.size(), horizontal ? width : height, tileAlong);
        int runs = (list.size() + perRun - 1) / perRun;
        LayoutAlignment align = alignment.get();
        double across = ((horizontal ? height : width) - runs * tileAcross - Math.max(0, runs - 1) * gapAcross())
            * factor(horizontal ? align.vAlignment : align.hAlignment);
        for (int run = 0; run < runs; run++) {
            int count = Math.min(perRun, list.size() - run * perRun);
            double along = ((horizontal ? width : height) - count * tileAlong - (count - 1) * gapAlong())
                * factor(horizontal ? align.hAlignment : align.vAlignment);
            for (int i = 0; i < count; i++) {
                LayoutComponent c = list.get(run * perRun + i);
                double a = along + i * (tileAlong + gapAlong());
                double b = across + run * (tileAcross + gapAcross());
                place(c, x + (horizontal ? a : b), y + (horizontal ? b : a), tileWidth, tileHeight, -1, tileAlignment.get(), true, true);
            }
        }
    }

    private static double tile(List<LayoutComponent> list, boolean width) {
        double max = 0;
        for (LayoutComponent c : list) {
            max = Math.max(max, measure(c, PREF, width, -1));
        }
        return max;
    }

    /** @return how many tiles fit in a row (column) of the given length, at least one */
    private int perRun(int count, double length, double tile) {
        double fit = tile + gapAlong() <= 0 ? count : Math.floor((length + gapAlong()) / (tile + gapAlong()));
        return (int) Math.max(1, Math.min(count, fit));
    }

    /** @return one tile if min, else the preferred columns (rows) of tiles */
    @Override
    double length(boolean min) {
        double tile = tile(managed(), horizontal());
        int count = min ? 1 : Math.max(1, horizontal() ? prefColumns.get() : prefRows.get());
        return count * tile + (count - 1) * gapAlong();
    }

    /** @return the breadth of the rows (columns) wrapped at the given length (-1: the preferred columns or rows) */
    @Override
    double breadth(double length) {
        List<LayoutComponent> list = managed();
        double tileAlong = tile(list, horizontal());
        int perRun = length < 0 ? Math.max(1, horizontal() ? prefColumns.get() : prefRows.get()) : perRun(list.size(), length, tileAlong);
        int runs = (list.size() + perRun - 1) / perRun;
        return runs * tile(list, !horizontal()) + Math.max(0, runs - 1) * gapAcross();
    }
}
