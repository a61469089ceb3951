// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import java.util.EnumMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lays out up to five components by their {@link Position}, like JavaFX's BorderPane: top and bottom at their
 * preferred heights across the whole width, left and right at their preferred widths in between, the center in the
 * rest. Each fills its area up to its max size and is aligned in it (by default top and left to the top left, bottom to
 * the bottom left, right to the top right, center to the center). Components without a position are not laid out.
 */
public class BorderLayout extends Layout {

    public enum Position {
        TOP(LayoutAlignment.TOP_LEFT), LEFT(LayoutAlignment.TOP_LEFT), BOTTOM(LayoutAlignment.BOTTOM_LEFT),
        RIGHT(LayoutAlignment.TOP_RIGHT), CENTER(LayoutAlignment.CENTER_CENTER);

        private final LayoutAlignment defaultAlign;

        Position(LayoutAlignment defaultAlign) {
            this.defaultAlign = defaultAlign;
        }
    }

    public BorderLayout(@NotNull LayoutContainer container, @NotNull Runnable requestLayout) {
        super(container, requestLayout);
    }

    public static void setPosition(@NotNull ValueStore<String, Object> store, @NotNull Position position) {
        store.put(LayoutConstants.LAYOUT_KEY_POSITION, position);
    }

    /** Aligns the component in its area differently from its position's default (null: the default). */
    public static void setAlign(@NotNull ValueStore<String, Object> store, @Nullable LayoutAlignment align) {
        store.put(LayoutConstants.LAYOUT_KEY_ALIGN, align);
    }

    public static @Nullable LayoutAlignment getAlign(@NotNull ValueStore<String, Object> store) {
        return store.getOrDefault(LayoutConstants.LAYOUT_KEY_ALIGN, null);
    }

    @Override
    protected double contentWidth(boolean min, double height) {
        Map<Position, LayoutComponent> at = byPosition();
        int kind = min ? MIN : PREF;
        return Math.max(Math.max(size(at, Position.TOP, kind, true), size(at, Position.BOTTOM, kind, true)),
            size(at, Position.LEFT, kind, true) + size(at, Position.CENTER, kind, true) + size(at, Position.RIGHT, kind, true));
    }

    @Override
    protected double contentHeight(boolean min, double width) {
        Map<Position, LayoutComponent> at = byPosition();
        int kind = min ? MIN : PREF;
        return size(at, Position.TOP, kind, false) + size(at, Position.BOTTOM, kind, false)
            + Math.max(size(at, Position.CENTER, kind, false), Math.max(size(at, Position.LEFT, kind, false), size(at, Position.RIGHT, kind, false)));
    }

    @Override
    protected void layoutContent(double x, double y, double width, double height) {
        Map<Position, LayoutComponent> at = byPosition();
        double top = Math.min(height, size(at, Position.TOP, PREF, false, width));
        double bottom = Math.min(height - top, size(at, Position.BOTTOM, PREF, false, width));
        double middle = height - top - bottom;
        double left = Math.min(width, size(at, Position.LEFT, PREF, true, middle));
        double right = Math.min(width - left, size(at, Position.RIGHT, PREF, true, middle));
        place(at, Position.TOP, x, y, width, top);
        place(at, Position.BOTTOM, x, y + height - bottom, width, bottom);
        place(at, Position.LEFT, x, y + top, left, middle);
        place(at, Position.RIGHT, x + width - right, y + top, right, middle);
        place(at, Position.CENTER, x + left, y + top, width - left - right, middle);
    }

    private Map<Position, LayoutComponent> byPosition() {
        Map<Position, LayoutComponent> at = new EnumMap<>(Position.class);
        for (LayoutComponent c : managed()) {
            Position position = constraint(c, LayoutConstants.LAYOUT_KEY_POSITION, null);
            if (position != null) {
                at.putIfAbsent(position, c);
            }
        }
        return at;
    }

    private static double size(Map<Position, LayoutComponent> at, Position position, int kind, boolean width) {
        return size(at, position, kind, width, -1);
    }

    private static double size(Map<Position, LayoutComponent> at, Position position, int kind, boolean width, double across) {
        LayoutComponent c = at.get(position);
        return c == null ? 0 : measure(c, kind, width, across);
    }

    private static void place(Map<Position, LayoutComponent> at, Position position, double x, double y, double width, double height) {
        LayoutComponent c = at.get(position);
        if (c != null) {
            LayoutAlignment align = getAlign(c.getLayoutPropertiesStore());
            place(c, x, y, width, height, -1, align == null ? position.defaultAlign : align, true, true);
        }
    }
}
