/*
 * Adapts a JavaFX SVG path to the UI node model. Path data, fill, stroke paint, stroke width and
 * the smoothing flag live in the library's own observable properties and are mirrored into the
 * JavaFX shape while it is attached to a surface. The constructor sets NIL data and paints, a
 * width of 0 and smoothing on, then applies node defaults and creates the style organizer.
 * onAttachToSurface binds five JavaFX properties through converting wrappers, and
 * onDetachFromSurface unbinds the same five, so the calls come in pairs. The path has no children,
 * builds its toolbox lazily and never takes focus.
 */
package jvm.ui_node.uinode.fx.shape;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import javafx.scene.Node;
import javafx.scene.shape.SVGPath;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.binding.FXObjectConverterObservableWrapper;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;
import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.num.Int32;
import ln.base_data.other.Bool;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.Color;
import ln.ui_data.Paint;
import ln.ui_data.svg.SVGPathData;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.shape.UISVGPath;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JavaFX implementation of {@link UISVGPath}.
 *
 * @see SVGPath
 * @see UISVGPath
 */
public class FXSVGPath extends SVGPath implements FXNode, UISVGPath {

    /**
     * Path geometry. On attach, its getPathData string is what JavaFX receives as the path
     * content.
     */
    private final NotNullProperty<SVGPathData> pathData;
    private final NotNullProperty<Paint> fillPaint;
    private final NotNullProperty<Paint> strokePaint;
    /**
     * A whole-number width that Int32::doubleValue widens for JavaFX, for example 4 becomes 4.0.
     */
    private final IntProperty strokeWidthValue;
    /**
     * Smoothing starts as true, unlike the rectangle, and becomes the plain JavaFX smooth flag
     * through Bool::isTrue.
     */
    private final W_ObservableBoolean smoothFlag;

    private final StyleOrganizer<FXSVGPath> styleOrganizer;
    /**
     * Stays null until createToolbox runs. getToolbox reports that null instead of creating a
     * toolbox.
     */
    private FXToolbox toolbox;

    /* ****************************************************************************************************************/
    /* Constructor                                                                                                    */
    /* ****************************************************************************************************************/

    public FXSVGPath(@Nullable UINodeOwner owner) {
        // Uses the SVG path element type as the style identifier, so rules written for SVG paths
        // apply to this node.
        this(owner, StyleIdentifiers.ELEMENT_TYPE_SVG_PATH);
    }

    public FXSVGPath(@Nullable UINodeOwner owner, @NotNull Identifier identifier) {
        pathData = new SimpleNotNullProperty<>(SVGPathData.NIL);
        fillPaint = new SimpleNotNullProperty<>(Color.NIL);
        strokePaint = new SimpleNotNullProperty<>(Color.NIL);
        strokeWidthValue = new SimpleIntProperty(0);
        smoothFlag = W_ObservableBoolean.of(true);

        // Properties are assigned first, so the defaults and the style organizer receive a node
        // whose fields are all set.
        FXNode.installDefaults(this, owner);
        styleOrganizer = new FXStyleOrganizer<>(this, identifier);
    }

    @NotNull
    @Override
    public String toString() {
        return "FXSVGPath " + StyleableUINode.getStylingSetup(this);
    }

    /* ****************************************************************************************************************/
    /* Property accessors                                                                                             */
    /* ****************************************************************************************************************/

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.FILE_16;
    }

    @Override
    public R_ObservableList<UINode> createObservableChildrenListSet() {
        // A path is a leaf, so both child views are empty.
        return W_ObservableList.of();
    }

    @Override
    public ObjectIterable<Node> childrenAsIterable() {
        return ObjectIterable.of();
    }

    @NotNull
    @Override
    public NotNullProperty<SVGPathData> propPathData() {
        return pathData;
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

    @NotNull
    @Override
    public W_ObservableBoolean propSmooth() {
        return smoothFlag;
    }

    /* ****************************************************************************************************************/
    /* Toolbox                                                                                                        */
    /* ****************************************************************************************************************/

    @Nullable
    @Override
    public UIToolbox getToolbox() {
        // Returns null before the first createToolbox call. Callers that need an instance must
        // call createToolbox instead.
        return toolbox;
    }

    @NotNull
    @Override
    public UIToolbox createToolbox() {
        // Lazy creation: the first call builds the toolbox, and later calls return that same
        // instance.
        if (toolbox == null)
            toolbox = new FXToolbox(this);

        return toolbox;
    }

    /* ****************************************************************************************************************/
    /* Style organizer                                                                                                */
    /* ****************************************************************************************************************/

    @NotNull
    @Override
    public StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }

    /* ****************************************************************************************************************/
    /* Surface related                                                                                                */
    /* ****************************************************************************************************************/

    @Override
    public void onAttachToSurface() {
        // Bindings are set after install and installToolbox. From then on, setting the JavaFX
        // content, fill, stroke, stroke width or smooth flag directly throws, so callers must
        // change the own properties.
        install();
        installToolbox();

        // The content follows pathData as its getPathData string. Replacing pathData with another
        // SVGPathData redraws the outline from that value's string.
        contentProperty().bind(new FXObjectConverterObservableWrapper<>(pathData, SVGPathData::getPathData));
        fillProperty().bind(new FXObjectConverterObservableWrapper<>(fillPaint, FXTransformFacade::toFXPaint));
        strokeProperty().bind(new FXObjectConverterObservableWrapper<>(strokePaint, FXTransformFacade::toFXPaint));
        strokeWidthProperty().bind(new FXObjectConverterObservableWrapper<>(strokeWidthValue, Int32::doubleValue));
        smoothProperty().bind(new FXObjectConverterObservableWrapper<>(smoothFlag, Bool::isTrue));
    }

    @Override
    public void onDetachFromSurface() {
        uninstall();
        uninstallToolbox();

        // After unbinding, each JavaFX property keeps its last mirrored value until the next
        // attach binds it again.
        contentProperty().unbind();
        fillProperty().unbind();
        strokeProperty().unbind();
        strokeWidthProperty().unbind();
        smoothProperty().unbind();
    }

    @Override
    public boolean tryRequestFocus() {
        // A path does not accept focus, so this request always reports failure.
        return false;
    }
}
