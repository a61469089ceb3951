/*
 * Wraps each given node in its own clickable stack pane and keeps one selected index that all
 * panes share, with -1 meaning nothing is selected. Each pane gets a boolean binding that is true
 * only while the selected index equals its position. That binding drives both the node's enabled
 * flag and the pane's "selected" pseudo-class, so selecting one pane enables its node and disables
 * the others. A click on a pane toggles the selection. The group also reports the row counts and
 * the largest pane preferred size, for a layout that places itemsPerRow panes in each row.
 */
package jvm.ui_node.uinode.fx.pane;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

import jvm.ui_node.uinode.fx.styling.PseudoClassBooleanProperty;

import ln.base_binding.bool.AbstractBooleanBinding;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.ObservableInt;
import ln.base_binding.int32.SimpleIntProperty;
import ln.ui_node.UINode;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

import static java.lang.Math.ceil;
import static java.lang.Math.max;
import static java.lang.Math.min;
import static java.util.stream.Collectors.collectingAndThen;
import static java.util.stream.Collectors.toList;

/**
 * Group of panes wrapping nodes, of which at most one is selected at a time.
 */
class SelectablePaneGroup {
    /**
     * Starting value for the focused and anchor indices; the selected index starts at -1 instead.
     */
    private static final int ZERO_INDEX = 0;

    private final List<UINode> nodes;
    private final List<FXStackPane> panes;
    private final int itemsPerRow;

    /**
     * Holds -1 when no pane is selected, otherwise a position that is valid in both nodes and
     * panes.
     */
    private final IntProperty selectedIndex;
    private final IntProperty focusedIndex;
    private final IntProperty anchorIndex;

    /**
     * Creates a new group with the specified nodes, laid out with the specified number of items per row.
     */
    SelectablePaneGroup(@NotNull List<UINode> nodes, int itemsPerRow) {
        assert !nodes.isEmpty();
        assert 0 <= itemsPerRow;

        this.nodes = Collections.unmodifiableList(nodes);
        this.itemsPerRow = itemsPerRow;

        // Nothing is selected at first, so every node's binding starts false, while focus and
        // anchor start on the first pane.
        selectedIndex = new SimpleIntProperty(-1);
        focusedIndex = new SimpleIntProperty(ZERO_INDEX);
        anchorIndex = new SimpleIntProperty(ZERO_INDEX);

        // Must run after the three properties are assigned, because each pane's binding and click
        // handler read selectedIndex.
        panes = createPanes();
    }

    @NotNull List<FXStackPane> getPanes() {
        return panes;
    }

    int getItemsPerRow() {
        return itemsPerRow;
    }

    @NotNull IntProperty selectedIndexProperty() {
        return selectedIndex;
    }

    @NotNull IntProperty focusedIndexProperty() {
        return focusedIndex;
    }

    IntProperty anchorIndexProperty() {
        return anchorIndex;
    }

    @NotNull
    private List<FXStackPane> createPanes() {
        // Creates one pane per node in the same order, so pane i always wraps node i.
        return IntStream.range(0, getNodeCount())
                .mapToObj(this::createPane)
                .collect(collectingAndThen(toList(), Collections::unmodifiableList));
    }

    int getNodeCount() {
        return nodes.size();
    }

    @NotNull
    private FXStackPane createPane(int index) {
        // True only while selectedIndex equals this index; the node's enabled flag and the pane's
        // pseudo-class share it, so both change together.
        SelectionBinding binding = new SelectionBinding(selectedIndex, index);

        //Node binding (enabled state)
        UINode node = nodes.get(index);
        // The wrapped node is enabled only while its own pane is selected.
        node.propEnableFlag().bindTo(binding);

        //Pane
        FXStackPane pane = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_SWP_COMPONENT);
        pane.propFocusTraversable().set(true);
        pane.add(node);
        pane.setOnMouseClicked((MouseEvent event) -> {
            // Clicking the selected pane clears the selection and clicking any other pane selects
            // it. For example, with selectedIndex 2, a click on pane 2 sets it to -1, and a click
            // on pane 0 sets it to 0, turning binding 2 false and binding 0 true.
            if (selectedIndex.get() == index) selectedIndex.set(-1); else selectedIndex.set(index);
        });

        //Pane binding (selected state)
        new SelectedStateProperty(pane).bindTo(binding);

        return pane;
    }

    @NotNull Size getPreferredSize() {
        // Gives a cell size large enough for any pane: the widest preferred width and the tallest
        // preferred height across all panes.
        return maxSize(panePreferredSizes());
    }

    @NotNull
    private Stream<Size> panePreferredSizes() {
        return getPanes().stream()
                .map(pane -> new Size(pane.layoutPrefWidth(-1), pane.layoutPrefHeight(-1)));
    }

    @NotNull
    static Size maxSize(@NotNull Stream<Size> sizes) {
        // Takes the component-wise maximum starting from Size.ZERO, so an empty stream gives ZERO
        // and a NONE size (-1, -1) never wins. For example, (30, 10) and (20, 40) give (30, 40).
        return sizes
                .reduce(Size.ZERO, (s1, s2) -> new Size(max(s1.width, s2.width), max(s1.height, s2.height)));
    }

    int getFirstRowCount() {
        // Number of panes in the first row: 5 nodes at 3 per row give 3, and 2 nodes at 3 per row
        // give 2.
        return min(getNodeCount(), getItemsPerRow());
    }

    int getRowCount() {
        // Multiplying by 1.0 forces floating division so a partly filled last row still counts: 5
        // nodes at 3 per row give ceil(1.67) = 2, where integer division would give 1.
        return (int) ceil(1.0 * getNodeCount() / getItemsPerRow());
    }

    /* ************************************************************************************************
     * SelectionBinding
     * ***********************************************************************************************/
    private static final class SelectionBinding extends AbstractBooleanBinding {
        private final ObservableInt source;
        private final int index;

        SelectionBinding(@NotNull ObservableInt source, int index) {
            super(source);
            this.source = source;
            this.index = index;
        }

        @Override
        protected boolean compute() {
            // Recomputed from the observed selected index; true only for the pane at that index.
            return source.get() == index;
        }
    }

    /* ************************************************************************************************
     * SelectedStateProperty
     * ***********************************************************************************************/
    private static class SelectedStateProperty extends PseudoClassBooleanProperty {
        SelectedStateProperty(@NotNull Node node) {
            // Ties the "selected" pseudo-class to the given node, starting from false.
            super(node, SELECTED_PSEUDO_CLASS, false);
        }

        private static final PseudoClass SELECTED_PSEUDO_CLASS =
                PseudoClass.getPseudoClass("selected");
    }

    /* ************************************************************************************************
     * Size
     * ***********************************************************************************************/
    static class Size {
        static final Size ZERO = new Size(0, 0);
        /**
         * Marks an absent size; the constructor maps any negative input to this value.
         */
        static final Size NONE = new Size(-1, -1);

        final double width;
        final double height;

        Size(double width, double height) {
            // A negative width or height collapses both to -1, so (-5, 10) equals NONE and isNone
            // agrees with equals.
            if (width < 0 || height < 0) {
                this.width = -1;
                this.height = -1;
            } else {
                this.width = width;
                this.height = height;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Size size = (Size) o;

            // Double.compare gives exact equality, including NaN matching NaN, which stays
            // consistent with hashCode over the boxed values.
            return Double.compare(size.width, width) == 0 &&
                    Double.compare(size.height, height) == 0;

        }

        @Override
        public int hashCode() {
            return Objects.hash(width, height);
        }

        @Override
        public String toString() {
            return String.format("(%.2f, %.2f)", width, height);
        }

        public boolean isNone() {
            return width < 0 || height < 0;
        }
    }
}
