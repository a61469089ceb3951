package ln.ui_layout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.iterate.ObjectIterable;

import ln.ui_data.geom.Spacing;

import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

/**
 * Each layout places two or three components of known sizes (min 0, max = pref unless growable) in a container.
 */
class LayoutTest {

    @Test
    void horizontalPaneLaysOutARowWithSpacingPaddingMarginAndGrow() {
        Box box = new Box(5);
        Part a = box.add(new Part(50, 20).growable());
        Part b = box.add(new Part(30, 40).growable().margin(0, 0, 0, 3));
        int[] requests = {0};
        HorizontalPaneLayout layout = new HorizontalPaneLayout(box, () -> requests[0]++);
        layout.propSpacing().set(Spacing.valueOf(10));
        assertEquals(1, requests[0]);
        HorizontalPaneLayout.setHGrow(b, true);
        assertEquals(5 + 50 + 10 + 3 + 30 + 5, layout.prefWidth(-1));
        assertEquals(5 + 40 + 5, layout.prefHeight(-1));

        layout.layoutChildren(143, 60);
        assertArrayEquals(new double[]{5, 5, 50, 50}, a.bounds());   // fills the height
        assertArrayEquals(new double[]{68, 5, 70, 50}, b.bounds());  // takes the 40 extra pixels
    }

    @Test
    void verticalPaneCentersTheColumn() {
        Box box = new Box(2);
        Part a = box.add(new Part(50, 20));
        Part b = box.add(new Part(30, 10));
        VerticalPaneLayout layout = new VerticalPaneLayout(box, () -> { });
        layout.propSpacing().set(Spacing.valueOf(4));
        layout.propAlign().set(LayoutAlignment.CENTER_CENTER);
        assertEquals(54, layout.prefWidth(-1));
        assertEquals(2 + 20 + 4 + 10 + 2, layout.prefHeight(-1));

        layout.layoutChildren(100, 60);
        assertArrayEquals(new double[]{25, 13, 50, 20}, a.bounds());
        assertArrayEquals(new double[]{35, 37, 30, 10}, b.bounds());
    }

    @Test
    void stackCentersAndHonoursAComponentsOwnAlignment() {
        Box box = new Box(10);
        Part a = box.add(new Part(40, 30));
        Part b = box.add(new Part(20, 10));
        StackLayout.setAlign(b, LayoutAlignment.BOTTOM_RIGHT);
        StackLayout layout = new StackLayout(box, () -> { });
        assertEquals(60, layout.prefWidth(-1));
        assertEquals(50, layout.prefHeight(-1));

        layout.layoutChildren(100, 80);
        assertArrayEquals(new double[]{30, 25, 40, 30}, a.bounds());
        assertArrayEquals(new double[]{70, 60, 20, 10}, b.bounds());
    }

    @Test
    void borderPutsTopLeftCenterAndBottomInTheirAreas() {
        Box box = new Box(0);
        Part top = box.add(new Part(100, 20).growable());
        Part left = box.add(new Part(30, 50).growable());
        Part center = box.add(new Part(40, 40).growable());
        Part bottom = box.add(new Part(100, 10).growable());
        BorderLayout.setPosition(top, BorderLayout.Position.TOP);
        BorderLayout.setPosition(left, BorderLayout.Position.LEFT);
        BorderLayout.setPosition(center, BorderLayout.Position.CENTER);
        BorderLayout.setPosition(bottom, BorderLayout.Position.BOTTOM);
        BorderLayout layout = new BorderLayout(box, () -> { });
        assertEquals(100, layout.prefWidth(-1));
        assertEquals(20 + 10 + 50, layout.prefHeight(-1));

        layout.layoutChildren(200, 100);
        assertArrayEquals(new double[]{0, 0, 200, 20}, top.bounds());
        assertArrayEquals(new double[]{0, 20, 30, 70}, left.bounds());
        assertArrayEquals(new double[]{30, 20, 170, 70}, center.bounds());
        assertArrayEquals(new double[]{0, 90, 200, 10}, bottom.bounds());
    }

    @Test
    void anchorKeepsDistancesAndStretchesBetweenTwoAnchors() {
        Box box = new Box(5);
        Part a = box.add(new Part(20, 20));
        Part b = box.add(new Part(30, 10).growable());
        AnchorLayout.setLeftAnchor(a, 10.0);
        AnchorLayout.setTopAnchor(a, 10.0);
        AnchorLayout.setLeftAnchor(b, 10.0);
        AnchorLayout.setRightAnchor(b, 10.0);
        AnchorLayout.setTopAnchor(b, 40.0);
        AnchorLayout layout = new AnchorLayout(box, () -> { });
        assertEquals(5 + 10 + 30 + 10 + 5, layout.prefWidth(-1));
        assertEquals(5 + 40 + 10 + 5, layout.prefHeight(-1));

        layout.layoutChildren(200, 100);
        assertArrayEquals(new double[]{15, 15, 20, 20}, a.bounds());
        assertArrayEquals(new double[]{15, 45, 170, 10}, b.bounds());
    }

    @Test
    void flowWrapsAtTheWrapLengthOrTheWidth() {
        Box box = new Box(0);
        Part a = box.add(new Part(40, 20));
        Part b = box.add(new Part(40, 10));
        Part c = box.add(new Part(40, 20));
        FlowLayout layout = new FlowLayout(box, () -> { });
        layout.propHGap().set(5);
        layout.propVGap().set(5);
        layout.propPrefWrapLength().set(100);
        assertEquals(100, layout.prefWidth(-1));
        assertEquals(20 + 5 + 20, layout.prefHeight(-1));   // [a b] [c]
        assertEquals(20, layout.prefHeight(200));           // [a b c]

        layout.layoutChildren(90, 100);
        assertArrayEquals(new double[]{0, 0, 40, 20}, a.bounds());
        assertArrayEquals(new double[]{45, 5, 40, 10}, b.bounds()); // centered in the row
        assertArrayEquals(new double[]{0, 25, 40, 20}, c.bounds());
    }

    @Test
    void gridSizesColumnsAndRowsAndGrowsAColumn() {
        Box box = new Box(0);
        Part a = box.add(new Part(40, 20));
        Part b = box.add(new Part(30, 10).growable());
        Part c = box.add(new Part(60, 10).growable());
        GridLayout.setColumnIndex(b, 1);
        GridLayout.setRowIndex(c, 1);
        GridLayout.setColumnSpan(c, 2);
        GridLayout layout = new GridLayout(box, () -> { });
        layout.propHGap().set(5);
        layout.propVGap().set(5);
        assertEquals(40 + 5 + 30, layout.prefWidth(-1));
        assertEquals(20 + 5 + 10, layout.prefHeight(-1));

        ColumnConstraints grow = new ColumnConstraints(() -> { });
        grow.propHGrow().set(true);
        layout.getColumnConstraints().inject(1, grow);
        layout.layoutChildren(100, 35);
        assertArrayEquals(new double[]{0, 0, 40, 20}, a.bounds());
        assertArrayEquals(new double[]{45, 0, 55, 20}, b.bounds());   // fills its grown cell
        assertArrayEquals(new double[]{0, 25, 100, 10}, c.bounds());
    }

    @Test
    void tileMakesTilesOfTheLargestSizeAndWrapsThem() {
        Box box = new Box(0);
        Part a = box.add(new Part(20, 10));
        Part b = box.add(new Part(30, 15));
        Part c = box.add(new Part(10, 10));
        TileLayout layout = new TileLayout(box, () -> { });
        layout.propHGap().set(2);
        layout.propVGap().set(3);
        layout.propPrefColumns().set(2);
        assertEquals(30 + 2 + 30, layout.prefWidth(-1));
        assertEquals(15 + 3 + 15, layout.prefHeight(-1));

        layout.layoutChildren(70, 40);   // two tiles a row
        assertArrayEquals(new double[]{5, 2.5, 20, 10}, a.bounds());
        assertArrayEquals(new double[]{32, 0, 30, 15}, b.bounds());
        assertArrayEquals(new double[]{10, 20.5, 10, 10}, c.bounds());
    }

    /** A component of fixed preferred size; its constraints in a map. */
    private static final class Part implements LayoutComponent, ValueStore<String, Object> {
        private final Map<String, Object> values = new HashMap<>();
        private final double prefWidth;
        private final double prefHeight;
        private double maxWidth;
        private double maxHeight;
        private LayoutMargin margin = LayoutMargin.EMPTY;
        private double x;
        private double y;
        private double width;
        private double height;

        Part(double prefWidth, double prefHeight) {
            this.prefWidth = maxWidth = prefWidth;
            this.prefHeight = maxHeight = prefHeight;
        }

        Part growable() {
            maxWidth = maxHeight = Double.MAX_VALUE;
            return this;
        }

        Part margin(double top, double right, double bottom, double left) {
            margin = LayoutMargin.valueOf(top, right, bottom, left);
            return this;
        }

        double[] bounds() {
            return new double[]{x, y, width, height};
        }

        @Override
        public void put(String key, Object value) {
            values.put(key, value);
        }

        @Override
        public Object computeIfAbsent(@NotNull String key, @NotNull Supplier<Object> ifAbsent) {
            return values.computeIfAbsent(key, k -> ifAbsent.get());
        }

        @Override
        @SuppressWarnings("unchecked")
        public <C> C getOrDefault(String key, C defaultValue) {
            return (C) values.getOrDefault(key, defaultValue);
        }

        @Override
        public boolean containsKey(String key) {
            return values.containsKey(key);
        }

        @Override
        public boolean isLayoutManaged() {
            return true;
        }

        @Override
        public @NotNull ValueStore<String, Object> getLayoutPropertiesStore() {
            return this;
        }

        @Override
        public double layoutMinWidth(double height) {
            return 0;
        }

        @Override
        public double layoutMinHeight(double width) {
            return 0;
        }

        @Override
        public double layoutPrefWidth(double height) {
            return prefWidth;
        }

        @Override
        public double layoutPrefHeight(double width) {
            return prefHeight;
        }

        @Override
        public double layoutMaxWidth(double height) {
            return maxWidth;
        }

        @Override
        public double layoutMaxHeight(double width) {
            return maxHeight;
        }

        @Override
        public @NotNull LayoutMargin getLayoutMargin() {
            return margin;
        }

        @Override
        public double getLayoutBaselineOffset() {
            return Double.NEGATIVE_INFINITY;
        }

        @Override
        public @NotNull LayoutContentBias getLayoutContentBias() {
            return LayoutContentBias.NONE;
        }

        @Override
        public double getLayoutX() {
            return x;
        }

        @Override
        public double getLayoutY() {
            return y;
        }

        @Override
        public double getLayoutWidth() {
            return width;
        }

        @Override
        public double getLayoutHeight() {
            return height;
        }

        @Override
        public void resize(double width, double height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void relocate(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    /** A container of computed sizes with the same padding on each side. */
    private static final class Box implements LayoutContainer {
        private final List<LayoutComponent> parts = new ArrayList<>();
        private final LayoutPadding padding;

        Box(double padding) {
            this.padding = LayoutPadding.valueOf(padding, padding, padding, padding);
        }

        Part add(Part part) {
            parts.add(part);
            return part;
        }

        @Override
        public ObjectIterable<LayoutComponent> getLayoutComponents() {
            return JdkCollectionBridge.asYdkObjectIterable(parts);
        }

        @Override
        public @NotNull LayoutBorderInsets getLayoutBorderInsets() {
            return LayoutBorderInsets.EMPTY;
        }

        @Override
        public @NotNull LayoutPadding getLayoutPadding() {
            return padding;
        }

        @Override
        public double getLayoutMinWidth() {
            return -1;
        }

        @Override
        public double getLayoutMinHeight() {
            return -1;
        }

        @Override
        public double getLayoutPrefWidth() {
            return -1;
        }

        @Override
        public double getLayoutPrefHeight() {
            return -1;
        }

        @Override
        public double getLayoutMaxWidth() {
            return -1;
        }

        @Override
        public double getLayoutMaxHeight() {
            return -1;
        }
    }
}
