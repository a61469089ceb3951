/*
 * Sized, styled UI node. It exposes min, pref and max width and height as double properties, plus
 * non-null properties for margin, border, padding, backgrounds, shape, opacity and cursor.
 * registerStyleOperations maps each style identifier to a setter on the matching property, so
 * applying a style value becomes a property set. The nested StylingProperty and
 * StylingBooleanProperty call a supplied operation on their node whenever their value changes,
 * which lets implementations push values to the toolkit.
 */
package ln.ui_node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ln.base_binding.bool.W_ChangeAwareBoolean;
import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.Data;
import ln.base_data.num.Float64;
import ln.base_data.text.Identifier;
import ln.ui_data.Background;
import ln.ui_data.Border;
import ln.ui_data.Cursor;
import ln.ui_data.geom.Margin;
import ln.ui_data.geom.Padding;
import ln.ui_data.svg.SVGPathData;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

/**
 * Region is a node which has: Background, Border, Padding (insets).
 * <p>
 */
public interface UIRegion extends UINode, StyleableUINode {

    // -- props

    @NotNull
    DoubleProperty propMinWidth();

    /**
     * Each size constraint is a DoubleProperty that getSpecificValuesForInspection reads.
     */
    @NotNull
    DoubleProperty propMinHeight();

    @NotNull
    DoubleProperty propPrefWidth();

    @NotNull
    DoubleProperty propPrefHeight();

    @NotNull
    DoubleProperty propMaxWidth();

    @NotNull
    DoubleProperty propMaxHeight();

    // -- layout/ui props
    @NotNull
    NotNullProperty<Margin> propMargin();

    @NotNull
    NotNullProperty<Border> propBorder();

    @NotNull
    NotNullProperty<Padding> propPadding();

    @NotNull
    NotNullProperty<Background> propBackground();

    @NotNull
    NotNullProperty<Background> propOverlayBackground();

    @NotNull
    NotNullProperty<SVGPathData> propShape();

    @NotNull
    NotNullProperty<Float64> propOpacity();

    @NotNull
    NotNullProperty<Cursor> propCursor();

    // -- interface

    @Override
    default void registerStyleOperations(final @NotNull Map<Identifier, StyleOperation> map) {
        // Layout
        map.put(StyleIdentifiers.STYLE_PROPERTY_MARGIN, data -> propMargin().set((Margin) data));
        // Each operation casts the incoming Data to its property's type. A style value of the
        // wrong class for its identifier therefore throws ClassCastException when applied.
        map.put(StyleIdentifiers.STYLE_PROPERTY_BORDER, data -> propBorder().set((Border) data));
        map.put(StyleIdentifiers.STYLE_PROPERTY_PADDING, data -> propPadding().set((Padding) data));

        // Paint
        map.put(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND, data -> propBackground().set((Background) data));
        // The overlay background shares the Background type with the normal background but goes to
        // its own property.
        map.put(StyleIdentifiers.STYLE_PROPERTY_OVERLAY_BACKGROUND, data -> propOverlayBackground().set((Background) data));
        // The shape uses SVGPathData, the same data type that describes SVG paths.
        map.put(StyleIdentifiers.STYLE_PROPERTY_SHAPE, data -> propShape().set((SVGPathData) data));
        map.put(StyleIdentifiers.STYLE_PROPERTY_CURSOR, data -> propCursor().set((Cursor) data));

        // Effect
        map.put(StyleIdentifiers.STYLE_PROPERTY_OPACITY, data -> propOpacity().set((Float64) data));
    }

    /**
     * Reports only the six size constraints, as strings from String.valueOf, heights before
     * widths. Margin, border, padding and the paint properties are not included.
     */
    @Override
    @NotNull
    default List<ValueRow> getSpecificValuesForInspection() {
        final java.util.List<ValueRow> list = new ArrayList<>();
        list.add(new ValueRow("propMinHeight", String.valueOf(propMinHeight().get())));
        list.add(new ValueRow("propPrefHeight", String.valueOf(propPrefHeight().get())));
        list.add(new ValueRow("propMaxHeight", String.valueOf(propMaxHeight().get())));
        list.add(new ValueRow("propMinWidth", String.valueOf(propMinWidth().get())));
        list.add(new ValueRow("propPrefWidth", String.valueOf(propPrefWidth().get())));
        list.add(new ValueRow("propMaxWidth", String.valueOf(propMaxWidth().get())));
        return list;
    }

    // -- tech: property which applies its new value to the node through a styling operation

    @FunctionalInterface
    interface StylingOperation<N, V extends Data> {
        /**
         * Receives the node and the new value, both non-null.
         */
        void apply(@NotNull N node, @NotNull V data);
    }

    /**
     * Holds the node and the operation, and forwards only the new value to the operation whenever
     * the superclass reports a change. The constructor hands the initial data to the superclass
     * and does not call the operation itself.
     */
    public static abstract class StylingProperty<N, T extends Data> extends ChangeAwareNotNullProperty<T> {

        private final N node;
        private final StylingOperation<N, T> operation;

        protected StylingProperty(@NotNull N node, @NotNull T data, @NotNull StylingOperation<N, T> operation) {
            super(data);
            this.node = node;
            this.operation = operation;
        }

        @Override
        protected void changed(@NotNull T oldValue, @NotNull T newValue) {
            // The old value is ignored, so the operation must set the full state from newValue
            // alone.
            operation.apply(node, newValue);
        }
    }

    @FunctionalInterface
    interface BoolStylingOperation<N> {
        /**
         * Takes a boxed Boolean, while changed passes a primitive that is autoboxed on the call.
         */
        void apply(@NotNull N node, Boolean data);
    }

    /**
     * The boolean form of StylingProperty. It stores the node and the operation, and calls the
     * operation with the new value.
     */
    public static abstract class StylingBooleanProperty<N> extends W_ChangeAwareBoolean {

        private final N node;
        private final BoolStylingOperation<N> operation;

        protected StylingBooleanProperty(@NotNull N node, Boolean initialValue, @NotNull BoolStylingOperation<N> operation) {
            super(initialValue);
            this.node = node;
            this.operation = operation;
        }

        protected void changed(boolean oldValue, boolean newValue) {
            operation.apply(node, newValue);
        }
    }


}
