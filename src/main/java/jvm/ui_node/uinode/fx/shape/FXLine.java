/*
 * Adapts a JavaFX Line to the UILine model. Start and end points, stroke width and stroke paint
 * live in separate model properties. They drive the inherited JavaFX properties only while the
 * line is attached to a surface, through converting bindings made in onAttachToSurface and
 * released in onDetachFromSurface. The line is a leaf, refuses focus requests, and builds its
 * toolbox once on demand.
 */
package jvm.ui_node.uinode.fx.shape;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import javafx.scene.Node;
import javafx.scene.shape.Line;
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
import ln.ui_node.shape.UILine;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXLine extends Line implements FXNode, UILine {

    /**
     * Model-side endpoints, all starting at the origin, so a new line has zero length until they
     * are set.
     */
    private final DoubleProperty startX = new SimpleDoubleProperty(0.0);
    private final DoubleProperty startY = new SimpleDoubleProperty(0.0);
    private final DoubleProperty endX = new SimpleDoubleProperty(0.0);
    private final DoubleProperty endY = new SimpleDoubleProperty(0.0);
    /**
     * Only stroke settings are modelled; no fill property is kept for a line.
     */
    private final IntProperty strokeWidth = new SimpleIntProperty(0);
    private final NotNullProperty<Paint> strokeFill = new SimpleNotNullProperty<>(Color.NIL);

    private final StyleOrganizer<FXLine> styleOrganizer;
    private FXToolbox toolbox;

    public FXLine(@Nullable UINodeOwner owner) {
        // Falls back to the line style identifier.
        this(owner, StyleIdentifiers.ELEMENT_TYPE_LINE_SHAPE);
    }

    public FXLine(@Nullable UINodeOwner owner, @NotNull Identifier identifier) {
        FXNode.installDefaults(this, owner);
        styleOrganizer = new FXStyleOrganizer<>(this, identifier);
        // Fixed stroke settings with no model property; setSmooth(false) turns off antialiasing
        // for this shape. Attach and detach never change any of these.
        setStrokeType(StrokeType.CENTERED);
        setStrokeLineCap(StrokeLineCap.BUTT);
        setSmooth(false);
    }

    @Override
    public R_ObservableList<UINode> createObservableChildrenListSet() {
        // A line has no children, so both child views are empty.
        return W_ObservableList.of();
    }

    @Override
    public ObjectIterable<Node> childrenAsIterable() {
        return ObjectIterable.of();
    }

    @NotNull
    @Override
    public DoubleProperty propStartX() {
        return startX;
    }

    @NotNull
    @Override
    public DoubleProperty propStartY() {
        return startY;
    }

    @NotNull
    @Override
    public DoubleProperty propEndX() {
        return endX;
    }

    @NotNull
    @Override
    public DoubleProperty propEndY() {
        return endY;
    }

    @NotNull
    @Override
    public NotNullProperty<Paint> propStrokeFill() {
        return strokeFill;
    }

    @NotNull
    @Override
    public IntProperty propStrokeWidth() {
        return strokeWidth;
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

    @NotNull
    @Override
    public StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.FILE_16;
    }

    @NotNull
    @Override
    public String toString() {
        // Includes the styling setup, so printed lines can be told apart by their style.
        return "FXLine " + StyleableUINode.getStylingSetup(this);
    }

    @Override
    public boolean tryRequestFocus() {
        // Always returns false, so this call never gives the line focus.
        return false;
    }

    @Override
    public void onAttachToSurface() {
        install();
        installToolbox();
        // Only the stroke and endpoint properties are bound, with the integer stroke width
        // converted to a double. While they are bound, the JavaFX setters throw.
        strokeProperty().bind(new FXObjectConverterObservableWrapper<>(strokeFill, FXTransformFacade::toFXPaint));
        strokeWidthProperty().bind(new FXObjectConverterObservableWrapper<>(strokeWidth, Int32::doubleValue));
        startXProperty().bind(new FXObjectConverterObservableWrapper<>(startX, Float64::doubleValue));
        startYProperty().bind(new FXObjectConverterObservableWrapper<>(startY, Float64::doubleValue));
        endXProperty().bind(new FXObjectConverterObservableWrapper<>(endX, Float64::doubleValue));
        endYProperty().bind(new FXObjectConverterObservableWrapper<>(endY, Float64::doubleValue));
    }

    @Override
    public void onDetachFromSurface() {
        // Mirrors attach: once unbound, the JavaFX properties keep their last values and no longer
        // follow the model.
        uninstall();
        uninstallToolbox();
        strokeProperty().unbind();
        strokeWidthProperty().unbind();
        startXProperty().unbind();
        startYProperty().unbind();
        endXProperty().unbind();
        endYProperty().unbind();
    }

}
