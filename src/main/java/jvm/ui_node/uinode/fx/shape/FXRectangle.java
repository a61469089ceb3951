/*
 * Adapts a JavaFX rectangle to the UI node model. Position, size, fill, stroke paint and stroke
 * width live in the library's own observable properties, which the constructor creates with zero
 * or Color.NIL values before applying node defaults and styling. Callers change the shape only
 * through the prop accessors. onAttachToSurface binds each JavaFX shape property to a converting
 * wrapper around the matching own property, and onDetachFromSurface unbinds them again, so the two
 * calls come in pairs. The rectangle has no children, builds a single toolbox lazily and never
 * takes focus.
 */
package jvm.ui_node.uinode.fx.shape;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import javafx.scene.Node;
import javafx.scene.shape.Rectangle;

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
import ln.ui_node.shape.UIRectangle;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JavaFX implementation of {@link UIRectangle}.
 *
 * @see Rectangle
 * @see UIRectangle
 */
public final class FXRectangle extends Rectangle implements FXNode, UIRectangle {

    /**
     * Top-left corner in shape coordinates. Changes reach the JavaFX x and y only while the node
     * is attached; after detaching, the JavaFX shape keeps the last mirrored values.
     */
    private final DoubleProperty originX;
    private final DoubleProperty originY;

    /**
     * Size in shape coordinates. Both start at 0, so a new rectangle covers no area until a width
     * and height are set.
     */
    private final DoubleProperty rectWidth;
    private final DoubleProperty rectHeight;

    private final NotNullProperty<Paint> fillPaint;

    private final NotNullProperty<Paint> strokePaint;
    /**
     * Stroke width is a whole number that is widened to double on attach, so a value of 2 becomes
     * a stroke width of 2.0.
     */
    private final IntProperty strokeWidthValue;

    // style organizer
    private final StyleOrganizer<FXRectangle> styleOrganizer;

    /**
     * Null until the first createToolbox call, then reused for the life of the node.
     */
    private FXToolbox toolbox;

    /* ****************************************************************************************************************/
    /* Constructor                                                                                                    */
    /* ****************************************************************************************************************/

    public FXRectangle(@Nullable UINodeOwner owner) {
        // Uses the rectangle element type as the style identifier, so rules written for rectangle
        // shapes apply to this node.
        this(owner, StyleIdentifiers.ELEMENT_TYPE_RECTANGLE_SHAPE);
    }

    public FXRectangle(@Nullable UINodeOwner owner, @NotNull Identifier identifier) {
        originX = new SimpleDoubleProperty(0);
        originY = new SimpleDoubleProperty(0);

        rectWidth = new SimpleDoubleProperty(0);
        rectHeight = new SimpleDoubleProperty(0);

        fillPaint = new SimpleNotNullProperty<>(Color.NIL);

        strokePaint = new SimpleNotNullProperty<>(Color.NIL);
        strokeWidthValue = new SimpleIntProperty(0);

        // All own properties are assigned before the node is handed to installDefaults and the
        // style organizer, so neither sees an unassigned field.
        FXNode.installDefaults(this, owner);
        styleOrganizer = new FXStyleOrganizer<>(this, identifier);
        // Turns off JavaFX antialiasing for this shape, so the edges are drawn crisp; the SVG
        // path, by contrast, starts with smoothing on.
        setSmooth(false);
    }

    /* ****************************************************************************************************************/
    /* Property accessors                                                                                             */
    /* ****************************************************************************************************************/

    @Override
    public R_ObservableList<UINode> createObservableChildrenListSet() {
        // A rectangle is a leaf, so both child views are empty.
        return W_ObservableList.of();
    }

    @Override
    public ObjectIterable<Node> childrenAsIterable() {
        return ObjectIterable.of();
    }

    @NotNull
    @Override
    public DoubleProperty propX() {
        return originX;
    }

    @NotNull
    @Override
    public DoubleProperty propY() {
        return originY;
    }

    @NotNull
    @Override
    public DoubleProperty propWidth() {
        return rectWidth;
    }

    @NotNull
    @Override
    public DoubleProperty propHeight() {
        return rectHeight;
    }

    @NotNull
    @Override
    public NotNullProperty<Paint> propStrokeFill() {
        return strokePaint;
    }

    @NotNull
    @Override
    public IntProperty propStrokeWidth() {
        return strokeWidthValue;
    }

    @NotNull
    @Override
    public NotNullProperty<Paint> propFill() {
        return fillPaint;
    }

    /* ****************************************************************************************************************/
    /* Toolbox                                                                                                        */
    /* ****************************************************************************************************************/

    @NotNull
    @Override
    public UIToolbox createToolbox() {
        // Lazy creation: the first call builds the toolbox, and every later call returns that same
        // instance.
        if (toolbox == null)
            toolbox = new FXToolbox(this);

        return toolbox;
    }

    /* ****************************************************************************************************************/
    /* Style and symbol                                                                                               */
    /* ****************************************************************************************************************/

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

    /* ****************************************************************************************************************/
    /* Object method override                                                                                         */
    /* ****************************************************************************************************************/

    @NotNull
    @Override
    public String toString() {
        // Yields the class name followed by the styling setup that StyleableUINode reports for
        // this node.
        return "FXRectangle " + StyleableUINode.getStylingSetup(this);
    }

    /* ****************************************************************************************************************/
    /* Surface related                                                                                                */
    /* ****************************************************************************************************************/

    @Override
    public void onAttachToSurface() {
        // install and installToolbox run before the bindings are set up. Each bind copies the
        // converted own value into JavaFX at once and keeps it in step afterwards. While bound,
        // setting a JavaFX property directly throws, so changes must go through the prop
        // accessors.
        install();
        installToolbox();

        fillProperty().bind(new FXObjectConverterObservableWrapper<>(fillPaint, FXTransformFacade::toFXPaint));
        strokeProperty().bind(new FXObjectConverterObservableWrapper<>(strokePaint, FXTransformFacade::toFXPaint));
        // Int32 values are widened to double, for example 3 becomes 3.0.
        strokeWidthProperty().bind(new FXObjectConverterObservableWrapper<>(strokeWidthValue, Int32::doubleValue));
        xProperty().bind(new FXObjectConverterObservableWrapper<>(originX, Float64::doubleValue));
        yProperty().bind(new FXObjectConverterObservableWrapper<>(originY, Float64::doubleValue));
        widthProperty().bind(new FXObjectConverterObservableWrapper<>(rectWidth, Float64::doubleValue));
        heightProperty().bind(new FXObjectConverterObservableWrapper<>(rectHeight, Float64::doubleValue));
    }

    @Override
    public void onDetachFromSurface() {
        // Unbinding leaves each JavaFX property at its last mirrored value, so later changes to
        // the own properties show only after the next attach.
        uninstall();
        uninstallToolbox();

        fillProperty().unbind();
        strokeProperty().unbind();
        strokeWidthProperty().unbind();
        xProperty().unbind();
        yProperty().unbind();
        widthProperty().unbind();
        heightProperty().unbind();
    }

    @Override
    public boolean tryRequestFocus() {
        // Shapes do not accept focus, so this request always reports failure.
        return false;
    }
}
