/*
 * Adapts a JavaFX Arc to the UIArc model by keeping a separate set of model-side properties:
 * geometry, angles, stroke width, fill, stroke paint, arc type and line cap. Callers read and
 * write these through the prop accessors. The inherited JavaFX properties follow them only while
 * the arc is attached to a surface. onAttachToSurface links each one through a converting wrapper,
 * and onDetachFromSurface releases every one, so attach and detach are expected to alternate. The
 * arc is a leaf with no children, and its toolbox is created once on demand and reused.
 */
package jvm.ui_node.uinode.fx.shape;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import javafx.scene.Node;
import javafx.scene.shape.Arc;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.binding.FXObjectConverterObservableWrapper;
import jvm.ui_node.uinode.fx.binding.numbers.PropertyBridge;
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
import ln.ui_node.shape.ArcType;
import ln.ui_node.shape.StrokeLineCap;
import ln.ui_node.shape.UIArc;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXArc extends Arc implements FXNode, UIArc {

    private final StyleOrganizer<FXArc> styleOrganizer;
    private FXToolbox toolbox;
    /**
     * Model-side values kept apart from the inherited JavaFX properties; a change here reaches the
     * drawn arc only while it is attached.
     */
    private final DoubleProperty centerX = new SimpleDoubleProperty(0.0);
    private final DoubleProperty centerY = new SimpleDoubleProperty(0.0);
    private final DoubleProperty radiusX = new SimpleDoubleProperty(0.0);
    private final DoubleProperty radiusY = new SimpleDoubleProperty(0.0);
    private final DoubleProperty startAngle = new SimpleDoubleProperty(0.0);
    private final DoubleProperty length = new SimpleDoubleProperty(0.0);
    /**
     * Whole-number width, converted to a double when it is bound to the JavaFX stroke width.
     */
    private final IntProperty strokeWidth = new SimpleIntProperty(0);
    private final NotNullProperty<Paint> fill = new SimpleNotNullProperty<>(Color.NIL);
    private final NotNullProperty<Paint> strokeFill = new SimpleNotNullProperty<>(Color.NIL);
    private final NotNullProperty<ArcType> arcType = new SimpleNotNullProperty<>(ArcType.OPEN);
    private final NotNullProperty<StrokeLineCap> strokeLineCap = new SimpleNotNullProperty<>(StrokeLineCap.ROUND);

    /**
     * No stroke type or line cap is set on the JavaFX arc here; the line cap comes from
     * strokeLineCap once the arc is attached.
     */
    public FXArc(@Nullable UINodeOwner owner, Identifier identifier) {
        FXNode.installDefaults(this, owner);
        styleOrganizer = new FXStyleOrganizer<>(this, identifier);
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
    public DoubleProperty propRadiusX() {
        return radiusX;
    }

    @NotNull
    @Override
    public DoubleProperty propRadiusY() {
        return radiusY;
    }

    @NotNull
    @Override
    public DoubleProperty propStartAngle() {
        return startAngle;
    }

    @NotNull
    @Override
    public DoubleProperty propLength() {
        return length;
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
    public NotNullProperty<ArcType> propArcType() {
        return arcType;
    }

    @NotNull
    @Override
    public NotNullProperty<StrokeLineCap> propStrokeLineCap() {
        return strokeLineCap;
    }

    @NotNull
    @Override
    public R_ObservableList<UINode> createObservableChildrenListSet() {
        // An arc has no children, so both child views are empty.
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
    public Symbol getSymbol() {
        return Symbol.RING_BLUE_16;
    }

    @NotNull
    @Override
    public UIToolbox createToolbox() {
        // Created on the first request and cached, so every later call returns the same toolbox.
        if (toolbox == null) {
            toolbox = new FXToolbox(this);
        }
        return toolbox;
    }

    @Override
    public void onAttachToSurface() {
        install();
        installToolbox();
        // Each JavaFX property is bound to a wrapper that converts the model value, for example
        // Float64 to double, so later changes to centerX show on the arc. While a JavaFX property
        // is bound, setting it directly throws, so changes must go through the prop accessors.
        centerXProperty().bind(new FXObjectConverterObservableWrapper<>(centerX, Float64::doubleValue));
        centerYProperty().bind(new FXObjectConverterObservableWrapper<>(centerY, Float64::doubleValue));
        radiusXProperty().bind(new FXObjectConverterObservableWrapper<>(radiusX, Float64::doubleValue));
        radiusYProperty().bind(new FXObjectConverterObservableWrapper<>(radiusY, Float64::doubleValue));
        // The start angle goes through PropertyBridge instead of a one-way bind, so on detach it
        // must be released with unsyncFX rather than unbind.
        PropertyBridge.syncFXWithLN(startAngleProperty(), startAngle);
        lengthProperty().bind(new FXObjectConverterObservableWrapper<>(length, Float64::doubleValue));
        // FXTransformFacade translates the model arc type, paints and line cap into their JavaFX
        // counterparts.
        typeProperty().bind(new FXObjectConverterObservableWrapper<>(arcType, FXTransformFacade::toFXArcType));
        fillProperty().bind(new FXObjectConverterObservableWrapper<>(fill, FXTransformFacade::toFXPaint));
        strokeProperty().bind(new FXObjectConverterObservableWrapper<>(strokeFill, FXTransformFacade::toFXPaint));
        strokeWidthProperty().bind(new FXObjectConverterObservableWrapper<>(strokeWidth, Int32::doubleValue));
        strokeLineCapProperty().bind(new FXObjectConverterObservableWrapper<>(strokeLineCap, FXTransformFacade::toFXStrokeLineCap));

    }

    @Override
    public void onDetachFromSurface() {
        // Mirrors onAttachToSurface: every property linked there is released here. After that the
        // JavaFX values keep their last state, can be set again and no longer follow the model
        // properties.
        uninstall();
        uninstallToolbox();
        centerXProperty().unbind();
        centerYProperty().unbind();
        radiusXProperty().unbind();
        radiusYProperty().unbind();
        // Must use unsyncFX because startAngle was linked with syncFXWithLN, not bind.
        PropertyBridge.unsyncFX(startAngleProperty());
        lengthProperty().unbind();
        typeProperty().unbind();
        fillProperty().unbind();
        strokeProperty().unbind();
        strokeWidthProperty().unbind();
        strokeLineCapProperty().unbind();
    }
}
