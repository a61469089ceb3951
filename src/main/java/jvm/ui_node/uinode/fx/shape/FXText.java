/*
 * Adapts a JavaFX text shape to the UI node model. The displayed data, position, font parts, fill,
 * stroke paint and stroke width are kept in the library's own observable properties and mirrored
 * into the JavaFX Text while the node is attached to a surface. Styling reaches these properties
 * through registerStyleOperations, which maps each style identifier to a setter. onAttachToSurface
 * binds the text, position, font, fill and stroke properties through converting wrappers, and it
 * formats the data with the current locale format context. onDetachFromSurface unbinds x, y, font,
 * fill, stroke and stroke width. The node has no children and builds one toolbox lazily.
 */
package jvm.ui_node.uinode.fx.shape;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.Map;

import javafx.scene.Node;
import javafx.scene.text.Text;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.binding.FXObjectConverterObservableWrapper;
import jvm.ui_node.uinode.fx.binding.FXObservableFontProperty;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;
import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.Data;
import ln.base_data.num.Float64;
import ln.base_data.num.Int32;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.base_locale.BaseLocaleManager;
import ln.ui_data.Color;
import ln.ui_data.Paint;
import ln.ui_data.font.FontFamily;
import ln.ui_data.font.FontSize;
import ln.ui_data.font.FontStyle;
import ln.ui_data.font.FontWeight;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.UIFontOwner;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JavaFX text shape implementing {@link UIFontOwner}.
 * <p>
 * The font of the {@link Text} is bound to an {@link FXObservableFontProperty} built from the font style properties.
 *
 * @see Text
 * @see UIFontOwner
 */
public class FXText extends Text implements FXNode, UIFontOwner {

    // style organizer
    private final FXStyleOrganizer<FXText> styleOrganizer;

    /**
     * Null until the first createToolbox call, then reused.
     */
    private FXToolbox toolbox;

    /**
     * Holds any Data value, not only text; it is formatted to a string when bound. It starts as
     * the base data Text.NIL, not the JavaFX Text.
     */
    private final NotNullProperty<Data> textValue;
    /**
     * Text origin in shape coordinates. Changes reach JavaFX only while the node is attached.
     */
    private final DoubleProperty originX;
    private final DoubleProperty originY;

    // style properties
    private final NotNullProperty<FontFamily> fontFamily;
    private final NotNullProperty<FontWeight> fontWeight;
    private final NotNullProperty<FontStyle> fontStyle;
    private final NotNullProperty<FontSize> fontSize;

    private final NotNullProperty<Paint> fillPaint;
    private final NotNullProperty<Paint> strokePaint;
    /**
     * Unlike the other shapes, the stroke width here is an Int32 in a not-null property;
     * Int32::doubleValue widens it, so 1 becomes 1.0.
     */
    private final NotNullProperty<Int32> strokeWidthValue;

    /* ****************************************************************************************************************/
    /* Constructor                                                                                                    */
    /* ****************************************************************************************************************/

    /**
     * Constructs a new text shape instance.
     */
    public FXText(@Nullable UINodeOwner owner) {
        // Uses the text shape element type as the style identifier, so rules written for text
        // shapes apply to this node.
        this(owner, StyleIdentifiers.ELEMENT_TYPE_TEXT_SHAPE);
    }

    /**
     * Constructs a new text shape instance.
     */
    public FXText(@Nullable UINodeOwner owner, @NotNull Identifier identifier) {
        FXNode.installDefaults(this, owner);

        styleOrganizer = new FXStyleOrganizer<>(this, identifier);

        textValue = new SimpleNotNullProperty<>(ln.base_data.text.Text.NIL);
        originX = new SimpleDoubleProperty(0);
        originY = new SimpleDoubleProperty(0);

        // These four values feed the JavaFX font once the node is attached. Weight and style start
        // at NORMAL, and the size starts at FontSize.NIL.
        fontFamily = new SimpleNotNullProperty<>(FontFamily.SEGOE_UI);
        fontWeight = new SimpleNotNullProperty<>(FontWeight.NORMAL);
        fontStyle = new SimpleNotNullProperty<>(FontStyle.NORMAL);
        fontSize = new SimpleNotNullProperty<>(FontSize.NIL);

        fillPaint = new SimpleNotNullProperty<>(Color.NIL);
        strokePaint = new SimpleNotNullProperty<>(Color.NIL);
        // The stroke width starts at Int32.ZERO, so the text is drawn with a stroke width of 0.0
        // until styling or a caller changes it.
        strokeWidthValue = new SimpleNotNullProperty<>(Int32.ZERO);
    }

    /* ****************************************************************************************************************/
    /* Property accessors                                                                                             */
    /* ****************************************************************************************************************/

    @NotNull
    public NotNullProperty<Data> propText() {
        return textValue;
    }

    @NotNull
    public DoubleProperty propX() {
        return originX;
    }

    @NotNull
    public DoubleProperty propY() {
        return originY;
    }

    @NotNull
    @Override
    public NotNullProperty<FontFamily> propFontFamily() {
        return fontFamily;
    }

    @NotNull
    @Override
    public NotNullProperty<FontWeight> propFontWeight() {
        return fontWeight;
    }

    @NotNull
    @Override
    public NotNullProperty<FontStyle> propFontStyle() {
        return fontStyle;
    }

    @NotNull
    @Override
    public NotNullProperty<FontSize> propFontSize() {
        return fontSize;
    }

    /**
     * Private accessors used only by the style operations, because this node exposes no public
     * prop methods for fill, stroke paint or stroke width.
     */
    @NotNull
    private NotNullProperty<Paint> getFillPaint() {
        return fillPaint;
    }

    @NotNull
    private NotNullProperty<Paint> getStrokePaint() {
        return strokePaint;
    }

    @NotNull
    private NotNullProperty<Int32> getStrokeWidthValue() {
        return strokeWidthValue;
    }

    /* ****************************************************************************************************************/
    /* Children                                                                                                       */
    /* ****************************************************************************************************************/

    @Override
    public R_ObservableList<UINode> createObservableChildrenListSet() {
        // A text shape is a leaf, so both child views are empty.
        return W_ObservableList.of();
    }

    @Override
    public ObjectIterable<Node> childrenAsIterable() {
        return ObjectIterable.of();
    }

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
    /* Styling related                                                                                                */
    /* ****************************************************************************************************************/

    @NotNull
    @Override
    public StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }

    /**
     * Each operation casts the style value to the property's type, so a value of another type
     * throws ClassCastException. The lambdas look up their property when they run, not when they
     * are registered, and each put replaces any operation already stored under the same
     * identifier.
     */
    @Override
    public void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> map) {
        map.put(StyleIdentifiers.STYLE_PROPERTY_FONT_FAMILY, data -> propFontFamily().set((FontFamily) data));
        map.put(StyleIdentifiers.STYLE_PROPERTY_FONT_WEIGHT, data -> propFontWeight().set((FontWeight) data));
        map.put(StyleIdentifiers.STYLE_PROPERTY_FONT_STYLE, data -> propFontStyle().set((FontStyle) data));
        map.put(StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE, data -> propFontSize().set((FontSize) data));

        map.put(StyleIdentifiers.STYLE_PROPERTY_FILL, data -> getFillPaint().set((Paint) data));
        map.put(StyleIdentifiers.STYLE_PROPERTY_STROKE_FILL, data -> getStrokePaint().set((Paint) data));
        map.put(StyleIdentifiers.STYLE_PROPERTY_STROKE_WIDTH, data -> getStrokeWidthValue().set((Int32) data));
    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.TEXT_16;
    }

    /* ****************************************************************************************************************/
    /* Surface related                                                                                                */
    /* ****************************************************************************************************************/

    @Override
    public void onAttachToSurface() {
        // install and installToolbox run first. After the bindings below, the JavaFX properties
        // follow the own properties and can no longer be set directly.
        install();
        installToolbox();

        // Formats the data with the locale format context, which is fetched each time the
        // converter runs, then takes the result's string value as the displayed text.
        textProperty().bind(new FXObjectConverterObservableWrapper<>(textValue, v -> v.format(BaseLocaleManager.getDataFormatContext()).stringValue()));
        xProperty().bind(new FXObjectConverterObservableWrapper<>(originX, Float64::doubleValue));
        yProperty().bind(new FXObjectConverterObservableWrapper<>(originY, Float64::doubleValue));

        // A new font property is built from this node on every attach. Its listeners are
        // initialised before fontProperty binds to it, so the font the binding reads comes from a
        // fully set-up source.
        final FXObservableFontProperty fxFontProperty = new FXObservableFontProperty(this);
        fxFontProperty.initListeners();
        fontProperty().bind(fxFontProperty);

        // Paints go through FXTransformFacade::toFXPaint, the same conversion the rectangle and
        // SVG path use.
        fillProperty().bind(new FXObjectConverterObservableWrapper<>(fillPaint, FXTransformFacade::toFXPaint));
        strokeProperty().bind(new FXObjectConverterObservableWrapper<>(strokePaint, FXTransformFacade::toFXPaint));
        strokeWidthProperty().bind(new FXObjectConverterObservableWrapper<>(strokeWidthValue, Int32::doubleValue));
    }

    @Override
    public void onDetachFromSurface() {
        uninstall();
        uninstallToolbox();

        // Each unbound JavaFX property keeps its last mirrored value until the next attach binds
        // it again.
        xProperty().unbind();
        yProperty().unbind();
        fontProperty().unbind();
        fillProperty().unbind();
        strokeProperty().unbind();
        strokeWidthProperty().unbind();
    }
}
