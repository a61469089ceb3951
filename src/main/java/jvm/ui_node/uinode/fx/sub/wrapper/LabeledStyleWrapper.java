/*
 * Styles JavaFX Labeled controls by mapping alignment, content display, underline, text fill and
 * text alignment straight onto the control. The four font parts are collected in a wrapped font
 * property instead. doInstall binds the control's font to that property after the region bindings,
 * and doUninstall unbinds it after releasing them, so font style values reach the control only
 * while the wrapper is installed.
 */
package jvm.ui_node.uinode.fx.sub.wrapper;

import java.util.Map;

import javafx.scene.control.Labeled;

import jvm.ui_node.uinode.fx.binding.FXObservableWrappedFontProperty;
import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_data.other.Bool;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.Alignment;
import ln.ui_data.ContentDisplay;
import ln.ui_data.Paint;
import ln.ui_data.TextAlignment;
import ln.ui_data.font.FontFamily;
import ln.ui_data.font.FontSize;
import ln.ui_data.font.FontStyle;
import ln.ui_data.font.FontWeight;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

/**
 * Labeled style wrapper
 */
public class LabeledStyleWrapper<T extends Labeled> extends AbstractRegionStyleWrapper<T> {

    /**
     * Font property
     */
    private final FXObservableWrappedFontProperty fontProperty;

    /**
     * Constructor
     */
    public LabeledStyleWrapper(StyleableUINode node, T control, Identifier elId) {
        super(node, control, elId);
        // The font property is created around the control after the superclass is set up. The four
        // font operations below feed it one part at a time.
        this.fontProperty = new FXObservableWrappedFontProperty(control);
    }

    /** {@inheritDoc} */
    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.FILE_16;
    }

    /** {@inheritDoc} */
    @Override
    public void registerStyleOperations(@NotNull final Map<Identifier, StyleOperation> operations) {
        // The inherited operations are registered first, and none of the keys added here repeat a
        // base key.
        super.registerStyleOperations(operations);
        operations.put(StyleIdentifiers.STYLE_PROPERTY_ALIGNMENT, data -> getControl().setAlignment(FXTransformFacade.toFXAlignment((Alignment) data)));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_CONTENT_DISPLAY, data -> getControl().setContentDisplay(FXTransformFacade.toFXContentDisplay((ContentDisplay) data)));
        // Each font operation changes only one part of the font. The control's font is taken from
        // the combined property once doInstall has bound it.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_FONT_FAMILY, data -> fontProperty.setFontFamily((FontFamily) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE, data -> fontProperty.setFontSize((FontSize) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_FONT_STYLE, data -> fontProperty.setFontStyle((FontStyle) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_FONT_WEIGHT, data -> fontProperty.setFontWeight((FontWeight) data));
        // label padding is accepted but not applied
        operations.put(StyleIdentifiers.STYLE_PROPERTY_LABEL_PADDING, data -> {
        });
        operations.put(StyleIdentifiers.STYLE_PROPERTY_UNDERLINE, data -> getControl().underlineProperty().setValue(((Bool) data).isTrue()));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL, data -> applyTextFill((Paint) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_TEXT_ALIGNMENT, data -> getControl().textAlignmentProperty().set(FXTransformFacade.toFXTextAlignment((TextAlignment) data)));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void doInstall() {
        super.doInstall();
        // While the font is bound, JavaFX rejects direct sets of the control's font, so font
        // changes must go through the wrapped property.
        getControl().fontProperty().bind(fontProperty);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void doUninstall() {
        super.doUninstall();
        // Unbinding leaves the last bound font on the control.
        getControl().fontProperty().unbind();
    }

    /**
     * Apply given text fill
     *
     * @param paint Paint
     */
    private void applyTextFill(final Paint paint) {
        getControl().textFillProperty().set(FXTransformFacade.toFXPaint(paint));
    }
}
