/*
 * Adapts a JavaFX Region to the UIRegion contract by keeping size, margin, border, padding,
 * background, shape, opacity and cursor as properties that are created on first access and stored
 * on the node under KeyHolder keys. The layoutMin/Pref/Max methods read the stored doubles and
 * resolve the two sentinel values, either into the Region's own computed size or into the
 * preferred size. The nested change-aware properties push each new value into the Region, and
 * margin, border and padding also store layout data and request a layout. install binds the
 * Region's border and background to these properties and uninstall unbinds them, so the two calls
 * are meant to come in pairs.
 */
package jvm.ui_node.uinode.fx;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.iterate.ObjectIterable;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.ImageCursor;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import jvm.ui_node.uinode.fx.binding.FXBackgroundBinding;
import jvm.ui_node.uinode.fx.binding.FXObjectConverterObservableWrapper;
import jvm.ui_node.uinode.fx.transform.FXTransformFacade;
import jvm.ui_svg.FXImageLoader;

import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.num.Float64;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_data.Background;
import ln.ui_data.Border;
import ln.ui_data.Cursor;
import ln.ui_data.geom.AbstractInsets;
import ln.ui_data.geom.BorderInsets;
import ln.ui_data.geom.Margin;
import ln.ui_data.geom.Padding;
import ln.ui_data.svg.SVGPathData;
import ln.ui_layout.LayoutBorderInsets;
import ln.ui_layout.LayoutMargin;
import ln.ui_layout.LayoutPadding;
import ln.ui_node.UIRegion;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node._impl.binding.UINodeRequestLayoutDoubleProperty;
import ln.ui_node._impl.property.KeyHolder;

import org.jetbrains.annotations.NotNull;

public interface FXRegion extends UIRegion, FXParent<Region> {

    /**
     * Maps the neutral Cursor constants onto JavaFX built-in cursors. CursorProperty checks this
     * map first and loads an image only for IMAGE cursors, so a cursor that is neither mapped nor
     * IMAGE leaves the node's cursor as it was.
     */
    Map<Cursor, javafx.scene.Cursor> defaultCursors = new HashMap<Cursor, javafx.scene.Cursor>(){{
        put(Cursor.DEFAULT, javafx.scene.Cursor.DEFAULT);
        put(Cursor.HAND, javafx.scene.Cursor.HAND);
        put(Cursor.CLOSED_HAND, javafx.scene.Cursor.CLOSED_HAND);
        put(Cursor.H_RESIZE, javafx.scene.Cursor.H_RESIZE);
        put(Cursor.V_RESIZE, javafx.scene.Cursor.V_RESIZE);
        put(Cursor.SE_RESIZE, javafx.scene.Cursor.SE_RESIZE);
        put(Cursor.SW_RESIZE, javafx.scene.Cursor.SW_RESIZE);
    }};

    // -1.0 means "use the node's computed size", -2.147483648E9 means "use the preferred size"

    default double getDefaultMinWidth() {
        // Min size defaults to the Region's computed minimum. Implementers can override these four
        // getters to change both the initial value of a new property and the fallback used when no
        // property was stored.
        return -1.0;
    }

    default double getDefaultMinHeight() {
        return -1.0;
    }

    default double getDefaultMaxWidth() {
        // With this default, an unset max width makes layoutMaxWidth return layoutPrefWidth, so by
        // default the region is not stretched beyond its preferred size.
        return -2.147483648E9;
    }

    default double getDefaultMaxHeight() {
        return -2.147483648E9;
    }


    @NotNull
    @Override
    default DoubleProperty propMinWidth() {
        // The property is looked up by key and built only when absent, starting at the overridable
        // default rather than a fixed value.
        return UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.MIN_WIDTH, () -> new UINodeRequestLayoutDoubleProperty(this, getDefaultMinWidth()));
    }

    @NotNull
    @Override
    default DoubleProperty propMinHeight() {
        return UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.MIN_HEIGHT, () -> new UINodeRequestLayoutDoubleProperty(this, getDefaultMinHeight()));
    }

    @NotNull
    @Override
    default DoubleProperty propPrefWidth() {
        // Preferred size has no overridable default getter and always starts at -1.0, which defers
        // to the Region's prefWidth.
        return UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.PREF_WIDTH, () -> new UINodeRequestLayoutDoubleProperty(this, -1.0));
    }

    @NotNull
    @Override
    default DoubleProperty propPrefHeight() {
        return UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.PREF_HEIGHT, () -> new UINodeRequestLayoutDoubleProperty(this, -1.0));
    }

    @NotNull
    @Override
    default DoubleProperty propMaxWidth() {
        return UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.MAX_WIDTH, () -> new UINodeRequestLayoutDoubleProperty(this, getDefaultMaxWidth()));
    }

    @NotNull
    @Override
    default DoubleProperty propMaxHeight() {
        return UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.MAX_HEIGHT, () -> new UINodeRequestLayoutDoubleProperty(this, getDefaultMaxHeight()));
    }

    @Override
    default double layoutMinWidth(double forHeight) {
        // Reads the stored double without creating the property; if none exists, the default
        // getter's value takes its place.
        double minWidth = UINodeUtil.getDoubleOfProperty(this, KeyHolder.Layout.MIN_WIDTH, getDefaultMinWidth());
        // Sentinels are checked before the raw value is returned. A stored 120.0 comes back
        // unchanged, -1.0 asks the Region, and the preferred-size sentinel delegates to
        // layoutPrefWidth.
        if (minWidth == -2.147483648E9) {
            return layoutPrefWidth(forHeight);
        }

        if (minWidth == -1.0) {
            return asNode().minWidth(forHeight);
        }

        return minWidth;
    }

    @Override
    default double layoutMinHeight(double forWidth) {
        double minHeight = UINodeUtil.getDoubleOfProperty(this, KeyHolder.Layout.MIN_HEIGHT, getDefaultMinHeight());
        if (minHeight == -2.147483648E9) {
            return layoutPrefHeight(forWidth);
        }

        if (minHeight == -1.0) {
            return asNode().minHeight(forWidth);
        }

        return minHeight;
    }

    @Override
    default ObjectIterable<Node> childrenAsIterable() {
        // Yields the Region's JavaFX children, which are FX Nodes rather than UI nodes, as a
        // read-only iterable.
        return JdkCollectionBridge.asYdkObjectIterable(asNode().getChildrenUnmodifiable());
    }


    @Override
    default double layoutPrefWidth(double forHeight) {
        double prefWidth = UINodeUtil.getDoubleOfProperty(this, KeyHolder.Layout.PREF_WIDTH, -1.0);
        // Both sentinels fall back to the Region's own prefWidth. Because of this, a min or max
        // that delegates here always ends in a concrete value and never loops back into itself.
        if (prefWidth != -1.0 && prefWidth != -2.147483648E9) {
            return prefWidth;
        }

        return asNode().prefWidth(forHeight);
    }

    @Override
    default double layoutPrefHeight(double forWidth) {
        double prefHeight = UINodeUtil.getDoubleOfProperty(this, KeyHolder.Layout.PREF_HEIGHT, -1.0);
        if (prefHeight != -1.0 && prefHeight != -2.147483648E9) {
            return prefHeight;
        }

        return asNode().prefHeight(forWidth);
    }

    @Override
    default double layoutMaxWidth(double forHeight) {
        // Uses the same resolution order as layoutMinWidth, but starts from the max default.
        // Example: unset max with a stored pref of 200.0 gives 200.0.
        double maxWidth = UINodeUtil.getDoubleOfProperty(this, KeyHolder.Layout.MAX_WIDTH, getDefaultMaxWidth());
        if (maxWidth == -2.147483648E9) {
            return layoutPrefWidth(forHeight);
        }

        if (maxWidth == -1.0) {
            return asNode().maxWidth(forHeight);
        }

        return maxWidth;
    }

    @Override
    default double layoutMaxHeight(double forWidth) {
        double maxHeight = UINodeUtil.getDoubleOfProperty(this, KeyHolder.Layout.MAX_HEIGHT, getDefaultMaxHeight());
        if (maxHeight == -2.147483648E9) {
            return layoutPrefHeight(forWidth);
        }

        if (maxHeight == -1.0) {
            return asNode().maxHeight(forWidth);
        }

        return maxHeight;
    }


    @NotNull
    @Override
    default NotNullProperty<Margin> propMargin() {
        // Starts at Margin.NONE. Every later change runs MarginProperty.changed, which updates
        // both the Region and the layout data.
        return UINodeUtil.computeIfAbsent(this, KeyHolder.General.MARGIN, () -> new MarginProperty(this, Margin.NONE));
    }

    @NotNull
    @Override
    default NotNullProperty<Border> propBorder() {
        return UINodeUtil.computeIfAbsent(this, KeyHolder.General.BORDER, () -> new BorderProperty(this, Border.NIL));
    }

    @NotNull
    @Override
    default NotNullProperty<Padding> propPadding() {
        return UINodeUtil.computeIfAbsent(this, KeyHolder.General.PADDING, () -> new PaddingProperty(this, Padding.NONE));
    }

    @NotNull
    @Override
    default NotNullProperty<Background> propBackground() {
        // A plain property is enough here because the Region receives background changes through
        // the binding made in install, not through a change callback.
        return UINodeUtil.computeIfAbsent(this, KeyHolder.General.BACKGROUND, () -> new SimpleNotNullProperty<>(Background.NIL));
    }

    @NotNull
    @Override
    default NotNullProperty<Background> propOverlayBackground() {
        return UINodeUtil.computeIfAbsent(this, KeyHolder.General.OVERLAY_BACKGROUND, () -> new SimpleNotNullProperty<>(Background.NIL));
    }

    @NotNull
    @Override
    default NotNullProperty<SVGPathData> propShape() {
        return UINodeUtil.computeIfAbsent(this, KeyHolder.General.SHAPE, () -> new ShapeProperty(this, SVGPathData.NIL));
    }

    @NotNull
    @Override
    default NotNullProperty<Float64> propOpacity() {
        // Unlike the other properties, opacity is kept in the store returned by
        // getLayoutPropertiesStore() instead of being keyed on the node itself.
        return UINodeUtil.computeIfAbsent(this.getLayoutPropertiesStore(), KeyHolder.General.OPACITY, () -> new OpacityProperty(this, Float64.NIL));
    }

    @NotNull
    @Override
    default NotNullProperty<Cursor> propCursor() {
        return UINodeUtil.computeIfAbsent(this, KeyHolder.General.CURSOR, () -> new CursorProperty(this, Cursor.DEFAULT));
    }

    /**
     * The Region is captured once at construction, so asNode() must already return the backing
     * Region when the property is first created.
     */
    class MarginProperty extends ChangeAwareNotNullProperty<Margin> {

        private final FXRegion owner;
        private final Region region;

        MarginProperty(@NotNull FXRegion owner, Margin initialValue) {
            super(initialValue);
            this.owner = owner;
            this.region = owner.asNode();
        }

        @Override
        protected void changed(@NotNull Margin oldValue, @NotNull Margin newMargin) {
            // The margin is cast to AbstractInsets and converted so it can be written to the
            // Region's opaque insets.
            region.setOpaqueInsets(FXTransformFacade.toFXInsets((AbstractInsets) newMargin));

            // A NIL margin maps to LayoutMargin.EMPTY instead of having its sides read. Otherwise
            // the sides are passed in top, right, bottom, left order, and requestLayout is handed
            // over as the callback.
            LayoutMargin marginData = newMargin.isNIL() ? LayoutMargin.EMPTY : LayoutMargin.valueOf(newMargin.top, newMargin.right, newMargin.bottom, newMargin.left);
            UINodeUtil.putValue(owner, KeyHolder.Layout.LAYOUT_MARGIN, marginData, owner::requestLayout);
        }
    }


    /**
     * Changes here update only the layout data; the visible border reaches the Region through the
     * binding made in install.
     */
    class BorderProperty extends ChangeAwareNotNullProperty<Border> {

        private final FXRegion owner;

        BorderProperty(FXRegion owner, Border initialValue) {
            super(initialValue);
            this.owner = owner;
        }

        @Override
        protected void changed(@NotNull Border oldValue, @NotNull Border newBorder) {
            LayoutBorderInsets borderData;
            if (newBorder.isNIL()) {
                borderData = LayoutBorderInsets.EMPTY;
            } else {
                // The layout data uses the border's insets, not the border itself, again in top,
                // right, bottom, left order.
                final BorderInsets borderInsets = newBorder.getInsets();
                borderData = LayoutBorderInsets.valueOf(borderInsets.top, borderInsets.right, borderInsets.bottom, borderInsets.left);
            }

            UINodeUtil.putValue(owner, KeyHolder.Layout.LAYOUT_BORDER, borderData, owner::requestLayout);
        }
    }

    class PaddingProperty extends ChangeAwareNotNullProperty<Padding> {

        private final FXRegion owner;
        private final Region region;

        PaddingProperty(@NotNull FXRegion owner, Padding initialValue) {
            super(initialValue);
            this.owner = owner;
            this.region = owner.asNode();
        }

        @Override
        protected void changed(@NotNull Padding oldValue, @NotNull Padding newPadding) {
            // Padding is written to the Region's real padding, whereas margin goes to the opaque
            // insets. The layout-data step below mirrors MarginProperty.
            region.setPadding(FXTransformFacade.toFXInsets((AbstractInsets) newPadding));

            LayoutPadding paddingData = newPadding.isNIL() ? LayoutPadding.EMPTY : LayoutPadding.valueOf(newPadding.top, newPadding.right, newPadding.bottom, newPadding.left);
            UINodeUtil.putValue(owner, KeyHolder.Layout.LAYOUT_PADDING, paddingData, owner::requestLayout);
        }
    }


    class CursorProperty extends ChangeAwareNotNullProperty<Cursor> {

        private final Node node;

        CursorProperty(@NotNull FXRegion owner, Cursor initialValue) {
            super(initialValue);
            this.node = owner.asNode();
        }

        /**
         * This constructor lets the cursor logic drive any Node, not only an FXRegion.
         */
        public CursorProperty(Node node, Cursor initialValue) {
            super(initialValue);
            this.node = node;
        }

        @Override
        protected void changed(@NotNull Cursor oldCursor, @NotNull Cursor newCursor) {
            applyCursor(node, newCursor);
        }

        private void applyCursor(Node node, Cursor cursor) {
            // Built-in cursors are applied immediately. For an IMAGE cursor, the ImageCursor is
            // created and applied inside the loader's callback once the image is delivered.
            javafx.scene.Cursor defaultFXCursor = defaultCursors.get(cursor);
            if (defaultFXCursor != null) {
                applyFxCursor(node, defaultFXCursor);
            } else if (cursor.getCursorType() == Cursor.CursorType.IMAGE) {
                FXImageLoader.getInstance().load(cursor.getImageData(), (imageData, fxImage) -> applyFxCursor(node, new ImageCursor((javafx.scene.image.Image) fxImage)));
            }
        }

        private void applyFxCursor(@NotNull Node node, javafx.scene.Cursor cursor) {
            // Writes only when the node's current cursor differs from the target cursor.
            if (!EqualsAndHashCodeUtil.equals(node.getCursor(), cursor)) {
                node.setCursor(cursor);
            }
        }

    }

    class ShapeProperty extends ChangeAwareNotNullProperty<SVGPathData> {

        private final Region region;

        ShapeProperty(@NotNull FXRegion owner, SVGPathData initialValue) {
            super(initialValue);

            this.region = owner.asNode();
        }

        @Override
        protected void changed(@NotNull SVGPathData oldValue, @NotNull SVGPathData newValue) {
            // Each change converts the whole SVG path data into a JavaFX shape and replaces the
            // Region's shape.
            region.setShape(FXTransformFacade.toFXShape(newValue));
        }
    }

    class OpacityProperty extends ChangeAwareNotNullProperty<Float64> {

        private final Region region;

        OpacityProperty(@NotNull FXRegion owner, Float64 initialValue) {
            super(initialValue);
            this.region = owner.asNode();
        }

        @Override
        protected void changed(@NotNull Float64 oldValue, @NotNull Float64 newValue) {
            // The Float64 is unwrapped to a double before it is passed to the Region.
            region.setOpacity(newValue.doubleValue());
        }

    }


    @Override
    default void install() {
        // Runs the parent installation first. The cast that follows requires every implementer to
        // also be an FXNode, otherwise a ClassCastException is thrown.
        FXParent.super.install();

        ((FXNode) this).getTooltipManager().install();

        // Once bound, the Region's border can no longer be set directly (JavaFX rejects setting a
        // bound property) until uninstall unbinds it. The wrapper converts each Border value with
        // toFXBorder.
        asNode().borderProperty().bind(new FXObjectConverterObservableWrapper<>(propBorder(), FXTransformFacade::toFXBorder));

        // The Region's background is computed from both the main and the overlay background
        // properties together.
        asNode().backgroundProperty().bind(new FXBackgroundBinding(propBackground(), propOverlayBackground()));
    }

    @Override
    default void uninstall() {
        // Mirrors install step by step, releasing both bindings so the Region's border and
        // background become settable again.
        FXParent.super.uninstall();

        ((FXNode) this).getTooltipManager().uninstall();

        asNode().borderProperty().unbind();
        asNode().backgroundProperty().unbind();
    }

}
