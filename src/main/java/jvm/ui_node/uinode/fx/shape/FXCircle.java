/*
 * Adapts a JavaFX Circle to the UICircle model. Center, radius, stroke width, fill and stroke
 * paint are held in separate model properties. These drive the inherited JavaFX properties only
 * while the circle is attached to a surface. onAttachToSurface binds each one through a converting
 * wrapper and onDetachFromSurface unbinds the same set, so the two calls are expected to
 * alternate. The circle is a leaf, and its toolbox is built once on demand.
 */
package jvm.ui_node.uinode.fx.shape;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import javafx.scene.Node;
import javafx.scene.shape.Circle;
import javafx.scene.shape.StrokeLineCap;
import javafx.scene.shape.StrokeType;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.binding.FXObjectConverterObservableWrapper;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;
import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.num.Float64;
import ln.base_data.num.Int32;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.Color;
import ln.ui_data.Paint;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.shape.UICircle;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXCircle extends Circle implements FXNode, UICircle {

    /**
     * Model values that start at zero or Color.NIL; they affect the drawn circle only while it is
     * attached.
     */
    private final DoubleProperty centerX = new SimpleDoubleProperty(0.0);
    private final DoubleProperty centerY = new SimpleDoubleProperty(0.0);
    private final DoubleProperty radius = new SimpleDoubleProperty(0.0);
    private final IntProperty strokeWidth = new SimpleIntProperty(0);
    private final NotNullProperty<Paint> fill = new SimpleNotNullProperty<>(Color.NIL);
    private final NotNullProperty<Paint> strokeFill = new SimpleNotNullProperty<>(Color.NIL);

    private FXToolbox toolbox;
    private final StyleOrganizer<FXCircle> styleOrganizer;

    public FXCircle(@Nullable UINodeOwner owner) {
        // Uses the circle style identifier when none is given.
        this(owner, StyleIdentifiers.ELEMENT_TYPE_CIRCLE_SHAPE);
    }

    public FXCircle(@Nullable UINodeOwner owner, Identifier identifier) {
        FXNode.installDefaults(this, owner);
        styleOrganizer = new FXStyleOrganizer<>(this, identifier);
        // Stroke type and line cap are set directly on the JavaFX circle and have no model
        // property, so attach and detach leave them as set here.
        setStrokeType(StrokeType.CENTERED);
        setStrokeLineCap(StrokeLineCap.BUTT);
    }

    @Override
    @NotNull
    public R_ObservableList<UINode> createObservableChildrenListSet() {
        // A circle has no children, so both child views are empty.
        return W_ObservableList.of();
    }

    @Override
    public ObjectIterable<Node> childrenAsIterable() {
        return ObjectIterable.of();
    }

    @NotNull
    @Override
    public StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }

    @NotNull
    @Override
    public DoubleProperty propCenterX() {
        return centerX;
    }

    @NotNull
    @Override
    public DoubleProperty propCenterY() {
        return centerY;
    }

    @NotNull
    @Override
    public DoubleProperty propRadius() {
        return radius;
    }

    @NotNull
    @Override
    public IntProperty propStrokeWidth() {
        return strokeWidth;
    }

    @NotNull
    @Override
    public NotNullProperty<Paint> propFill() {
        return fill;
    }

    @NotNull
    @Override
    public NotNullProperty<Paint> propStrokeFill() {
        return strokeFill;
    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.BULLET_YELLOW_16;
    }

    @NotNull
    @Override
    public UIToolbox createToolbox() {
        // Created lazily and cached, so repeated calls return the same toolbox.
        if (toolbox == null) {
            toolbox = new FXToolbox(this);
        }
        return toolbox;
    }

    @Override
    public void onAttachToSurface() {
        install();
        installToolbox();
        // The converters turn the model Paint into a JavaFX paint and the integer stroke width
        // into a double. While these JavaFX properties are bound, setting them directly throws.
        fillProperty().bind(new FXObjectConverterObservableWrapper<>(fill, FXTransformFacade::toFXPaint));
        strokeProperty().bind(new FXObjectConverterObservableWrapper<>(strokeFill, FXTransformFacade::toFXPaint));
        strokeWidthProperty().bind(new FXObjectConverterObservableWrapper<>(strokeWidth, Int32::doubleValue));
        centerXProperty().bind(new FXObjectConverterObservableWrapper<>(centerX, Float64::doubleValue));
        centerYProperty().bind(new FXObjectConverterObservableWrapper<>(centerY, Float64::doubleValue));
        radiusProperty().bind(new FXObjectConverterObservableWrapper<>(radius, Float64::doubleValue));
    }

    @Override
    public void onDetachFromSurface() {
        // Releases exactly the properties bound on attach. After that they keep their last values
        // and stop following the model.
        uninstall();
        uninstallToolbox();
        fillProperty().unbind();
        strokeProperty().unbind();
        strokeWidthProperty().unbind();
        centerXProperty().unbind();
        centerYProperty().unbind();
        radiusProperty().unbind();
    }

}
