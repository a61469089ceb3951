/*
 * Adapts a TextInputControl to the style system by filling the mapping from style identifiers to
 * operations. Font entries go to a font property wrapper built around the control, while text,
 * prompt, highlight and caret entries are forwarded to the control's current skin. Each operation
 * casts its data to the type it expects, so a value of the wrong type throws ClassCastException
 * when applied. Skin-based operations only take effect when the skin is an LNTextFieldSkin; with
 * no skin or another skin type they do nothing and keep no value for later.
 */
package jvm.ui_node.uinode.fx.sub;

import java.util.Map;

import javafx.scene.control.Skin;
import javafx.scene.control.TextInputControl;

import jvm.ui_node.fx.widgets.skin.LNTextFieldSkin;
import jvm.ui_node.uinode.fx.binding.FXObservableWrappedFontProperty;
import jvm.ui_node.uinode.fx.sub.wrapper.AbstractRegionStyleWrapper;

import ln.base_data.other.Bool;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_data.Paint;
import ln.ui_data.font.FontFamily;
import ln.ui_data.font.FontSize;
import ln.ui_data.font.FontStyle;
import ln.ui_data.font.FontWeight;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

public class TextInputControlStyleWrapper extends AbstractRegionStyleWrapper<TextInputControl> {

    /**
     * Created once per wrapper; the four font operations each change one part of the control's
     * font through it.
     */
    private final FXObservableWrappedFontProperty fontProperty;

    public TextInputControlStyleWrapper(StyleableUINode parent, @NotNull TextInputControl control, @NotNull Identifier element) {
        super(parent, control, element);
        this.fontProperty = new FXObservableWrappedFontProperty(control);
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.FILE_16;
    }

    @Override
    public void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> mapping) {
        // The superclass entries go in first, so any identifier put below replaces an inherited
        // entry of the same key, as Map.put overwrites.
        super.registerStyleOperations(mapping);

        mapping.put(StyleIdentifiers.STYLE_PROPERTY_FONT_FAMILY, data -> fontProperty.setFontFamily((FontFamily) data));
        mapping.put(StyleIdentifiers.STYLE_PROPERTY_FONT_SIZE,   data -> fontProperty.setFontSize((FontSize) data));
        mapping.put(StyleIdentifiers.STYLE_PROPERTY_FONT_STYLE,  data -> fontProperty.setFontStyle((FontStyle) data));
        mapping.put(StyleIdentifiers.STYLE_PROPERTY_FONT_WEIGHT, data -> fontProperty.setFontWeight((FontWeight) data));

        mapping.put(StyleIdentifiers.STYLE_PROPERTY_TEXT_FILL, data -> applyTextFill((Paint) data));
        mapping.put(StyleIdentifiers.STYLE_PROPERTY_PROMPT_TEXT_FILL, data -> applyPromptTextFill((Paint) data));

        mapping.put(StyleIdentifiers.STYLE_PROPERTY_HIGHLIGHT_FILL, data -> applyHighlightFill((Paint) data));
        mapping.put(StyleIdentifiers.STYLE_PROPERTY_HIGHLIGHT_TEXT_FILL, data -> applyHighlightTextFill((Paint) data));

        mapping.put(StyleIdentifiers.STYLE_PROPERTY_DISPLAY_CARET, data -> applyDisplayCaret((Bool) data));
    }

    /**
     * The skin is looked up each time the operation runs rather than cached, so a skin installed
     * later only receives values applied after it.
     */
    private void applyTextFill(Paint paint) {
        Skin skin = getControl().getSkin();

        // No skin, or any skin other than LNTextFieldSkin, makes this a silent no-op.
        if (skin == null || !(skin instanceof LNTextFieldSkin)) {
            return;
        }

        ((LNTextFieldSkin) skin).setTextFill(paint);
    }

    private void applyPromptTextFill(ln.ui_data.Paint paint) {
        Skin skin = getControl().getSkin();

        if (skin == null || !(skin instanceof LNTextFieldSkin)) {
            return;
        }

        ((LNTextFieldSkin) skin).setPromptTextFill(paint);
    }

    private void applyHighlightFill(ln.ui_data.Paint paint) {
        Skin skin = getControl().getSkin();

        if (skin == null || !(skin instanceof LNTextFieldSkin)) {
            return;
        }

        ((LNTextFieldSkin) skin).setHighlightFill(paint);
    }

    private void applyHighlightTextFill(ln.ui_data.Paint paint) {
        Skin skin = getControl().getSkin();

        if (skin == null || !(skin instanceof LNTextFieldSkin)) {
            return;
        }

        ((LNTextFieldSkin) skin).setHighlightTextFill(paint);
    }

    /**
     * Uses the same skin check as the fill methods and passes the Bool on unchanged.
     */
    private void applyDisplayCaret(Bool bool) {
        Skin skin = getControl().getSkin();

        if (skin == null || !(skin instanceof LNTextFieldSkin)) {
            return;
        }

        ((LNTextFieldSkin) skin).setDisplayCaret(bool);
    }
}
