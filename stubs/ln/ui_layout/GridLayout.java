// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import java.util.List;

import com.lucanet.binding.collection.map.MapChange;
import com.lucanet.binding.collection.map.W_ObservableMap;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;

import org.jetbrains.annotations.NotNull;

/**
 * Lays the components out in a grid of rows and columns, like JavaFX's GridPane: each component in its cell (row and
 * column index, 0 by default) spanning its row and column spans (1 by default). A column is as wide as the largest
 * preferred width of its components (those spanning several columns widen them equally if needed), a row as high as
 * its highest; the gaps lie between them. Extra space goes to the columns (rows) that grow, by their constraints or
 * by a component in them that grows; without any the grid is aligned; a lack of space is taken from all of them, down
 * to their min sizes. A component fills its cell up to its max size (unless fill is off) and is aligned left and
 * vertically centered in it.
 */
public class GridLayout extends Layout {
    private final NotNullProperty<LayoutAlignment> alignment = relayoutOnChange(new SimpleNotNullProperty<>(LayoutAlignment.TOP_LEFT));
    private final IntProperty hGap = relayoutOnChange(new SimpleIntProperty(0));
    private final IntProperty vGap = relayoutOnChange(new SimpleIntProperty(0));
    private final W_ObservableMap<Integer, RowConstraints> rowConstraints = W_ObservableMap.of();
    private final W_ObservableMap<Integer, ColumnConstraints> columnConstraints = W_ObservableMap.of();

    public GridLayout(@NotNull LayoutContainer container, @NotNull Runnable requestLayout) {
        super(container, requestLayout);
        rowConstraints.addChangeListener((map, change, key, oldValue, newValue) -> relayoutAfter(change));
        columnConstraints.addChangeListener((map, change, key, oldValue, newValue) -> relayoutAfter(change));
    }

    private void relayoutAfter(MapChange change) {
        if (change.happened()) {
            relayout();
        }
    }

    public static void setRowIndex(@NotNull ValueStore<String, Object> store, int row) {
        store.put(LayoutConstants.LAYOUT_KEY_ROW_INDEX, row);
    }

    public static void setColumnIndex(@NotNull ValueStore<String, Object> store, int column) {
        store.put(LayoutConstants.LAYOUT_KEY_COLUMN_INDEX, column);
    }

    public static void setRowSpan(@NotNull ValueStore<String, Object> store, int rows) {
        store.put(LayoutConstants.LAYOUT_KEY_ROW_SPAN, rows);
    }

    public static void setColumnSpan(@NotNull ValueStore<String, Object> store, int columns) {
        store.put(LayoutConstants.LAYOUT_KEY_COLUMN_SPAN, columns);
    }

    /** Whether the columns of the component take a share of the extra width. */
    public static void setHGrow(@NotNull ValueStore<String, Object> store, boolean grow) {
        store.put(LayoutConstants.LAYOUT_KEY_H_GROW, grow);
    }

    /** Whether the component fills the width of its cell (up to its max width); default true. */
    public static void setFillWidth(@NotNull ValueStore<String, Object> store, boolean fill) {
        store.put(LayoutConstants.LAYOUT_KEY_FILL_WIDTH, fill);
    }

    /** Whether the component's rows and columns grow and it fills its cell, in both directions. */
    public static void setFullGrow(@NotNull ValueStore<String, Object> store, boolean grow) {
        setHGrow(store, grow);
        setFillWidth(store, grow);
        store.put(LayoutConstants.LAYOUT_KEY_V_GROW, grow);
        store.put(LayoutConstants.LAYOUT_KEY_FILL_HEIGHT, grow);
    }

    /** @return the alignment of the grid in the content area when no column (row) grows */
    public @NotNull NotNullProperty<LayoutAlignment> propAlignment() {
        return alignment;
    }

    public @NotNull IntProperty propHGap() {
        return hGap;
    }

    public @NotNull IntProperty propVGap() {
        return vGap;
    }

    /** @return the constraints of the rows, by row index */
    public @NotNull W_ObservableMap<Integer, RowConstraints> getRowConstraints() {
        return rowConstraints;
    }

    /** @return the constraints of the columns, by column index */
    public @NotNull W_ObservableMap<Integer, ColumnConstraints> getColumnConstraints() {
        return columnConstraints;
    }

    @Override
    protected double contentWidth(boolean min, double height) {
        double[] sizes = tracks(managed(), true, min ? MIN : PREF);
        return sum(sizes) + gaps(true, sizes.length);
    }

    @Override
    protected double contentHeight(boolean min, double width) {
        double[] sizes = tracks(managed(), false, min ? MIN : PREF);
        return sum(sizes) + gaps(false, sizes.length);
    }

    @Override
    protected void layoutContent(double x, double y, double width, double height) {
        List<LayoutComponent> list = managed();
        double[][] columns = arrange(list, true, width);
        double[][] rows = arrange(list, false, height);
        for (LayoutComponent c : list) {
            int column = start(c, true);
            int row = start(c, false);
            int lastColumn = column + span(c, true) - 1;
            int lastRow = row + span(c, false) - 1;
            place(c, x + columns[0][column], y + rows[0][row],
                columns[0][lastColumn] + columns[1][lastColumn] - columns[0][column],
                rows[0][lastRow] + rows[1][lastRow] - rows[0][row], -1, LayoutAlignment.CENTER_LEFT,
                Boolean.TRUE.equals(constraint(c, LayoutConstants.LAYOUT_KEY_FILL_WIDTH, true)),
                Boolean.TRUE.equals(constraint(c, LayoutConstants.LAYOUT_KEY_FILL_HEIGHT, true)));
        }
    }

    private static int start(LayoutComponent c, boolean columns) {
        Integer index = constraint(c, columns ? LayoutConstants.LAYOUT_KEY_COLUMN_INDEX : LayoutConstants.LAYOUT_KEY_ROW_INDEX, 0);
        return Math.max(0, index);
    }

    private static int span(LayoutComponent c, boolean columns) {
        Integer span = constraint(c, columns ? LayoutConstants.LAYOUT_KEY_COLUMN_SPAN : LayoutConstants.LAYOUT_KEY_ROW_SPAN, 1);
        return Math.max(1, span);
    }

    private double gaps(boolean columns, int count) {
        return Math.max(0, count - 1) * (columns ? hGap.get() : vGap.get());
    }

    /** @return the min or pref sizes of the columns (rows), as many as the components and the constraints need */
    private double[] tracks(List<LayoutComponent> list, boolean columns, int kind) {
        int count = 0;
        for (Integer key : columns ? columnConstraints.keys() : rowConstraints.keys()) {
            count = Math.max(count, key + 1);
        }
        for (LayoutComponent c : list) {
            count = Math.max(count, start(c, columns) + span(c, columns));
        }
        double[] sizes = new double[count];
        for (LayoutComponent c : list) {
            if (span(c, columns) == 1) {
                sizes[start(c, columns)] = Math.max(sizes[start(c, columns)], measure(c, kind, columns, -1));
            }
        }
        for (LayoutComponent c : list) {
            int start = start(c, columns);
            int span = span(c, columns);
            double missing = measure(c, kind, columns, -1) - gaps(columns, span);
            for (int i = start; i < start + span; i++) {
                missing -= sizes[i];
            }
            for (int i = start; span > 1 && missing > 0 && i < start + span; i++) {
                sizes[i] += missing / span;
            }
        }
        return sizes;
    }

    /** @return the starts and the sizes of the columns (rows) laid out in the given length */
    private double[][] arrange(List<LayoutComponent> list, boolean columns, double length) {
        double[] sizes = tracks(list, columns, PREF);
        int count = sizes.length;
        double extra = length - gaps(columns, count) - sum(sizes);
        double[] limits = extra > 0 ? new double[count] : tracks(list, columns, MIN);
        boolean[] eligible = new boolean[count];
        for (int i = 0; i < count; i++) {
            limits[i] = extra > 0 ? Double.MAX_VALUE : limits[i];
            eligible[i] = extra < 0 || grows(columns, i);
        }
        for (LayoutComponent c : list) {
            if (extra > 0 && Boolean.TRUE.equals(constraint(c, columns ? LayoutConstants.LAYOUT_KEY_H_GROW : LayoutConstants.LAYOUT_KEY_V_GROW, false))) {
                for (int i = start(c, columns); i < start(c, columns) + span(c, columns); i++) {
                    eligible[i] = true;
                }
            }
        }
        double left = distribute(sizes, limits, eligible, extra);
        double[] starts = new double[count];
        double position = Math.max(0, left) * factor(columns ? alignment.get().hAlignment : alignment.get().vAlignment);
        for (int i = 0; i < count; i++) {
            starts[i] = position;
            position += sizes[i] + (columns ? hGap.get() : vGap.get());
        }
        return new double[][]{starts, sizes};
    }

    private boolean grows(boolean columns, int index) {
        if (columns) {
            ColumnConstraints constraints = columnConstraints.getOrNull(index);
            return constraints != null && constraints.propHGrow().isTrue();
        }
        RowConstraints constraints = rowConstraints.getOrNull(index);
        return constraints != null && constraints.propVGrow().isTrue();
    }
}
