// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import java.util.ArrayList;
import java.util.List;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;

import org.jetbrains.annotations.NotNull;

/**
 * Lets the components flow in rows (horizontal) or columns (vertical) that wrap at the content's width (or height),
 * like JavaFX's FlowPane: each component at its preferred size, the horizontal gap between the components of a row
 * (the vertical gap between those of a column) and between the columns (the rows). Within a row the components are
 * aligned vertically by the row alignment, within a column horizontally by the column alignment.
 * The preferred size of the flow's length is the preferred wrap length (none if it is not positive).
 */
public class FlowLayout extends WrapLayout {
    private final IntProperty prefWrapLength = relayoutOnChange(new SimpleIntProperty(400));
    private final NotNullProperty<HorizontalAlignment> columnHAlign = relayoutOnChange(new SimpleNotNullProperty<>(HorizontalAlignment.LEFT));
    private final NotNullProperty<VerticalAlignment> rowVAlign = relayoutOnChange(new SimpleNotNullProperty<>(VerticalAlignment.CENTER));

    public FlowLayout(@NotNull LayoutContainer container, @NotNull Runnable requestLayout) {
        super(container, requestLayout);
    }

    public @NotNull IntProperty propPrefWrapLength() {
        return prefWrapLength;
    }

    public @NotNull NotNullProperty<HorizontalAlignment> propColumnHAlign() {
        return columnHAlign;
    }

    public @NotNull NotNullProperty<VerticalAlignment> propRowVAlign() {
        return rowVAlign;
    }

    @Override
    protected void layoutContent(double x, double y, double width, double height) {
        boolean horizontal = horizontal();
        double across = 0;
        for (List<LayoutComponent> run : runs(horizontal ? width : height)) {
            double breadth = breadth(run);
            double baseline = horizontal && rowVAlign.get() == VerticalAlignment.BASELINE ? maxAscent(run) : -1;
            double along = 0;
            for (LayoutComponent c : run) {
                double size = measure(c, PREF, horizontal, -1);
                if (horizontal) {
                    place(c, x + along, y + across, size, breadth, baseline, LayoutAlignment.of(HorizontalAlignment.LEFT, rowVAlign.get()), false, false);
                } else {
                    place(c, x + across, y + along, breadth, size, -1, LayoutAlignment.of(columnHAlign.get(), VerticalAlignment.TOP), false, false);
                }
                along += size + gapAlong();
            }
            across += breadth + gapAcross();
        }
    }

    /** @return the length of the runs: the largest component's if min, else the longest run's or the wrap length */
    @Override
    double length(boolean min) {
        double length = 0;
        if (min) {
            for (LayoutComponent c : managed()) {
                length = Math.max(length, measure(c, PREF, horizontal(), -1));
            }
            return length;
        }
        for (List<LayoutComponent> run : runs(-1)) {
            double runLength = -gapAlong();
            for (LayoutComponent c : run) {
                runLength += measure(c, PREF, horizontal(), -1) + gapAlong();
            }
            length = Math.max(length, runLength);
        }
        return Math.max(length, prefWrapLength.get());
    }

    /** @return the breadth of all runs wrapped at the given length (-1: the preferred wrap length) with gaps */
    @Override
    double breadth(double length) {
        double breadth = 0;
        List<List<LayoutComponent>> runs = runs(length);
        for (List<LayoutComponent> run : runs) {
            breadth += breadth(run);
        }
        return breadth + Math.max(0, runs.size() - 1) * gapAcross();
    }

    private double breadth(List<LayoutComponent> run) {
        double breadth = 0;
        double ascent = 0;
        double descent = 0;
        for (LayoutComponent c : run) {
            double size = measure(c, PREF, !horizontal(), -1);
            breadth = Math.max(breadth, size);
            if (horizontal() && rowVAlign.get() == VerticalAlignment.BASELINE) {
                double a = ascent(c, -1);
                ascent = Math.max(ascent, a);
                descent = Math.max(descent, size - a);
            }
        }
        return Math.max(breadth, ascent + descent);
    }

    private double maxAscent(List<LayoutComponent> run) {
        double max = 0;
        for (LayoutComponent c : run) {
            max = Math.max(max, ascent(c, -1));
        }
        return max;
    }

    /** @return the components in runs that wrap at the given length (-1: the preferred wrap length, if positive) */
    private List<List<LayoutComponent>> runs(double length) {
        double wrap = length >= 0 ? length : prefWrapLength.get() > 0 ? prefWrapLength.get() : Double.MAX_VALUE;
        List<List<LayoutComponent>> runs = new ArrayList<>();
        List<LayoutComponent> run = new ArrayList<>();
        double runLength = 0;
        for (LayoutComponent c : managed()) {
            double size = measure(c, PREF, horizontal(), -1);
            if (!run.isEmpty() && runLength + gapAlong() + size > wrap) {
                runs.add(run);
                run = new ArrayList<>();
            }
            runLength = run.isEmpty() ? size : runLength + gapAlong() + size;
            run.add(c);
        }
        if (!run.isEmpty()) {
            runs.add(run);
        }
        return runs;
    }
}
